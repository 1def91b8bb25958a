package app.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the activity behind a context, so sheets get the activity's window and theme.
 */
public class ContextHelper {
    public static Context resolve(Context context) {
        Context base = context;
        // Unwraps wrappers until it reaches an Activity. With none, for example an application
        // context, the given context is returned as it is.
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        return base instanceof Activity ? base : context;
    }
}
