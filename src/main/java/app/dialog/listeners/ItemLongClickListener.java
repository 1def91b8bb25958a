/*
 * Long-press handler that starts multi-select on the finished-downloads list, and only when
 * selection mode is not already on.
 */
package app.dialog.listeners;

import android.view.View;

import app.dialog.listeners.FinishedFragment.DownloadAdapter;
import app.dialog.listeners.FinishedFragment.DownloadAdapter.ViewHolder;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final ViewHolder holder;

           public ItemLongClickListener(final ViewHolder viewHolder, final DownloadAdapter downloadAdapter) {
               this.holder = viewHolder;
           }

           public boolean onLongClick(final View view) {
               if (!this.holder.adapter.selectionMode) {
                   // Hides listView and starts the action mode before selecting the pressed row;
                   // SelectionActionModeCallback.onDestroyActionMode makes listView visible again.
                   this.holder.adapter.fragment.listView.setVisibility(View.GONE);
                   this.holder.adapter.fragment.listView.startActionMode(this.holder.adapter.actionModeCallback);
                   DownloadAdapter.toggleSelection(this.holder.adapter, this.holder.getAdapterPosition());
               }
               // Returns false, so the long press is reported as not consumed.
               return false;
           }

}
