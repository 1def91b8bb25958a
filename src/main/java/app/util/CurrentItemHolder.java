/*
 * Keeps one VideoItem in a static field shared across the process.
 */
package app.util;

import app.database.VideoItem;

public class CurrentItemHolder {
    public static VideoItem current = null;

    /**
     * Static synchronized and the inner block both lock CurrentItemHolder.class.
     */
    public static synchronized void setCurrent(VideoItem videoItem) {
        synchronized (CurrentItemHolder.class) {
            current = videoItem;
        }
    }
}
