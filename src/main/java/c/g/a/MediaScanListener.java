package c.g.a;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.elberio.storysaverwpvideodownload.video_downloader_MyApplicaionclass;

/**
 * Told when a finished download has been scanned; nothing more is done with it.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final video_downloader_MyApplicaionclass app;

    public MediaScanListener(video_downloader_MyApplicaionclass app) {
        this.app = app;
    }

    /**
     * uri is null when the scan failed; either way nothing is done here.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
