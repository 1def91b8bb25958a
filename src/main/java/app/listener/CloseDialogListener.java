/*
 * Cancels the bottom sheet handed to the constructor whenever its view is clicked; the activity
 * argument is not kept.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class CloseDialogListener implements View.OnClickListener {
    public final android.support.design.widget.BottomSheetDialog dialog;

    public CloseDialogListener(video_downloader_BrowserActivity activity, android.support.design.widget.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
