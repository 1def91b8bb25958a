/*
 * Logs the error code when a unified native ad fails to load; it keeps no reference to the browser
 * passed to its constructor and overrides no other callback.
 */
package app.listener;

import com.google.android.gms.ads.AdListener;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;
import app.log.Logger;

public class NativeAdListener extends AdListener {

    public NativeAdListener(video_downloader_BrowserActivity browser) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Logger.log("ADMOB -unified- native ads failed to load = ", errorCode);
    }

}
