/*
 * Handles editor actions from the search box. Only the Done action on an empty box is handled
 * here, by showing a bottom dialog.
 */
package app.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.util2.Toaster;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
  public final video_downloader_BrowserActivity browser;

  public SearchEditorActionListener(video_downloader_BrowserActivity browser) {
    this.browser = browser;
  }

  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Any other action, and Done with text present, returns false and is left unconsumed for
    // default handling. Done on an empty box returns true after the dialog.
    if (actionId != EditorInfo.IME_ACTION_DONE || !video_downloader_BrowserActivity.getSearchBox(this.browser).getText().toString().isEmpty()) {
      return false;
    }
    Toaster.showBottomDialog(this.browser, this.browser.getString(R.string.toast_input_empty));
    return true;

  }
}
