/*
 * Cancels the bottom-sheet dialog it was given when clicked.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_Whitelist_Cookie;

import android.support.design.widget.BottomSheetDialog;

public class CancelCookieDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    /**
     * Only the dialog is stored, so a click needs nothing from the cookie activity.
     */
    public CancelCookieDialogClickListener(video_downloader_Whitelist_Cookie activity, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.cancel();
    }
}
