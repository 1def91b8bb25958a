package app.listener;

import android.content.Context;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * What the screens with a native ad slot share: asking for an ad, and showing one in its view.
 */
public final class NativeAds {
    private NativeAds() {
    }

    public static void load(Context context, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener, AdListener adListener) {
        // The ad unit id is the native_ad string resource. loadedListener receives the ad and
        // adListener hears failures.
        new AdLoader.Builder(context, context.getString(R.string.native_ad)).forUnifiedNativeAd(loadedListener)
                .withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
    }

    /** Fills the headline, body and action views of adView (video_downloader_admob_native_inshort or _ad_admob_unified_splash). */
    public static void bind(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The asset views are registered before setNativeAd, which hands the view to the SDK. Each
        // id must be a TextView in the layout. A missing one makes the setText below throw
        // NullPointerException.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }
}
