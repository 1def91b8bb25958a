/*
 * Video lifecycle callback for ProgressFragment whose video-end handler does nothing.
 */
package app.dialog.listeners;

import com.google.android.gms.ads.VideoController;

public class MainVideoCallback extends VideoController.VideoLifecycleCallbacks {
    public MainVideoCallback(ProgressFragment downloadFragment) {
    }

    public void onVideoEnd() {
    }
}
