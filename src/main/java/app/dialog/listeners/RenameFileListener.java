/*
 * Applies a name typed in a rename dialog to a finished download: it checks the name, renames the
 * file within its folder, updates the shared list entry, refreshes the adapter, asks the media
 * scanner to index the new path and hides the keyboard.
 */
package app.dialog.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import app.dialog.listeners.FinishedFragment.DownloadAdapter;

public class RenameFileListener implements DialogInterface.OnClickListener {
    public final DownloadAdapter adapter;
    public final EditText input;
    public final String path;
    public final int position;

    public RenameFileListener(DownloadAdapter downloadAdapter, EditText editText, String path, int position) {
        this.adapter = downloadAdapter;
        this.input = editText;
        this.path = path;
        this.position = position;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        String newName = this.input.getText().toString();
        // Only an exactly empty name is rejected here; a name made of spaces passes.
        if (newName.equals("")) {
            Toast.makeText(FinishedFragment.appContext, "Name cannot be blank", Toast.LENGTH_LONG).show();
            return;
        }
        File file = new File(this.path);
        // Keeps the path up to and including its last slash and appends the name plus .mp4:
        // "/sdcard/Movies/a.mp4" renamed to "trip" becomes "/sdcard/Movies/trip.mp4"; a path
        // without a slash keeps none of the old path.
        File renamedFile = new File(this.path.substring(0, this.path.lastIndexOf("/") + 1) + newName + ".mp4");
        // An existing target is reported and left untouched, so renameTo never replaces another
        // file from this path.
        if (renamedFile.exists()) {
            Toast.makeText(FinishedFragment.appContext, "File name already exists", Toast.LENGTH_LONG).show();
        } else if (file.renameTo(renamedFile)) {
            // Name and path change only after renameTo succeeds, so the entry keeps its old values
            // on failure.
            DownloadAdapter.downloads.get(this.position).name = renamedFile.getName();
            DownloadAdapter.downloads.get(this.position).path = renamedFile.getPath();
        } else {
            Toast.makeText(FinishedFragment.appContext, "File can't be renamed.", Toast.LENGTH_LONG).show();
        }
        this.adapter.notifyDataSetChanged();
        try {
            // Reached after every non-blank outcome, including the existing-name and failed-rename
            // cases; any exception from the broadcast is printed and not rethrown.
            FinishedFragment.appContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(renamedFile)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((InputMethodManager) FinishedFragment.appContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.input.getWindowToken(), 0);
        // Follows the full refresh with a change notice for the renamed row's stored position.
        this.adapter.notifyItemChanged(this.position);
    }
}
