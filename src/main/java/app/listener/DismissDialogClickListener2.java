/*
 * Dismisses the activity's splash dialog on click and leaves the activity running, unlike
 * ExitDialogClickListener, which also finishes it.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class DismissDialogClickListener2 implements View.OnClickListener {
    public final video_downloader_BrowserActivity activity;

    public DismissDialogClickListener2(video_downloader_BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.splashDialog.dismiss();
    }
}
