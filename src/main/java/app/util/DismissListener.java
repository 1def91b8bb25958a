/*
 * Forwards a dialog's dismissal to the DialogCallback given at construction.
 */
package app.util;

import android.content.DialogInterface;

import app.download.SheetResultCallback;

public class DismissListener implements DialogInterface.OnDismissListener {

    public final DialogHelper.DialogCallback callback;

    public DismissListener(DialogHelper dialogHelper, DialogHelper.DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Throws ClassCastException if the callback is a DialogCallback that is not a
     * SheetResultCallback.
     */
    public void onDismiss(DialogInterface dialogInterface) {
        ((SheetResultCallback) this.callback).onDismiss();
    }
}
