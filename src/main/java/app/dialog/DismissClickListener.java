package app.dialog;

import app.util2.Toaster;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(View view) {
        // Dismisses the dialog held in Toaster.dialog when clicked.
        Toaster.dialog.dismiss();
    }
}
