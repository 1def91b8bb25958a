package app.video.download;

import android.view.View;

import app.dialog.listeners.ProgressFragment;

/**
 * Retries a failed download when its row's action button is tapped. The button is disabled until
 * the next bind, and the download id goes to the adapter's downloader, which must be a
 * ProgressFragment or the cast throws.
 */
public class RetryClickListener implements View.OnClickListener {
    public final DownloadListAdapter adapter;
    public final DownloadListAdapter.DownloadViewHolder holder;
    public final DownloadListAdapter.DownloadItem item;

    public RetryClickListener(DownloadListAdapter adapter, DownloadListAdapter.DownloadViewHolder holder, DownloadListAdapter.DownloadItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }
    public void onClick(View view) {
        this.holder.actionButton.setEnabled(false);
        ((ProgressFragment) this.adapter.downloader).retry(this.item.download.getId());
    }
}
