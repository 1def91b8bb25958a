/*
 * Captures the current browser tab as a bitmap sized to the activity's preview width and height,
 * and stores it as that tab's album cover when run.
 */
package app.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.util2.Toaster;
import app.download.BrowserTab;

public class AlbumCoverRunnable implements Runnable {
  public final video_downloader_BrowserActivity browser;

  public AlbumCoverRunnable(video_downloader_BrowserActivity browser) {
    this.browser = browser;
  }

  public void run() {
    BrowserTab currentBrowserTab = this.browser.currentTab;
    // The cast requires the current tab to be a View. RGB_565 uses two bytes per pixel and has no
    // alpha channel.
    currentBrowserTab.setAlbumCover(Toaster.captureViewBitmap((View) currentBrowserTab, video_downloader_BrowserActivity.getPreviewWidth(this.browser), video_downloader_BrowserActivity.getPreviewHeight(this.browser), Bitmap.Config.RGB_565));
  }
}
