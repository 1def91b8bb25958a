package app.dialog;

import a.b.j.a.C;

import app.sheet.SheetContract;

public final class SheetSelectHandler implements SheetContract.SelectListener {
    public final SheetCallback listener;

    public SheetSelectHandler(SheetCallback sheetCallback) {
        this.listener = sheetCallback;
    }

    @Override
    public void onItemSelected(String str) {
        // Closes the sheet first, then hands the chosen string to the callback.
        C.j.dismiss();
        this.listener.onItemSelected(str);
    }
}
