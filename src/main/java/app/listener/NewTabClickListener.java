/*
 * Opens the stored URL in a new untitled tab, confirms with a bottom dialog, then cancels the
 * activity's dialog.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.util2.Toaster;

public class NewTabClickListener implements View.OnClickListener {
    public final video_downloader_BrowserActivity browser;
    public final String url;

    public NewTabClickListener(video_downloader_BrowserActivity browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    public void onClick(View v) {
        // Passes false and no Message, whereas the untitled-tab runnable passes true and a Message
        // with no URL.
        video_downloader_BrowserActivity.addAlbum(this.browser, this.browser.getString(R.string.album_untitled), this.url, false, null);
        Toaster.showBottomDialog(this.browser, this.browser.getString(R.string.toast_new_tab_successful));
        video_downloader_BrowserActivity.getDialog(this.browser).cancel();
    }
}
