/*
 * Timer task that decides what the holder activity does next. When there is a first record but no
 * second one, that record is stored in CurrentItemHolder, the holder service is started and the
 * holder is marked as running in the background; in every case the activity is then finished.
 */
package app.listener;

import android.content.Intent;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_HolderActivity;
import com.elberio.storysaverwpvideodownload.video_downloader_Service.video_downloader_HolderService;
import app.util.CurrentItemHolder;

import java.util.TimerTask;

public class HolderStartTask extends TimerTask {

    public final video_downloader_HolderActivity holder;

    public HolderStartTask(video_downloader_HolderActivity holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Hand a single pending record over to the holder service
        if (video_downloader_HolderActivity.getFirstRecord(holder) != null
                && video_downloader_HolderActivity.getSecondRecord(holder) == null) {
            Intent serviceIntent = new Intent(holder, video_downloader_HolderService.class);
            // The record is stored before startService so that it is already in place when the
            // service starts and reads it.
            CurrentItemHolder.setCurrent(video_downloader_HolderActivity.getFirstRecord(holder));
            holder.startService(serviceIntent);
            video_downloader_HolderActivity.setRunningInBackground(holder, true);
        }
        // run() executes on the Timer's background thread, so finish is called from that thread
        // rather than the main thread.
        holder.finish();
    }

}
