package app.util;

public class Constants {
    public static final int videoListHash;

    static {
        // This is a fixed value derived from the literal.
        videoListHash = "videoList".hashCode();
    }
}
