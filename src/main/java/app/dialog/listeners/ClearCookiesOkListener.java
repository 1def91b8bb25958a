/*
 * Confirm handler for the cookie-clearing prompt: it wipes every WebView cookie and then closes
 * the settings fragment's current dialog.
 */
package app.dialog.listeners;

import android.view.View;
import android.webkit.CookieManager;

import app.util.BooleanCallback;

public class ClearCookiesOkListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ClearCookiesOkListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    public void onClick(View view) {
        CookieManager instance = CookieManager.getInstance();
        instance.flush();
        // removeAllCookies runs asynchronously and reports through its callback, so the dialog
        // closes without waiting for the removal to finish.
        instance.removeAllCookies(new BooleanCallback());
        this.fragment.dialog.cancel();
    }
}
