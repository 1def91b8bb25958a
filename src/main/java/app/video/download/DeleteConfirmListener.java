/*
 * Deletes the download the user confirmed in the dialog opened by DeleteClickListener. It reaches
 * the item, the adapter and its downloader through that owner.
 */
package app.video.download;

import android.content.DialogInterface;

import app.dialog.listeners.ProgressFragment;

import com.elberio.storysaverwpvideodownload.video_downloader_MyApplicaionclass;
import com.tonyodev.fetch2.Status;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener owner;

    public DeleteConfirmListener(DeleteClickListener owner) {
        this.owner = owner;
    }
    public void onClick(DialogInterface dialogInterface, int which) {
        // A failed download is deleted from fetch by the item's id and removed from the adapter
        // list here. If the item is no longer in the list, indexOf gives -1, remove throws and the
        // catch only prints the trace.
        if (this.owner.item.download.getStatus() == Status.FAILED) {
            try {
                video_downloader_MyApplicaionclass.fetch.delete(this.owner.item.id);
                int position = this.owner.adapter.items.indexOf(this.owner.item);
                this.owner.adapter.items.remove(position);
                this.owner.adapter.notifyItemRemoved(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other status is deleted by the download's own id and then passed to
            // ProgressFragment.delete. The cast throws unless the adapter's downloader is a
            // ProgressFragment.
            video_downloader_MyApplicaionclass.fetch.delete(this.owner.item.download.getId());

            ((ProgressFragment) this.owner.adapter.downloader).delete(this.owner.item.download.getId());
        }
    }
}
