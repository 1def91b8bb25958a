/*
 * Orders files newest first by last-modified time: a right file at 200 against a left file at 100
 * returns 1, so the older left file sorts after it.
 */
package app.dialog.listeners;

import java.io.File;
import java.util.Comparator;

import app.dialog.listeners.FinishedFragment.DownloadAdapter;

public class FileModifiedComparator implements Comparator<File> {
    public FileModifiedComparator(DownloadAdapter downloadAdapter) {
    }

    public int compare(File leftFile, File rightFile) {
        if (rightFile.lastModified() > leftFile.lastModified()) {
            return 1;
        }
        return rightFile.lastModified() == leftFile.lastModified() ? 0 : -1;
    }
}
