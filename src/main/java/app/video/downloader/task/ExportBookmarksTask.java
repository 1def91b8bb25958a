/*
 * Exports every bookmark to bookmarks.html as one anchor line each, in the order getBookmarks
 * returns them.
 */
package app.video.downloader.task;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseManager;
import app.database.VideoItem;

public class ExportBookmarksTask extends BackupFileTask {
    public ExportBookmarksTask(Context context) {
        super(context, "bookmarks.html", true);
    }

    public void run(DatabaseManager manager) throws IOException {
        List<String> lines = new ArrayList<>();
        for (VideoItem item : manager.getBookmarks()) {
            // A bookmark with url u and title t becomes <DT><A HREF="u">t</A>.
            lines.add("<DT><A HREF=\"" + item.url + "\">" + item.title + "</A>");
        }
        writeLines(lines);
    }
}
