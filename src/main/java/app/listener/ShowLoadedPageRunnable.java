/*
 * Swaps the loading view for the page view when run, then calls updatePageState after the page
 * view is visible.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class ShowLoadedPageRunnable implements Runnable {
  public final video_downloader_BrowserActivity browser;

  public ShowLoadedPageRunnable(video_downloader_BrowserActivity browser) {
    this.browser = browser;
  }

  public void run() {
    this.browser.loadingView.setVisibility(View.GONE);
    this.browser.pageView.setVisibility(View.VISIBLE);
    this.browser.updatePageState();
  }
}
