/*
 * Posts a notification for a history row, with its two texts as title and body. Its two buttons
 * each send a broadcast, limited to this app's package, to a receiver registered at click time,
 * and each receiver copies one of the texts. The context menu dialog is cancelled first. The
 * channel is created on Android 8 and later. The id derived from the two texts both identifies the
 * notification and names the broadcast actions.
 */
package app.listener;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

/**
 * "Show as notification" of the history context menu: a notification with the row's two texts,
 * whose actions copy one each (BrowserCopyTextReceiver, BrowserCopyUrlReceiver).
 */
public class ShowNotificationListener implements View.OnClickListener {
    public static final String CHANNEL = "records";
    public final HistoryItemLongClickListener holder;
    public final String icon;
    public final String filename;

    public ShowNotificationListener(HistoryItemLongClickListener holder, String icon, String filename) {
        this.holder = holder;
        this.icon = icon;
        this.filename = filename;
    }

    @Override
    public void onClick(View v) {
        video_downloader_BrowserActivity browser = holder.activity;
        video_downloader_BrowserActivity.getDialog(browser).cancel();
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        NotificationManager manager = (NotificationManager) browser.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification only shows on a channel, so the channel is created before
        // posting; creating one that already exists again does not fail.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, browser.getString(R.string.records_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // One notification per row text; its actions are told apart by that id.
        int id = (icon + filename).hashCode();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(browser, CHANNEL)
                .setSmallIcon(R.drawable.ic_notification_ninja).setContentTitle(icon).setContentText(filename)
                .addAction(0, browser.getString(R.string.records_copy_text),
                        action(browser, new BrowserCopyTextReceiver(browser, clipboard, icon), "COPY_TEXT_" + id))
                .addAction(0, browser.getString(R.string.records_copy_url),
                        action(browser, new BrowserCopyUrlReceiver(browser, clipboard, filename), "COPY_URL_" + id));
        // Equal texts give an equal id, so showing the same row again replaces its notification
        // instead of adding a second one. The hash may be negative, giving an action such as
        // COPY_TEXT_-42.
        manager.notify(id, builder.build());
    }

    /** Registers receiver for a private broadcast and returns the intent that sends it. */
    private static PendingIntent action(Context context, BroadcastReceiver receiver, String name) {
        // Every PendingIntent here uses request code 0, so only the distinct action string,
        // prefixed with the package name, keeps the two buttons and different rows' notifications
        // from sharing one intent.
        String action = context.getPackageName() + "." + name;
        context.registerReceiver(receiver, new IntentFilter(action));
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
