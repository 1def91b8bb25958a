/*
 * Cancels the browser activity's current dialog when the view is clicked; it does nothing else.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class DismissDialogClickListener implements View.OnClickListener {
  public final video_downloader_BrowserActivity browser;

  public DismissDialogClickListener(video_downloader_BrowserActivity browser) {
    this.browser = browser;
  }

  public void onClick(View v) {
    video_downloader_BrowserActivity.getDialog(this.browser).cancel();
  }
}
