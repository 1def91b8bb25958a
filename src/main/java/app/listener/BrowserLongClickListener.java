/*
 * Responds to a long press by showing the browser activity's tab actions, but only when the
 * current tab exists and is a BrowserTabImpl; any other tab gets nothing.
 */
package app.listener;

import android.view.View;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import app.view.BrowserTabImpl;
import app.download.BrowserTab;

public class BrowserLongClickListener implements View.OnLongClickListener {
    public final video_downloader_BrowserActivity activity;


    public BrowserLongClickListener(video_downloader_BrowserActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onLongClick(View v) {
        BrowserTab currentTab = activity.currentTab;
        if (currentTab != null && currentTab instanceof BrowserTabImpl) {
            video_downloader_BrowserActivity.showTabActions(this.activity);
        }
        // false reports the long click as not consumed, even when the actions were shown.
        return false;
    }
}
