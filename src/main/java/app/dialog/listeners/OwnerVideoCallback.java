/*
 * Video lifecycle callback for FinishedFragment; its video-end handler has an empty body.
 */
package app.dialog.listeners;

import com.google.android.gms.ads.VideoController;

public class OwnerVideoCallback extends VideoController.VideoLifecycleCallbacks {
    public OwnerVideoCallback(FinishedFragment finishedFragment) {
    }

    public void onVideoEnd() {
    }
}
