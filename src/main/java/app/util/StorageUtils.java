/*
 * Helpers for file names and sizes and for the download folder on external storage.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import com.elberio.storysaverwpvideodownload.R;

import java.io.File;
import java.text.SimpleDateFormat;

public class StorageUtils {
    // Falls back to a timestamp when the URL has no ".mp4" file name
    public static String extractVideoName(String url) {
        // The fallback is built up front, on the 24-hour clock.
        String filename = new SimpleDateFormat("dd-MM-yyyy HH-mm-ss").format(System.currentTimeMillis());
        try {
            String videoName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf(".mp4"));
            return videoName;
        } catch (Exception e) {
            e.printStackTrace();
            return filename;
        }
    }

    public static String formatFileSize(long sizeInBytes, Context context) {
        if (context == null) {
            // A null context gives an empty string, because the unit strings need resources.
            return "";
        }
        if (sizeInBytes < 1024) {
            // Values below 1024 are passed as a double in bytes.
            return String.format(context.getString(R.string.app_size_b), (double) sizeInBytes);
        } else if (((double) sizeInBytes) < Math.pow(1024.0d, 2.0d)) {
            // 1536 bytes gives 1.5.
            return String.format(context.getString(R.string.app_size_kib), ((double) sizeInBytes) / 1024.0d);
        } else if (((double) sizeInBytes) < Math.pow(1024.0d, 3.0d)) {
            // 1572864 bytes gives 1.5.
            return String.format(context.getString(R.string.app_size_mib), ((double) sizeInBytes) / Math.pow(1024.0d, 2.0d));
        } else {
            // 1610612736 bytes gives 1.5.
            return String.format(context.getString(R.string.app_size_gib), ((double) sizeInBytes) / Math.pow(1024.0d, 3.0d));
        }
    }

    public static String getDownloadDirectory() {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "AllVideoDownload");
        if (!folder.exists()) {
            // Creates only the last path level, and the path is returned whether or not mkdir
            // succeeded.
            folder.mkdir();
        }
        return folder.getAbsolutePath();
    }
}
