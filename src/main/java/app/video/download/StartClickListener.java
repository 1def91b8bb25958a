package app.video.download;

import android.view.View;

import app.dialog.listeners.ProgressFragment;

/**
 * Starts an added download when its row's action button is tapped, by calling resume with its id
 * on the adapter's downloader. The button is disabled until the next bind, and the cast throws
 * unless the downloader is a ProgressFragment.
 */
public class StartClickListener implements View.OnClickListener {
    public final DownloadListAdapter adapter;
    public final DownloadListAdapter.DownloadViewHolder holder;
    public final DownloadListAdapter.DownloadItem item;

    public StartClickListener(DownloadListAdapter adapter, DownloadListAdapter.DownloadViewHolder holder, DownloadListAdapter.DownloadItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }
    public void onClick(View view) {
        holder.actionButton.setEnabled(false);
        ((ProgressFragment) adapter.downloader).resume(item.download.getId());
    }
}
