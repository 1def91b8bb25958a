/*
 * When the confirm button in a bottom sheet is clicked, calls ClipboardUtils.clearData with the
 * application context, refreshes the bookmark list, the history list and the current album so they
 * show the result, and then cancels the sheet.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;
import app.util.AppGlobals;
import app.util.ClipboardUtils;

public class ConfirmClickListener implements View.OnClickListener {

    public final video_downloader_BrowserActivity browser;
    public final android.support.design.widget.BottomSheetDialog popup;

    public ConfirmClickListener(video_downloader_BrowserActivity browser, android.support.design.widget.BottomSheetDialog popup) {
        this.browser = browser;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        ClipboardUtils.clearData(AppGlobals.appContext);
        browser.refreshBookmarks();
        browser.refreshHistory();
        video_downloader_BrowserActivity.refreshAlbum(browser, video_downloader_BrowserActivity.getAlbumLayout(browser));
        // cancel() rather than dismiss() also fires any cancel listener registered on the dialog
        // before it closes.
        popup.cancel();
    }

}
