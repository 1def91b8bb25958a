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
        context.startActivity(Intent.createChooser(intent, null));
    }

    // Shared links (issue 9): whether the holder service runs, and sharing a page's title and address.
    public static boolean serviceRunning;

    public static void setServiceRunning(boolean running) {
        serviceRunning = running;
    }

    public static void share(Context context, String title, String url) {
        shareText(context, title, url);
    }

    // Site settings (issue 5): raised when a switch changed what open tabs must apply.
    public static boolean settingsChanged;
}
