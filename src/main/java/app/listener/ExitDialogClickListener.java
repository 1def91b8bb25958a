/*
 * Dismisses the splash dialog and then finishes the activity, so the dialog is closed before its
 * activity goes away.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class ExitDialogClickListener implements View.OnClickListener {
    public final video_downloader_BrowserActivity activity;

    public ExitDialogClickListener(video_downloader_BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.splashDialog.dismiss();
        this.activity.finish();
    }
}
