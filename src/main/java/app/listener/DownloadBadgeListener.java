/*
 * Keeps the badge on the bottom navigation's Progress item in step with the application's
 * itemCount. refresh shows the count when it is above zero and removes the badge otherwise. It
 * runs on added, queued, completed, error and deleted events; progress, pause and resume leave the
 * badge as it is.
 */
package app.listener;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;
import com.elberio.storysaverwpvideodownload.video_downloader_MyApplicaionclass;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.FetchListener;

/**
 * Shows the application's count of running downloads on the Progress item after each download
 * event; the application's own listener has counted the event already.
 */
public class DownloadBadgeListener implements FetchListener {
    public final video_downloader_BrowserActivity browser;

    public DownloadBadgeListener(video_downloader_BrowserActivity browser) {
        this.browser = browser;
    }

    public void refresh() {
        // Zero or a negative count removes the badge. For example, a count of 2 shows 2, and a
        // count of 0 shows no badge.
        if (video_downloader_MyApplicaionclass.itemCount > 0) {
            video_downloader_MyApplicaionclass.addBadge(browser, video_downloader_BrowserActivity.bottomNavigation,
                    R.id.navigation_progress, video_downloader_MyApplicaionclass.itemCount);
        } else {
            video_downloader_MyApplicaionclass.removeBadge(video_downloader_BrowserActivity.bottomNavigation, R.id.navigation_progress);
        }
    }

    public void onAdded(Download download) {
        refresh();
    }

    public void onQueued(Download download, boolean waitingOnNetwork) {
        refresh();
    }

    /**
     * Called repeatedly while bytes arrive; leaving it empty keeps the badge from being redrawn on
     * every tick.
     */
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
    }

    public void onPaused(Download download) {
    }

    public void onResumed(Download download) {
    }

    public void onCompleted(Download download) {
        refresh();
    }

    public void onError(Download download, Error error, Throwable throwable) {
        refresh();
    }

    public void onDeleted(Download download) {
        refresh();
    }
}
