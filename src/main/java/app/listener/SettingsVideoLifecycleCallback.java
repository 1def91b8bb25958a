/*
 * Video lifecycle callback for settings ads that does nothing when an ad's video ends and does not
 * keep the activity it is given.
 */
package app.listener;

import com.google.android.gms.ads.VideoController;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_Settings_ClearActivity;

public class SettingsVideoLifecycleCallback extends VideoController.VideoLifecycleCallbacks {


    public SettingsVideoLifecycleCallback(video_downloader_Settings_ClearActivity activity) {
    }


    @Override
    public void onVideoEnd() {
    }
}
