/*
 * Orders VideoItem objects by title with String.compareTo, which is case-sensitive. For example,
 * "Zed" sorts before "apple".
 */
package app.listener;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import java.util.Comparator;

import app.database.VideoItem;

public class HistoryItemComparator implements Comparator {
    public HistoryItemComparator(video_downloader_BrowserActivity browser) {
    }

    public int compare(Object first, Object second) {
        return ((VideoItem) first).title.compareTo(((VideoItem) second).title);
    }
}
