package app.util;

public class Constants {
    public static final int videoListHash;

    static {
        String[] urlHash = {"youtube.com"};
        // This is a fixed value derived from the literal. The arrays are locals and are discarded.
        videoListHash = "videoList".hashCode();
        String[] urlArrays = {"http://facebook.com", "http://instagaram.com", "http://vimeo.com", "http://dailymotion.com", "http://twitter.com"};
    }
}
