/*
 * Shows a newly loaded native ad in FinishedFragment's layout: it destroys the previously held ad,
 * records the new one, inflates the native ad layout, fills it via populateNativeAd and swaps it
 * into the admob_native_inshort frame under root.
 */
package app.dialog.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.elberio.storysaverwpvideodownload.R;

public class OwnerNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final FinishedFragment owner;
    public final View root;

    public OwnerNativeAdLoader(FinishedFragment finishedFragment, View view) {
        this.owner = finishedFragment;
        this.root = view;
    }

    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Releasing the earlier ad must happen before setNativeAd replaces the only reference to
        // it.
        if (FinishedFragment.getNativeAd(this.owner) != null) {
            FinishedFragment.getNativeAd(this.owner).destroy();
        }
        FinishedFragment.setNativeAd(this.owner, unifiedNativeAd);
        FrameLayout frameLayout = this.root.findViewById(R.id.admob_native_inshort);
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.owner.activity.getLayoutInflater().inflate(R.layout.video_downloader_admob_native_inshort, null);
        FinishedFragment.populateNativeAd(this.owner, unifiedNativeAd, unifiedNativeAdView);
        // Removing existing children first leaves exactly one ad view in the frame after each
        // load.
        frameLayout.removeAllViews();
        frameLayout.addView(unifiedNativeAdView);
    }
}
