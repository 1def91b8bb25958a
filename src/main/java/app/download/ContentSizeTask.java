/*
 * Fetches a URL's content length off the main thread and stores a readable size string on the
 * controller's browser activity. doInBackground opens a connection and reads the Content-Length
 * header. onPostExecute then picks a unit by powers of 1024 and formats the value with the
 * matching string resource.
 */
package app.download;

import android.content.Context;
import android.os.AsyncTask;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;

import java.net.URL;
import java.net.URLConnection;

public class ContentSizeTask extends AsyncTask<Void, Void, Long> {
    public final DownloadController2 controller;
    public final String url;

    public ContentSizeTask(DownloadController2 controller,
                    String url) {
        this.controller = controller;
        this.url = url;
    }

    // Reads the size from the Content-Length header; 0 on failure.
    @Override
    public Long doInBackground(Void[] voidArr) {
        Long length;
        try {
            URLConnection openConnection = new URL(url)
                    .openConnection();
            // getContentLength returns an int and gives -1 when the length is not known; any
            // exception yields 0 instead.
            length = (long) openConnection.getContentLength();
        } catch (Exception e) {
            e.printStackTrace();
            length = 0L;
        }
        return length;
    }

    @Override
    public void onPostExecute(Long contentLength) {
        super.onPostExecute(contentLength);

        video_downloader_BrowserActivity activity = controller.activity;
        long bytes = contentLength;
        Context context = DownloadController2.getContext(controller);
        String size;
        // Without a context the activity's size becomes an empty string.
        if (context == null) {
            size = "";
        } else if (bytes < 1024L) {
            size = String.format(context.getString(R.string.app_size_b), Double.valueOf(bytes));
        } else {
            double value = bytes;
            // Example: 5,242,880 bytes is at least 1024² but below 1024³, so it is formatted as
            // 5.0 with the MiB string.
            if (value < Math.pow(1024.0, 2.0)) {
                size = String.format(context.getString(R.string.app_size_kib), value / 1024.0);
            } else if (value < Math.pow(1024.0, 3.0)) {
                size = String.format(context.getString(R.string.app_size_mib), value / Math.pow(1024.0, 2.0));
            } else {
                size = String.format(context.getString(R.string.app_size_gib), value / Math.pow(1024.0, 3.0));
            }
        }
        activity.fileSize = size;
    }
}
