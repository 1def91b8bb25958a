package app.dialog.listeners;

import android.view.View;

import a.b.e.l.r;

/**
 * Cancels the dialog; the fragment argument is accepted but never stored.
 */
public class CancelClickListener implements View.OnClickListener {
    public final r dialog;

    public CancelClickListener(CacheFragment cacheFragment, r cancelableDialog) {
        this.dialog = cancelableDialog;
    }

    public void onClick(View view) {
        this.dialog.cancel();
    }
}
