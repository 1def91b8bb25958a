/*
 * Turns each download update from Fetch into one notification keyed by the download's id, so a
 * later update for the same download replaces the earlier one instead of adding another. On
 * Android 8.0 (API 26) and later, the constructor creates the low-importance channel that every
 * notification here is posted to. postDownloadUpdate builds the notification from the download's
 * status, and cancelNotification removes one by id. The application context is kept, so the
 * manager holds no activity.
 */
package c.g.a;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.elberio.storysaverwpvideodownload.R;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.FetchNotificationManager;

/**
 * Shows one notification per download, with its progress while it runs and its outcome after.
 */
public class DownloadNotificationManager implements FetchNotificationManager {
    public static final String CHANNEL_ID = "fetch_downloads";
    public final Context context;
    public final NotificationManager notificationManager;

    public DownloadNotificationManager(Context context) {
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public void postDownloadUpdate(Download download) {
        String file = download.getFile();
        // The title is the text after the last slash, e.g. "/sdcard/a.mp4" gives "a.mp4"; with no
        // slash, lastIndexOf returns -1 and the whole path is used.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_ninja)
                .setContentTitle(file.substring(file.lastIndexOf("/") + 1))
                .setOnlyAlertOnce(true);
        switch (download.getStatus()) {
            case QUEUED:
            case DOWNLOADING:
                int progress = download.getProgress();
                // A progress of -1 means the total is unknown, so the bar is indeterminate and its
                // value is clamped to 0; a progress of 42 shows "Downloading 42%" with the bar at
                // 42 of 100.
                builder.setContentText(progress == -1 ? "Downloading" : "Downloading " + progress + "%")
                        .setProgress(100, Math.max(progress, 0), progress == -1)
                        .setOngoing(true);
                break;
            case PAUSED:
                builder.setContentText("Paused");
                break;
            case COMPLETED:
                builder.setContentText("Download complete").setAutoCancel(true);
                break;
            case FAILED:
                builder.setContentText("Download failed").setAutoCancel(true);
                break;
            // Any other status posts nothing and leaves an earlier notification for the same id as
            // it was.
            default:
                return;
        }
        notificationManager.notify(download.getId(), builder.build());
    }

    @Override
    public void cancelNotification(int notificationId) {
        notificationManager.cancel(notificationId);
    }
}
