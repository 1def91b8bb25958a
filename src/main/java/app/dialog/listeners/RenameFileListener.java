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

    public RenameFileListener(DownloadAdapter downloadAdapter, EditText editText, String str, int i) {
        this.adapter = downloadAdapter;
        this.input = editText;
        this.path = str;
        this.position = i;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        String obj = this.input.getText().toString();
        // A blank name is rejected with a toast before any file work.
        if (obj.equals("")) {
            Toast.makeText(FinishedFragment.appContext, "Name cannot be blank", 1).show();
            return;
        }
        File file = new File(this.path);
        // Keeps the folder and forces .mp4. For example, "/sdcard/Movies/a.mp4" renamed to "b"
        // becomes "/sdcard/Movies/b.mp4".
        File file2 = new File(this.path.substring(0, this.path.lastIndexOf("/") + 1) + obj + ".mp4");
        // Debug texts below are built but never used
        String oldFileMessage = "uuuuu.....oldfile.........uuuuuuuuuu " + file;
        // An existing file with the target name is never overwritten.
        if (file2.exists()) {
            Toast.makeText(FinishedFragment.appContext, "File name already exists", 1).show();
        } else if (file.renameTo(file2)) {
            // The list entry changes only after the rename succeeded.
            DownloadAdapter.downloads.get(this.position).name = file2.getName();
            DownloadAdapter.downloads.get(this.position).path = file2.getPath();
            String nameMessage = "getName ::: " + file2.getName();
            String pathMessage = "getPath ::: " + file2.getPath();
        } else {
            Toast.makeText(FinishedFragment.appContext, "File can't be renamed.", 1).show();
        }
        this.adapter.notifyDataSetChanged();
        try {
            String newFileMessage = "uuuuu.....newfile.........uuuuuuuuuu ::: " + file2;
            // Requests a media scan of the new path after every non-blank attempt; failures only
            // print a stack trace.
            FinishedFragment.appContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        ((InputMethodManager) FinishedFragment.appContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.input.getWindowToken(), 0);
        this.adapter.notifyItemChanged(this.position);
    }
}
