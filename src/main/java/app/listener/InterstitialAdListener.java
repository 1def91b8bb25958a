package app.listener;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Loads the next interstitial once the shown one is closed. A failed load is not retried.
 */
public class InterstitialAdListener extends AdListener {
    public final Context context;

    public InterstitialAdListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAdClosed() {
        // Loading right after the close keeps an ad ready for the next show.
        AdAndRatingHelper.loadInterstitialAd(context);
    }
}
