/*
 * Requests input focus for the activity's search box when run. The box is fetched from the
 * activity each time.
 */
package app.listener;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class FocusUrlFieldRunnable implements Runnable {
  public final video_downloader_BrowserActivity browser;

  public FocusUrlFieldRunnable(video_downloader_BrowserActivity browser) {
    this.browser = browser;
  }

  public void run() {
    video_downloader_BrowserActivity.getSearchBox(this.browser).requestFocus();
  }
}
