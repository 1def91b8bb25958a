package app.listener;

import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import java.util.Comparator;

import app.database.VideoItem;

public class HistoryItemComparator implements Comparator {
    public HistoryItemComparator(video_downloader_BrowserActivity in) {
    }

    public int compare(Object o1, Object o2) {
        // Orders by title with String.compareTo, so the order is case-sensitive and a null title
        // throws.
        return ((VideoItem) o1).title.compareTo(((VideoItem) o2).title);
    }
}
