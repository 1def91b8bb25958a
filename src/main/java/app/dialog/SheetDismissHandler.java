/*
 * Turns a dialog dismissal into a call to SheetCallback.dismiss(); the DialogInterface argument
 * itself is ignored.
 */
package app.dialog;

import android.content.DialogInterface;

public final class SheetDismissHandler implements DialogInterface.OnDismissListener {
    public final SheetCallback listener;

    public SheetDismissHandler(SheetCallback sheetCallback) {
        this.listener = sheetCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.listener.dismiss();
    }
}
