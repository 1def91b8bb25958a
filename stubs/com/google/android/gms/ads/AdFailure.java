/* Stand-in for Google Mobile Ads' loading (a helper of the stand-in): a load never gets an ad, so
 * it reports "no fill" to the listener on the main looper, read when the report runs.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class AdFailure implements Runnable {
    interface Source {
        AdListener listener();
    }

    private final Source source;

    private AdFailure(Source source) {
        this.source = source;
    }

    static void post(Source source) {
        new Handler(Looper.getMainLooper()).post(new AdFailure(source));
    }

    @Override
    public void run() {
        AdListener listener = source.listener();
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
