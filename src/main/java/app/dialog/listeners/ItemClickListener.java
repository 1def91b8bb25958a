/*
 * Row click handler for the finished-downloads list: in selection mode it toggles that row's
 * selection, otherwise it opens VideoPlayActivity for the row's download.
 */
package app.dialog.listeners;

import android.content.Intent;
import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.VideoPlayActivity;

import app.dialog.listeners.FinishedFragment.DownloadAdapter;
import app.dialog.listeners.FinishedFragment.DownloadAdapter.ViewHolder;

public class ItemClickListener implements View.OnClickListener {
    public final ViewHolder holder;

          public ItemClickListener(final ViewHolder viewHolder, final DownloadAdapter downloadAdapter) {
              this.holder = viewHolder;
          }

           public void onClick(final View view) {
              if (this.holder.adapter.selectionMode) {
                 DownloadAdapter.toggleSelection(this.holder.adapter, this.holder.getAdapterPosition());
                 return;
              }
              // Sends the file path under "videoplay11" and the row's adapter position under
              // "position"; both come from the position read at click time rather than one stored
              // earlier.
              FinishedFragment.appContext.startActivity(new Intent(FinishedFragment.appContext, VideoPlayActivity.class).putExtra("videoplay11", DownloadAdapter.downloads.get(this.holder.getAdapterPosition()).path).putExtra("position", this.holder.getAdapterPosition()));
           }

}
