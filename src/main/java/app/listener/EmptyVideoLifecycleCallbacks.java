/*
 * Video lifecycle callbacks that ignore the end of an ad video; the constructor takes the activity
 * but holds no reference to it.
 */
package app.listener;

import com.google.android.gms.ads.VideoController;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class EmptyVideoLifecycleCallbacks extends VideoController.VideoLifecycleCallbacks {
    public EmptyVideoLifecycleCallbacks(video_downloader_BrowserActivity activity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
