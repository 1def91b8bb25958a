/*
 * Forwards any dialog's dismissal to SheetCallback.dismiss(), without looking at which
 * DialogInterface was dismissed.
 */
package app.dialog;

import android.content.DialogInterface;

public final class SheetCloseHandler implements DialogInterface.OnDismissListener {
    public final SheetCallback listener;

    public SheetCloseHandler(SheetCallback sheetCallback) {
        this.listener = sheetCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.listener.dismiss();
    }
}
