/*
 * Cancel button of the delete confirmation sheet: it reaches the activity through the parent
 * delete listener's holder and cancels whatever dialog the activity currently holds.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class CancelDeleteListener implements View.OnClickListener {
    public final DeleteItemClickListener parent;

    public CancelDeleteListener(DeleteItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        video_downloader_BrowserActivity.getDialog(parent.holder.activity).cancel();
    }
}
