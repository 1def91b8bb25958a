/*
 * Confirm button of the clear-data sheet: clears browser data as selected by
 * AppGlobals.dataClearFlag, rebinds the notification menu item, resets the session, refreshes the
 * views and then closes the sheet.
 */
package app.listener;

import android.view.View;

import app.util.AppGlobals;
import app.util.ClipboardUtils;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class ClearDataClickListener implements View.OnClickListener {
    public final video_downloader_BrowserActivity activity;
    public final android.support.design.widget.BottomSheetDialog dialog;

    public ClearDataClickListener(video_downloader_BrowserActivity activity, android.support.design.widget.BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The flag is read at click time, so the selection made before the click decides what is
        // cleared.
        ClipboardUtils.clearBrowserData(AppGlobals.dataClearFlag);
        video_downloader_BrowserActivity.bindMenuNotification(this.activity, video_downloader_BrowserActivity.getMenuNotificationItem(this.activity));
        this.activity.resetSession();
        this.activity.refreshViews();
        this.dialog.cancel();
    }
}
