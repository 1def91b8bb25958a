/*
 * Click handler that cancels the bottom sheet dialog passed to it; the host fragment argument is
 * not stored.
 */
package app.dialog.listeners;

import android.view.View;

import android.support.design.widget.BottomSheetDialog;

public class DismissDialogListener2 implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissDialogListener2(HostFragment hostFragment, BottomSheetDialog cancelableDialog) {
        this.dialog = cancelableDialog;
    }

    public void onClick(View view) {
        this.dialog.cancel();
    }
}
