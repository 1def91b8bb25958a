/*
 * Removes a tab's album view and its DownloadController entry. The shared vertical tab bar is
 * hidden once one tab or none remains.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.download.BrowserTab;
import app.download.DownloadController;

public class CloseTabRunnable implements Runnable {
    public final video_downloader_BrowserActivity browser;
    public final BrowserTab tab;

    public CloseTabRunnable(video_downloader_BrowserActivity browser, BrowserTab tab) {
        this.browser = browser;
        this.tab = tab;
    }

    public void run() {
        this.browser.tabContainer.removeView(this.tab.getAlbumView());
        DownloadController.remove(this.tab);
        // The size is read after removal. Closing one of two tabs leaves 1 and hides the bar,
        // while closing one of three leaves it visible.
        if (DownloadController.size() <= 1) {
            video_downloader_BrowserActivity.verticalTabBar.setVisibility(View.GONE);
        }
    }
}
