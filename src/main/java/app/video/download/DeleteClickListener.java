/*
 * Asks the user to confirm before a download row is deleted. A tap on the row's cancel button
 * opens an alert dialog. The adapter, context and item are kept in fields so that
 * DeleteConfirmListener, the handler for the positive button, can reach them once the user
 * confirms.
 */
package app.video.download;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import android.support.v7.app.AlertDialog;

import com.elberio.storysaverwpvideodownload.R;

public class DeleteClickListener implements View.OnClickListener {
    public final DownloadListAdapter adapter;
    public final Context context;
    public final DownloadListAdapter.DownloadItem item;

    public DeleteClickListener(DownloadListAdapter adapter, Context context, DownloadListAdapter.DownloadItem item) {
        this.adapter = adapter;
        this.context = context;
        this.item = item;
    }
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle(this.context.getString(R.string.delete_title));
        builder.setPositiveButton(R.string.delete, new DeleteConfirmListener(this));
        // A null listener makes Cancel only dismiss the dialog, and the download is left as it is.
        builder.setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null);
        builder.show();
    }
}
