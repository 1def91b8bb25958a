/*
 * Closes the sheet and reports a download request with an empty selection to the callback.
 */
package app.util;

import android.support.design.widget.BottomSheetDialog;

import android.view.View;

import app.download.SheetResultCallback;

public final class DialogConfirmListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final DialogHelper.DialogCallback callback;

    public DialogConfirmListener(BottomSheetDialog dialog, DialogHelper.DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    public void onClick(View view) {
        // For a sheet built by DialogHelper, dismissing also reaches DismissListener, which sends
        // onDismiss to the same callback; the callback must be a SheetResultCallback or the cast
        // throws.
        this.dialog.dismiss();
        ((SheetResultCallback) this.callback).onDownloadClicked("");
    }
}
