/*
 * Confirm button of a URL input dialog: cancels the dialog, then hands the held EditText to the
 * activity's applyUrlInput.
 */
package app.listener;

import android.content.DialogInterface;
import android.widget.EditText;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class UrlInputConfirmListener implements DialogInterface.OnClickListener {
    public final video_downloader_BrowserActivity activity;
    public final EditText input;

    public UrlInputConfirmListener(video_downloader_BrowserActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is held directly, so its text stays readable by applyUrlInput after the dialog
        // is cancelled.
        dialog.cancel();
        video_downloader_BrowserActivity.applyUrlInput(activity, input);
    }
}
