/*
 * Runs a supplied action on click, then rewrites the tab counter with DownloadController's size
 * and cancels the activity's dialog.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.download.DownloadController;
import app.log.Logger;

public class ConfirmCloseClickListener implements View.OnClickListener {
  public final video_downloader_BrowserActivity browser;
  public final Runnable action;

  public ConfirmCloseClickListener(video_downloader_BrowserActivity browser, Runnable action) {
    this.browser = browser;
    this.action = action;
  }

  public void onClick(View v) {
    // The action runs first, so the counter reflects any tab it removed. For example, 3 tabs minus
    // one shows "2".
    this.action.run();
    this.browser.tabCountView.setText(Logger.builder("").append(DownloadController.size()).toString());
    video_downloader_BrowserActivity.getDialog(this.browser).cancel();
  }
}
