/*
 * Passes a quality picked from the list on to a SheetCallback, first dismissing the bottom sheet
 * held in Toaster.bottomSheetDialog.
 */
package app.dialog;

import app.util2.Toaster;

import app.video.download.QualityListAdapter;

public final class LoggingSheetSelectHandler implements QualityListAdapter.OnQualityClickListener {
    public final SheetCallback listener;

    public LoggingSheetSelectHandler(SheetCallback sheetCallback) {
        this.listener = sheetCallback;
    }

    @Override
    public void onQualitySelected(String selection) {
        Toaster.bottomSheetDialog.dismiss();
        this.listener.onItemSelected(selection);
    }
}
