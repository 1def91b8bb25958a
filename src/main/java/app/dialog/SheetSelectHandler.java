/*
 * Handles a quality tap by dismissing the shared Toaster.bottomSheetDialog, then handing the
 * selected string to the stored SheetCallback.
 */
package app.dialog;

import app.util2.Toaster;

import app.video.download.QualityListAdapter;

public final class SheetSelectHandler implements QualityListAdapter.OnQualityClickListener {
    public final SheetCallback listener;

    public SheetSelectHandler(SheetCallback sheetCallback) {
        this.listener = sheetCallback;
    }

    @Override
    public void onQualitySelected(String selection) {
        Toaster.bottomSheetDialog.dismiss();
        this.listener.onItemSelected(selection);
    }
}
