/*
 * Dismisses the given dialog and closes the browser's current tab, leaving the activity itself
 * running.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class DialogDismissClickListener implements View.OnClickListener {

    public final video_downloader_BrowserActivity browser;
    public final Dialog dialog;

    public DialogDismissClickListener(video_downloader_BrowserActivity browser, Dialog dialog) {
        this.browser = browser;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
            dialog.dismiss();
            // currentTab is read at click time, so whichever tab is current then is the one
            // closed.
            browser.closeTab(browser.currentTab);
    }

}
