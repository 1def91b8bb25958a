/*
 * Shows a loaded native ad inside the splash dialog. It reveals the dialog's fl_adplaceholder
 * frame and inflates the splash ad layout, which the activity fills from the ad. That view
 * replaces the frame's contents. Unlike the in-page ad listener, it keeps no reference to the ad
 * and destroys no earlier one.
 */
package app.listener;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class SplashNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final video_downloader_BrowserActivity activity;

    public SplashNativeAdLoadedListener(video_downloader_BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The frame is found in the splash dialog rather than the activity's content view, so the
        // dialog's layout must be set before the ad arrives.
        FrameLayout frameLayout = activity.splashDialog.findViewById(R.id.fl_adplaceholder);
        frameLayout.setVisibility(View.VISIBLE);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.video_downloader_ad_admob_unified_splash, null);
        video_downloader_BrowserActivity.populateSplashNativeAd(this.activity, unifiedNativeAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
