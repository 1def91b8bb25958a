/*
 * Sheet callback that ignores selection and dismissal; the listener is not kept.
 */
package app.download;

import app.dialog.SheetCallback;

public class EmptyDownloadCallback implements SheetCallback {
    public EmptyDownloadCallback(DownloadFormatListener listener) {
    }

    public void onItemSelected(String selection) {
    }
  
  public void dismiss() {
  }
}
