/*
 * Turns the current page into a new album: when a web view exists, it closes the dialog, keeps the
 * page URL, removes the current tab and adds an untitled album opened at that URL.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class BrowserNewAlbumClickListener implements View.OnClickListener {

    public final video_downloader_BrowserActivity activity;

    public BrowserNewAlbumClickListener(video_downloader_BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (video_downloader_BrowserActivity.getCurrentWebView(activity) != null) {
            video_downloader_BrowserActivity.getDialog(activity).cancel();
            // The URL is captured before removeTab, so the new album receives the page that was
            // showing when the button was clicked.
            String url = video_downloader_BrowserActivity.getCurrentWebView(activity).getUrl();
            activity.removeTab(activity.currentTab);
            video_downloader_BrowserActivity.addAlbum(activity, activity.getString(R.string.album_untitled), url, true, null);
        }
    }
}
