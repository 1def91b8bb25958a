/*
 * Shows a freshly loaded native ad in the settings activity. The activity holds one current ad
 * through getNativeAd and setNativeAd; the previous ad is destroyed before the new one is stored,
 * then an ad view is inflated, filled by populateNativeAdView and swapped into the
 * admob_native_inshort frame.
 */
package app.listener;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_Settings_ClearActivity;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final video_downloader_Settings_ClearActivity activity;


    public NativeAdLoadedListener(video_downloader_Settings_ClearActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The old ad is destroyed before its reference is overwritten, since after setNativeAd
        // nothing here still points to it.
        if (video_downloader_Settings_ClearActivity.getNativeAd(activity) != null) {
            video_downloader_Settings_ClearActivity.getNativeAd(activity).destroy();
        }
        video_downloader_Settings_ClearActivity.setNativeAd(activity, unifiedNativeAd);
        FrameLayout frameLayout = activity.findViewById(R.id.admob_native_inshort);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.video_downloader_admob_native_inshort, null);
        video_downloader_Settings_ClearActivity.populateNativeAdView(activity, unifiedNativeAd, adView);
        // Clearing the frame first keeps a single ad view inside it at any time.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
