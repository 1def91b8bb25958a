package app.util;

import android.content.DialogInterface;

import app.download.SheetResultCallback;

public class DismissListener implements DialogInterface.OnDismissListener {

    public final DialogHelper.DialogCallback bSCallBack;

    /**
     * The DialogHelper argument is not kept.
     */
    public DismissListener(DialogHelper dialogHelper, DialogHelper.DialogCallback bSCallback) {
        this.bSCallBack = bSCallback;
    }

    /**
     * The callback must be a SheetResultCallback, or the cast throws.
     */
    public void onDismiss(DialogInterface dialogInterface) {
        ((SheetResultCallback) this.bSCallBack).onDismiss();
    }
}
