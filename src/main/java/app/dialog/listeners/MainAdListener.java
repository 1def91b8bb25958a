/*
 * Ad listener for ProgressFragment that ignores load failures and keeps no reference to the
 * fragment.
 */
package app.dialog.listeners;

import com.google.android.gms.ads.AdListener;

public class MainAdListener extends AdListener {
    public MainAdListener(ProgressFragment downloadFragment) {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
