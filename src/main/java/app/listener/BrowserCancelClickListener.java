/*
 * Closes the browser activity's dialog on click by calling cancel on whatever dialog the
 * activity's static getDialog accessor returns.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class BrowserCancelClickListener implements View.OnClickListener {

    public final video_downloader_BrowserActivity activity;

    public BrowserCancelClickListener(video_downloader_BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        video_downloader_BrowserActivity.getDialog(activity).cancel();
    }
}
