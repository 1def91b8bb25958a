package app.video.downloader.model;

/**
 * A finished video file as the Finished list shows it.
 */
public class VideoItem {
    public String name;
    public String path;

    /**
     * Both fields are kept as given, null included.
     */
    public VideoItem(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
