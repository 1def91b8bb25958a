/*
 * Forwards a click to the browser activity's openMenu, passing the activity itself. The clicked
 * view is not used.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class OpenMenuClickListener implements View.OnClickListener {
  public final video_downloader_BrowserActivity browser;

  public OpenMenuClickListener(video_downloader_BrowserActivity browser) {
    this.browser = browser;
  }

  public void onClick(View v) {
    video_downloader_BrowserActivity.openMenu(this.browser);
  }
}
