package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.database.DatabaseManager;

/**
 * OK button of the delete confirmation: the history row whose _id the parent holds is deleted and
 * the list shown again.
 */
public class ConfirmDeleteClickListener implements View.OnClickListener {
    public final DeleteItemClickListener parent;

    public ConfirmDeleteClickListener(DeleteItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        DatabaseManager manager = new DatabaseManager(parent.holder.activity);
        manager.openDatabase(true);
        // Deletes by the value in parent.url, which must be the row's _id.
        manager.deleteRecord("HISTORY", parent.url);
        // The helper is closed before refreshAlbum reads the list again.
        manager.helper.close();
        video_downloader_BrowserActivity.getDialog(parent.holder.activity).cancel();
        video_downloader_BrowserActivity.refreshAlbum(parent.holder.activity, parent.holder.layout);
    }
}
