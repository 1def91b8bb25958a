package app.dialog;

import a.b.j.a.C;

import app.sheet.SheetContract;

public final class LoggingSheetSelectHandler implements SheetContract.SelectListener {
    public final SheetCallback listener;

    public LoggingSheetSelectHandler(SheetCallback sheetCallback) {
        this.listener = sheetCallback;
    }

    @Override
    public void onItemSelected(String str) {
        // Closes the sheet before forwarding the selection, so the callback runs with the sheet
        // already going away.
        C.j.dismiss();
        String obj = "showListSheet.......str..........." + str;
        this.listener.onItemSelected(str);
    }
}
