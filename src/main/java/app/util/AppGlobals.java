package app.util;

import android.content.Context;
import android.content.Intent;

public class AppGlobals {

    /**
     * Offers text to the apps that take shared text.
     */
    public static void shareText(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null title gives the chooser its default one. Callers pass an activity, since starting
        // from another context needs FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(Intent.createChooser(intent, null));
    }

    // Shared links: whether the holder service runs.
    public static boolean serviceRunning;

    /**
     * A plain static field, not volatile.
     */
    public static void setServiceRunning(boolean running) {
        serviceRunning = running;
    }

    // Records: the browser, for messages from listeners without one, and what clearing
    // the browser's data clears (ClipboardUtils.CLEAR_*).
    public static Context appContext;
    /**
     * 1 | 2 = 3, so by default both cookies and history are cleared.
     */
    public static int dataClearFlag = ClipboardUtils.CLEAR_COOKIES | ClipboardUtils.CLEAR_HISTORY;

    // Site settings: set by the sheet's switches; nothing waits on it, as the sheet applies the
    // settings to open tabs whenever it closes.
    public static boolean settingsChanged;
}
