/*
 * Confirmation handler that deletes one finished download's file and removes its entry at the
 * given position from the adapter's shared static list.
 */
package app.dialog.listeners;

import android.content.DialogInterface;

import java.io.File;

import app.dialog.listeners.FinishedFragment.DownloadAdapter;

public class DeleteItemListener implements DialogInterface.OnClickListener {
    public final DownloadAdapter adapter;
    public final int position;

    public DeleteItemListener(DownloadAdapter downloadAdapter, int position) {
        this.adapter = downloadAdapter;
        this.position = position;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // The entry is removed and the row animated away only when deleting the file succeeds.
        if (new File(DownloadAdapter.downloads.get(this.position).path).delete()) {
            DownloadAdapter.downloads.remove(this.position);
            this.adapter.notifyItemRemoved(this.position);
        }
        // Runs in every case, so the empty view follows the current list size.
        FinishedFragment.updateEmptyView(this.adapter.fragment, DownloadAdapter.downloads.size() <= 0);
    }
}
