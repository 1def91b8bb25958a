package app.dialog.listeners;

import android.view.View;

import common.widget.dialog.sheet.CancelableDialog;

public class DismissDialogListener2 implements View.OnClickListener {
    public final CancelableDialog dialog;

    /**
     * The host fragment is accepted but not used; only the dialog is kept.
     */
    public DismissDialogListener2(HostFragment hostFragment, CancelableDialog cancelableDialog) {
        this.dialog = cancelableDialog;
    }

    public void onClick(View view) {
        this.dialog.cancel();
    }
}
