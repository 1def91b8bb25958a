/*
 * Confirmation handler that deletes every selected download's file, removes those entries,
 * refreshes the list, ends the selection action mode and updates the empty view; with nothing
 * selected it does nothing.
 */
package app.dialog.listeners;

import android.content.DialogInterface;

import java.io.File;
import java.util.Collections;

import app.dialog.listeners.FinishedFragment.DownloadAdapter;

public class DeleteSelectedListener implements DialogInterface.OnClickListener {
    public final DownloadAdapter adapter;

    public DeleteSelectedListener(DownloadAdapter downloadAdapter) {
        this.adapter = downloadAdapter;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        if (this.adapter.selectedPositions.size() > 0) {
            // Sorting and then reversing handles positions from highest to lowest, so a removal
            // never shifts an index still to come: with 1 and 3 selected, 3 goes first and 1 still
            // names the same item.
            Collections.sort(this.adapter.selectedPositions);
            Collections.reverse(this.adapter.selectedPositions);
            for (Integer position : this.adapter.selectedPositions) {
                if (new File(DownloadAdapter.downloads.get(position).path).delete()) {
                    // intValue() selects remove-by-index; passing the Integer would remove by
                    // equal value instead.
                    DownloadAdapter.downloads.remove(position.intValue());
                }
            }
            this.adapter.notifyDataSetChanged();
            if (this.adapter.actionMode != null) {
                this.adapter.actionMode.finish();
            }
            FinishedFragment.updateEmptyView(this.adapter.fragment, DownloadAdapter.downloads.size() <= 0);
        }
    }
}
