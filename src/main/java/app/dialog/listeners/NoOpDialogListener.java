/*
 * Dialog button handler that performs no action; the adapter passed in is not kept.
 */
package app.dialog.listeners;

import android.content.DialogInterface;

import app.dialog.listeners.FinishedFragment.DownloadAdapter;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(DownloadAdapter downloadAdapter) {
    }

    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
