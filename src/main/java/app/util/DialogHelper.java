package app.util;

import android.content.Context;

/**
 * Holds the context passed in; DialogCallback is a marker type.
 */
public class DialogHelper {
    public Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public interface DialogCallback {
    }
}
