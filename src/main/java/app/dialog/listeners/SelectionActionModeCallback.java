/*
 * Drives the multi-select action mode of the finished-downloads adapter: creating the mode turns
 * selection on and inflates the action menu, its items delete the selection or select all, and
 * destroying it clears the selection and shows the list again.
 */
package app.dialog.listeners;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.elberio.storysaverwpvideodownload.R;

import app.dialog.listeners.FinishedFragment.DownloadAdapter;

public class SelectionActionModeCallback implements ActionMode.Callback {
    public final DownloadAdapter adapter;

    public SelectionActionModeCallback(DownloadAdapter downloadAdapter) {
        this.adapter = downloadAdapter;
    }

    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.delete:
                DownloadAdapter.deleteSelected(this.adapter);
                break;
            case R.id.selectall:
                DownloadAdapter.selectAll(this.adapter);
                break;
        }
        // Returns true for every item, including ids not matched above, so each click counts as
        // handled.
        return true;
    }

    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        this.adapter.selectionMode = true;
        // The adapter keeps this mode so that DeleteSelectedListener can finish it after deleting.
        this.adapter.actionMode = actionMode;
        this.adapter.fragment.getActivity().getMenuInflater().inflate(R.menu.action_menu, menu);
        // The select-all menu item is kept on the adapter alongside the mode.
        this.adapter.selectAllItem = menu.findItem(R.id.selectall);
        return true;
    }

    public void onDestroyActionMode(ActionMode actionMode) {
        this.adapter.selectionMode = false;
        // Resetting selectionMode and emptying selectedPositions lets the next long press start a
        // fresh mode.
        this.adapter.selectedPositions.clear();
        this.adapter.actionMode.finish();
        this.adapter.notifyDataSetChanged();
        this.adapter.fragment.listView.setVisibility(View.VISIBLE);
    }

    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false reports that the menu was not changed.
        return false;
    }
}
