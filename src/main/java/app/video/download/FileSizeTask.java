/*
 * Looks up the size of a remote file off the main thread and shows it in one row of the quality
 * list. The background step reads the content length; the main-thread step formats it and writes
 * the result to both the adapter and the row.
 */
package app.video.download;

import android.os.AsyncTask;

import app.util.StorageUtils;

import java.net.URL;

public class FileSizeTask extends AsyncTask<Void, Void, Long> {
    public final QualityListAdapter adapter;
    public final String url;
    public final QualityListAdapter.QualityViewHolder holder;

    public FileSizeTask(QualityListAdapter adapter, String url, QualityListAdapter.QualityViewHolder holder) {
        this.adapter = adapter;
        this.url = url;
        this.holder = holder;
    }

    // Reads the size of the remote file from its content length, 0 on failure
    public Long doInBackground(Void... voids) {
        Long length;
        try {
            // getContentLength gives -1 when the server sends no length, and that -1 is passed on
            // unchanged.
            length = (long) new URL(this.url).openConnection().getContentLength();
        } catch (Exception e) {
            e.printStackTrace();
            length = 0L;
        }
        return length;
    }

    /**
     * Runs on the main thread. The formatted size goes into the adapter's shared fileSize field,
     * which later binds show as their first text, and then onto this holder's size view.
     */
    public void onPostExecute(Long result) {
        super.onPostExecute(result);
        this.adapter.fileSize = StorageUtils.formatFileSize(result.longValue(), this.adapter.context);
        this.holder.sizeView.setText(this.adapter.fileSize);
    }
}
