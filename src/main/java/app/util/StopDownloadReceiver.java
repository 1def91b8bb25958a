/*
 * Handles the notification's stop broadcast: it marks the holder service as not running in
 * AppGlobals, stops that service and stops DownloadController.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elberio.storysaverwpvideodownload.video_downloader_Service.video_downloader_HolderService;

import app.download.DownloadController;

public final class StopDownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, video_downloader_HolderService.class);
        // The flag is cleared before the service is stopped.
        AppGlobals.setServiceRunning(false);
        context.stopService(serviceIntent);
        DownloadController.stop();
    }
}
