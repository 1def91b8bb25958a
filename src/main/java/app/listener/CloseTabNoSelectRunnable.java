/*
 * Closes a tab without choosing another one. It removes the tab's album view from the tab
 * container, drops the tab from DownloadController and then calls updateAlbum with a null String.
 */
package app.listener;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.download.BrowserTab;
import app.download.DownloadController;

public class CloseTabNoSelectRunnable implements Runnable {
    public final video_downloader_BrowserActivity browser;
    public final BrowserTab tab;

    public CloseTabNoSelectRunnable(video_downloader_BrowserActivity browser, BrowserTab tab) {
        this.browser = browser;
        this.tab = tab;
    }

    public void run() {
        this.browser.tabContainer.removeView(this.tab.getAlbumView());
        DownloadController.remove(this.tab);
        // The cast makes the null argument resolve to the String parameter of updateAlbum.
        video_downloader_BrowserActivity.updateAlbum(this.browser, (String) null);
    }
}
