/*
 * Ad video lifecycle callbacks whose only override, onVideoEnd, does nothing; the browser passed
 * to the constructor is not kept.
 */
package app.listener;

import com.google.android.gms.ads.VideoController;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {

    public VideoLifecycleListener(video_downloader_BrowserActivity browser) {
    }

    @Override
    public void onVideoEnd() {
    }

}
