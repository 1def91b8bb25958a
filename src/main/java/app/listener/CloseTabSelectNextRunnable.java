/*
 * Closes a tab and shows the tab that now fills its position. It removes the album view, drops the
 * tab from DownloadController and passes the neighbour to showAlbum with false.
 */
package app.listener;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.download.BrowserTab;
import app.download.DownloadController;

public class CloseTabSelectNextRunnable implements Runnable {
    public final video_downloader_BrowserActivity browser;
    public final BrowserTab tab;

    public CloseTabSelectNextRunnable(video_downloader_BrowserActivity browser, BrowserTab tab) {
        this.browser = browser;
        this.tab = tab;
    }

    public void run() {
        this.browser.tabContainer.removeView(this.tab.getAlbumView());
        // The index has to be read before remove, because afterwards the tab is no longer in the
        // controller.
        int currentIndex = DownloadController.indexOf(this.tab);
        DownloadController.remove(this.tab);
        // the closed tab was the last one: step back to the new last tab
        if (currentIndex >= DownloadController.size()) {
            currentIndex = DownloadController.size() - 1;
        }
        // With tabs [A, B, C], closing B at index 1 keeps index 1 and shows C, while closing C at
        // index 2 drops the index to 1 and shows B.
        this.browser.showAlbum(DownloadController.get(currentIndex), false);
    }
}
