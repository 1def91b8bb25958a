/*
 * Orders downloads by creation time, oldest first: created 100 against 200 yields -1, and equal
 * times yield 0.
 */
package app.dialog.listeners;

import com.tonyodev.fetch2.Download;

import java.util.Comparator;

public class CreatedTimeComparator implements Comparator<Download> {
    static {
        new CreatedTimeComparator();
    }

    @Override
    public final int compare(Download leftDownload, Download rightDownload) {
        if (leftDownload.getCreated() > rightDownload.getCreated()) {
            return 1;
        }
        // Comparing rather than subtracting keeps a large long difference from overflowing the int
        // result.
        return leftDownload.getCreated() == rightDownload.getCreated() ? 0 : -1;
    }
}
