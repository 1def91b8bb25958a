/*
 * Builds, but does not post, a high-priority notification. Its stop action broadcasts
 * "stopNotification" to a StopDownloadReceiver registered on the given context, and tapping its
 * body opens the browser activity. On API 26 and later the "browser_not" channel, named after the
 * app name string, is created first. The caller must post the returned builder.
 */
package app.util;

import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class NotificationBuilder {

    public static NotificationCompat.Builder buildStopNotification(Context context) {
        // Each call registers another receiver instance on the context.
        context.registerReceiver(new StopDownloadReceiver(), new IntentFilter("stopNotification"));
        // The broadcast intent has no component, so it reaches the receiver only through the
        // action filter.
        NotificationCompat.Action stopAction = new NotificationCompat.Action.Builder(R.drawable.icon_earth, context.getString(R.string.toast_closeNotification), PendingIntent.getBroadcast(context, 0, new Intent("stopNotification"), PendingIntent.FLAG_CANCEL_CURRENT)).build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, null);
        // API 26 and later need a channel, with IMPORTANCE_HIGH. Before that, the
        // builder is created without a channel ID.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("browser_not", context.getString(com.tonyodev.fetch2.R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            assert notificationManager != null;
            notificationManager.createNotificationChannel(notificationChannel);
            // Replaces the channel-less builder made above.
            mBuilder = new NotificationCompat.Builder(context, "browser_not");
        }
        mBuilder.setCategory("msg");
        mBuilder.setSmallIcon(R.drawable.ic_notification_ninja);
        mBuilder.setContentTitle(context.getString(R.string.notification_content_holderTitle));
        mBuilder.setContentText(context.getString(R.string.notification_content_holder));
        mBuilder.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        // Tapping the notification also removes it.
        mBuilder.setAutoCancel(true);
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // An empty pattern gives no vibration.
        mBuilder.setVibrate(new long[0]);
        mBuilder.addAction(stopAction);
        mBuilder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, video_downloader_BrowserActivity.class), 0));
        return mBuilder;
    }
}
