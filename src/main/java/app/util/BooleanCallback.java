/*
 * Receives a WebView callback value and casts it to Boolean.
 */
package app.util;

import android.webkit.ValueCallback;

public final class BooleanCallback implements ValueCallback {
    public void onReceiveValue(Object value) {
        Boolean bool = (Boolean) value;
    }
}
