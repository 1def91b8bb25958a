/*
 * Orders VideoItem objects by name with String.compareTo, which is case-sensitive: "Z" sorts
 * before "a".
 */
package app.util;

import java.util.Comparator;

import app.video.downloader.model.VideoItem;

public final class VideoNameComparator implements Comparator {
    public int compare(Object left, Object right) {
        return ((VideoItem) left).name.compareTo(((VideoItem) right).name);
    }
}
