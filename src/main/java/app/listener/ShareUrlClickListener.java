/*
 * Shares the stored URL as text unless the activity reports that sharing is blocked, in which case
 * a failure message is shown instead.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.util2.Toaster;
import app.util.AppGlobals;

public class ShareUrlClickListener implements View.OnClickListener {
    public final video_downloader_BrowserActivity browser;
    public final String url;

    public ShareUrlClickListener(video_downloader_BrowserActivity browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    public void onClick(View v) {
        if (video_downloader_BrowserActivity.isShareBlocked(this.browser)) {
            Toaster.showBottomDialog(this.browser, this.browser.getString(R.string.toast_share_failed));
        } else {
            AppGlobals.shareText(this.browser, "", this.url);
        }
        // The dialog is cancelled on both branches, whether the share went ahead or failed.
        video_downloader_BrowserActivity.getDialog(this.browser).cancel();
    }
}
