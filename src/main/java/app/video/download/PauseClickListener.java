/*
 * Pauses a download when its row's action button is tapped. The button is disabled to ignore
 * repeat taps, and the download id goes to the adapter's downloader, which must be a
 * ProgressFragment or the cast throws.
 */
package app.video.download;

import android.view.View;

import app.dialog.listeners.ProgressFragment;

public class PauseClickListener implements View.OnClickListener {
    public final DownloadListAdapter adapter;
    public final DownloadListAdapter.DownloadViewHolder holder;
    public final DownloadListAdapter.DownloadItem item;

    public PauseClickListener(DownloadListAdapter adapter, DownloadListAdapter.DownloadViewHolder holder, DownloadListAdapter.DownloadItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }
    public void onClick(View view) {
        holder.actionButton.setEnabled(false);
        ((ProgressFragment) adapter.downloader).pause(item.download.getId());
    }
}
