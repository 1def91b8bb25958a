package app.util;

import java.util.Comparator;

import app.video.downloader.model.VideoItem;

/**
 * Orders VideoItems by name, case-sensitive; a null name throws.
 */
public final class VideoNameComparator implements Comparator {
    public int compare(Object obj, Object obj2) {
        return ((VideoItem) obj).name.compareTo(((VideoItem) obj2).name);
    }
}
