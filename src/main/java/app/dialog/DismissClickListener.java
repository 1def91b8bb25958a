package app.dialog;

import a.b.j.a.C;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(View view) {
        // Dismisses the dialog held in C.i when clicked.
        C.i.dismiss();
    }
}
