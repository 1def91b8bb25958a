/*
 * Ad listener for FinishedFragment that ignores load failures and stores nothing.
 */
package app.dialog.listeners;

import com.google.android.gms.ads.AdListener;

public class OwnerAdListener extends AdListener {
    public OwnerAdListener(FinishedFragment finishedFragment) {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
