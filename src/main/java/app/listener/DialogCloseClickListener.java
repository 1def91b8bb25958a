/*
 * Dismisses the given dialog and then finishes the browser activity when the dialog's button is
 * clicked.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class DialogCloseClickListener implements View.OnClickListener {

    public final video_downloader_BrowserActivity browser;
    public final Dialog dialog;

    public DialogCloseClickListener(video_downloader_BrowserActivity browser, Dialog dialog) {
        this.browser = browser;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the activity finishes so that it does not outlive the
        // activity's window.
        dialog.dismiss();
        browser.finish();
    }

}
