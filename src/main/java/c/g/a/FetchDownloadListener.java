package c.g.a;

import com.elberio.storysaverwpvideodownload.video_downloader_MyApplicaionclass;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.FetchListener;

/**
 * Counts the running downloads for the badge and has each finished file scanned into the media
 * store.
 */
public class FetchDownloadListener implements FetchListener {
    public final video_downloader_MyApplicaionclass app;

    public FetchDownloadListener(video_downloader_MyApplicaionclass app) {
        this.app = app;
    }

    @Override
    public void onAdded(Download download) {
        started(download);
    }

    /** A retried download is queued again and counts again. */
    @Override
    public void onQueued(Download download, boolean waitingOnNetwork) {
        started(download);
    }

    /**
     * Each id is counted once, so an add followed by a queue, or a retry, raises the count only
     * once.
     */
    private void started(Download download) {
        if (!video_downloader_MyApplicaionclass.downloadIds.contains(download.getId())) {
            video_downloader_MyApplicaionclass.downloadIds.add(download.getId());
            video_downloader_MyApplicaionclass.itemCount++;
        }
    }

    /** The progress screen resets the count to 0, so it is not taken below 0. */
    private void ended(Download download) {
        // Integer.valueOf makes this remove by value, not by index. Only an id that was counted
        // lowers the count.
        if (video_downloader_MyApplicaionclass.downloadIds.remove(Integer.valueOf(download.getId()))
                && video_downloader_MyApplicaionclass.itemCount > 0) {
            video_downloader_MyApplicaionclass.itemCount--;
        }
    }

    @Override
    public void onCompleted(Download download) {
        ended(download);
        // Only a completed file is scanned; failed and deleted downloads are not.
        app.scanMediaFile(download.getFile());
    }

    @Override
    public void onError(Download download, Error error, Throwable throwable) {
        ended(download);
    }

    @Override
    public void onDeleted(Download download) {
        ended(download);
    }

    @Override
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
    }

    @Override
    public void onPaused(Download download) {
    }

    @Override
    public void onResumed(Download download) {
    }
}
