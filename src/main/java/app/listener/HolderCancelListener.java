/*
 * Finishes the holder activity when its dialog is cancelled, for example by the back key or a
 * touch outside, so the activity is not left open without its dialog.
 */
package app.listener;

import android.content.DialogInterface;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_HolderActivity;

public class HolderCancelListener implements DialogInterface.OnCancelListener {

    public final video_downloader_HolderActivity holder;

    public HolderCancelListener(video_downloader_HolderActivity holder) {
        this.holder = holder;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        holder.finish();
    }

}
