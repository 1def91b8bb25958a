/*
 * Runs an in-page find-all on the current tab every time the search box text changes. Only
 * afterTextChanged does any work.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.download.BrowserTab;
import app.view.BrowserTabImpl;

public class SearchTextWatcher implements TextWatcher {
  public final video_downloader_BrowserActivity browser;

  public SearchTextWatcher(video_downloader_BrowserActivity browser) {
    this.browser = browser;
  }

  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  /**
   * Each edit searches again with the full text, so typing "abc" searches "a", then "ab", then
   * "abc". Clearing the box passes an empty string.
   */
  public void afterTextChanged(Editable s) {
    BrowserTab currentBrowserTab = this.browser.currentTab;
    // A null tab or a tab that is not a BrowserTabImpl is skipped.
    if (currentBrowserTab != null && (currentBrowserTab instanceof BrowserTabImpl)) {
      ((BrowserTabImpl) currentBrowserTab).findAllAsync(s.toString());
    }
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }
}
