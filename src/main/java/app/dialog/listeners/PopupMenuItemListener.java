/*
 * Handles the per-row popup menu of the finished-downloads list, turning each menu id into play,
 * delete, share, rename or properties for the row whose more button opened the menu.
 */
package app.dialog.listeners;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.VideoPlayActivity;

import app.dialog.listeners.FinishedFragment.DownloadAdapter;

public class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final PopupMenuListener menuHolder;

               public PopupMenuItemListener(PopupMenuListener popupMenuListener) {
                   this.menuHolder = popupMenuListener;
               }

               public boolean onMenuItemClick(MenuItem menuItem) {
                   // Each branch reaches the row through the PopupMenuListener that built this
                   // handler and reads its adapter position at click time.
                   int itemId = menuItem.getItemId();
                   // Play is checked outside the else-if chain, but each menu id is distinct, so a
                   // click runs at most one action.
                   if (itemId == R.id.plaay) {
                       FinishedFragment.appContext.startActivity(new Intent(FinishedFragment.appContext, VideoPlayActivity.class).putExtra("videoplay11", DownloadAdapter.downloads.get(this.menuHolder.holder.getAdapterPosition()).path).putExtra("position", this.menuHolder.holder.getAdapterPosition()));
                   }
                   if (itemId == R.id.delete) {
                       DownloadAdapter.deleteItem(this.menuHolder.holder.adapter, this.menuHolder.holder.getAdapterPosition());
                   } else if (itemId == R.id.share) {
                       // Share and play both look up the path in the shared static list by the
                       // row's current position.
                       DownloadAdapter.shareFile(this.menuHolder.holder.adapter, DownloadAdapter.downloads.get(this.menuHolder.holder.getAdapterPosition()).path);
                   } else if (itemId == R.id.rename) {
                       this.menuHolder.holder.adapter.showRenameDialog(this.menuHolder.holder.getAdapterPosition());
                   } else if (itemId == R.id.property) {
                       // FinishedFragment.appContext is cast to Activity here, so it must be an
                       // Activity instance or the cast throws ClassCastException.
                       this.menuHolder.holder.adapter.showProperties((Activity) FinishedFragment.appContext, this.menuHolder.holder.getAdapterPosition());
                   }
                   // Returns false for every item, so the click is reported as not consumed.
                   return false;
               }

}
