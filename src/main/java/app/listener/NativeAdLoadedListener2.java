/*
 * When a native ad arrives, it destroys the activity's previous native ad and stores the new one.
 * It then fills a freshly inflated ad view from the ad. That view becomes the only child of the
 * admob_native_inshort frame in the activity's content view.
 */
package app.listener;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

public class NativeAdLoadedListener2 implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final video_downloader_BrowserActivity activity;

    public NativeAdLoadedListener2(video_downloader_BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The old ad is destroyed before setNativeAd overwrites the reference; after that nothing
        // here can reach it to release it.
        if (video_downloader_BrowserActivity.getNativeAd(this.activity) != null) {
            video_downloader_BrowserActivity.getNativeAd(this.activity).destroy();
        }
        video_downloader_BrowserActivity.setNativeAd(this.activity, unifiedNativeAd);
        FrameLayout frameLayout = this.activity.contentView.findViewById(R.id.admob_native_inshort);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.video_downloader_admob_native_inshort, null);
        video_downloader_BrowserActivity.populateNativeAd(this.activity, unifiedNativeAd, adView);
        // Clearing the frame first keeps exactly one ad view in it when ads load repeatedly.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
