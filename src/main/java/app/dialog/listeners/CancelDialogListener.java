package app.dialog.listeners;

import android.view.View;

import a.b.e.l.r;

/**
 * Cancels the dialog; the fragment argument is accepted but never stored.
 */
public class CancelDialogListener implements View.OnClickListener {
    public final r dialog;

    public CancelDialogListener(CacheFragment cacheFragment, r cancelableDialog) {
        this.dialog = cancelableDialog;
    }

    public void onClick(View view) {
        this.dialog.cancel();
    }
}
