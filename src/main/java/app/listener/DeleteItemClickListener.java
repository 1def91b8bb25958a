/*
 * Delete entry of a history item's context menu. It replaces the context sheet with a confirmation
 * sheet, wiring OK to the confirm-delete listener and cancel to CancelDeleteListener. Both
 * follow-ups reach the activity and the row through this object.
 */
package app.listener;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class DeleteItemClickListener implements View.OnClickListener {
    public final HistoryItemLongClickListener holder;
    /**
     * Receives the row id from HistoryItemLongClickListener, not a web address.
     */
    public final String url;

    public DeleteItemClickListener(HistoryItemLongClickListener holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The context sheet is cancelled before the dialog slot is replaced; after setDialog it is
        // no longer reachable through getDialog.
        video_downloader_BrowserActivity.getDialog(this.holder.activity).cancel();
        video_downloader_BrowserActivity activity = this.holder.activity;
        video_downloader_BrowserActivity.setDialog(activity, new android.support.design.widget.BottomSheetDialog(activity));
        View view = View.inflate(this.holder.activity, R.layout.video_downloader_dialog_aion, null);
        ((TextView) view.findViewById(R.id.dialog_text)).setText(R.string.toast_titleConfirm_delete);
        ((Button) view.findViewById(R.id.action_ok)).setOnClickListener(new ConfirmDeleteClickListener(this));
        ((Button) view.findViewById(R.id.action_cancel)).setOnClickListener(new CancelDeleteListener(this));
        // Setting content and showing through getDialog makes this confirmation sheet the one
        // CancelDeleteListener later cancels.
        video_downloader_BrowserActivity.getDialog(this.holder.activity).setContentView(view);
        video_downloader_BrowserActivity.getDialog(this.holder.activity).show();
    }
}
