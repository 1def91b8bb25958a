/*
 * Cancels the bottom-sheet dialog it holds when the bound view is clicked.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_Whitelist_Javascript;

import android.support.design.widget.BottomSheetDialog;

public class CancelJavascriptDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    /**
     * The JavaScript whitelist activity is accepted, but only the dialog is kept.
     */
    public CancelJavascriptDialogClickListener(video_downloader_Whitelist_Javascript activity, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.cancel();
    }
}
