/*
 * Ad listener for native ads that only logs the error code when loading fails; the loaded, closed
 * and clicked callbacks have empty bodies.
 */
package app.listener;

import com.google.android.gms.ads.AdListener;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;
import app.log.Logger;

public class NativeAdCallback extends AdListener {

    public final video_downloader_BrowserActivity browser;

    public NativeAdCallback(video_downloader_BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The int error code from the ads SDK is passed as-is to Logger, which makes failed loads
        // visible in the log.
        Logger.log("ADMOB - native ads failed to load = ", errorCode);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {
    }

}
