/*
 * Static helpers shared by the listeners. One loads an interstitial ad into a single shared static
 * slot, and another shows that ad only once it has finished loading. A third builds the rating
 * dialog, whose buttons hand off to the rate-now and rate-later listeners. The rate-later path
 * reads the shared slot, so loadInterstitialAd must run first or nothing is ever shown.
 */
package app.listener;

import android.app.AlertDialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elberio.storysaverwpvideodownload.R;

public class AdAndRatingHelper {
    public static int interstitialCount = 0;
    public static int rateCount = 0;
    /**
     * Shared ad slot; it stays null until the first loadInterstitialAd call and is replaced by
     * each later call.
     */
    public static InterstitialAd interstitialAd;

    public static void loadInterstitialAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.inter_ad));
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(context.getResources().getString(R.string.inter_ad)).build());
        interstitialAd.setAdListener(new InterstitialAdListener(context));
    }

    public static void showRatingDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle("Enjoy this Application?");
        builder.setMessage("Give us some stars!!!");
        builder.setPositiveButton("OK,Lets go", new RateNowClickListener(context));
        builder.setNegativeButton("Remind me later", new RateLaterClickListener(context));
        builder.create().show();
    }

    /**
     * Does nothing while no ad was requested or the request is still loading, so callers may call
     * it at any time.
     */
    public static void showInterstitialIfLoaded() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
