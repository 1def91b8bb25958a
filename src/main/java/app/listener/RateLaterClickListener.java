/*
 * Remind-me-later button of the rating dialog: closes the dialog and then, on roughly half the
 * clicks, shows the shared interstitial if one has loaded.
 */
package app.listener;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Random;

public final class RateLaterClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateLaterClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Random random = new Random();
        // nextInt(2) yields 0 or 1, so only the value 1 tries to show the ad.
        int randomNumber = random.nextInt(2);
        if (randomNumber == 1) {
            AdAndRatingHelper.showInterstitialIfLoaded();
        }
    }
}
