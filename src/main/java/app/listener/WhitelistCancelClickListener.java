/*
 * Cancels the whitelist screen's bottom sheet dialog on click; only the dialog is kept, and the
 * activity passed in is not stored.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_Whitelist_AdBlock;

import android.support.design.widget.BottomSheetDialog;

public class WhitelistCancelClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;


    public WhitelistCancelClickListener(video_downloader_Whitelist_AdBlock activity, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
