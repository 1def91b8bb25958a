package app.sniffer;

import android.content.Context;
import android.net.Uri;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Inspects one address a page loads, on its own thread: reads the type and size from the response
 * headers and reports a video through onVideoFound. An HLS playlist counts as chunked; a JSON
 * description whose address names a video is reported with type "json".
 */
public abstract class BaseSniffer extends Thread {
    /** The type each reported address was found with, so the download offer can tell JSON from video. */
    public static final Map<String, String> foundTypes = new ConcurrentHashMap<>();

    public final Context context;
    public final String url;
    public final String page;
    public final String title;

    public BaseSniffer(Context context, String url, String page, String title) {
        this.context = context;
        this.url = url;
        this.page = page;
        this.title = title;
    }

    public abstract void onVideoFound(String size, String type, String link, String name, String page, boolean chunked, String website);

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // HEAD fetches only the headers, never the video itself; getContentType is what sends
            // the request.
            connection.setRequestMethod("HEAD");
            String contentType = connection.getContentType();
            // May be absent, and then size is passed on as null.
            String size = connection.getHeaderField("Content-Length");
            connection.disconnect();
            // Without a Content-Type there is nothing to judge by, so the address is not reported.
            if (contentType == null) {
                return;
            }
            // For example "Video/MP4; codecs=avc1" gives "video/mp4", and then type "mp4".
            String type = contentType.split(";")[0].trim().toLowerCase(Locale.ROOT);
            // Covers both application/vnd.apple.mpegurl and application/x-mpegurl.
            boolean chunked = type.contains("mpegurl");
            if (chunked) {
                type = "m3u8";
            } else if (type.startsWith("video/")) {
                type = type.substring(6);
            } else if (type.endsWith("json") && url.contains("video")) {
                type = "json";
            } else {
                return;
            }
            // Stored before onVideoFound, so the type is there when the offer looks it up.
            foundTypes.put(url, type);
            onVideoFound(size, type, url, title, page, chunked, page == null ? null : Uri.parse(page).getHost());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
