package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.util2.Toaster;
import app.download.BrowserTab;
import app.view.BrowserTabImpl;

/**
 * Steps back to the previous in-page find match. It follows the same checks as the next-match
 * listener but calls findNext(false) on the current tab.
 */
public class FindPreviousClickListener implements View.OnClickListener {
  public final video_downloader_BrowserActivity browser;

  public FindPreviousClickListener(video_downloader_BrowserActivity browser) {
    this.browser = browser;
  }

  public void onClick(View v) {
    // With empty search text there is nothing to step through, so only the bottom dialog is shown
    // and the keyboard stays up.
    if (video_downloader_BrowserActivity.getSearchBox(this.browser).getText().toString().isEmpty()) {
      Toaster.showBottomDialog(this.browser, this.browser.getString(R.string.toast_input_empty));
      return;
    }
    video_downloader_BrowserActivity.hideSoftInput(this.browser, video_downloader_BrowserActivity.getSearchBox(this.browser));
    BrowserTab currentBrowserTab = this.browser.currentTab;
    // Only a BrowserTabImpl tab supports findNext; other tab types are skipped.
    if (currentBrowserTab instanceof BrowserTabImpl) {
      ((BrowserTabImpl) currentBrowserTab).findNext(false);
    }
  }
}
