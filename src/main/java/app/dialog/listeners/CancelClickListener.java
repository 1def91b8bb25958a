/*
 * Cancels the BottomSheetDialog passed to the constructor whenever the view it is attached to is
 * clicked.
 */
package app.dialog.listeners;

import android.view.View;

import android.support.design.widget.BottomSheetDialog;

public class CancelClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public CancelClickListener(CacheFragment cacheFragment, BottomSheetDialog cancelableDialog) {
        this.dialog = cancelableDialog;
    }

    /**
     * cancel() runs the dialog's cancel listener, if one is set, and then dismisses it.
     */
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
