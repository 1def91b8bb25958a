package app.listener;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's page in the store app, or in the browser when no store app is installed.
 */
public final class RateNowClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateNowClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both addresses key the store page by this app's own package name.
        String packageName = context.getPackageName();
        try {
            // Only a store app handles market: addresses. ActivityNotFoundException means none is
            // installed, so the web page is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
