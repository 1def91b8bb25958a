/*
 * Binds fetch downloads to RecyclerView rows, showing file name, status, downloaded size,
 * thumbnail, progress, remaining time and speed. On every bind, the row's action button is rewired
 * by download status to a pause, resume, retry or start listener, and its cancel button to a
 * DeleteClickListener. Those listeners call back through the public downloader field, and
 * DeleteConfirmListener edits the public items list directly, so the list and the notifications
 * sent to RecyclerView must stay in step.
 */
package app.video.download;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.DownloadManager;
import app.log.Logger;
import app.util.StorageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.elberio.storysaverwpvideodownload.R;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class DownloadListAdapter extends RecyclerView.Adapter {
    public final DownloadManager downloader;
    public final Context context;
    public RequestOptions glideOptions;
    /**
     * Positions in this list are adapter positions, so any removal must be followed by
     * notifyItemRemoved at the same index.
     */
    public final List<DownloadItem> items = new ArrayList();

    /**
     * Row model pairing a fetch Download with an id. equals and hashCode use only id, so indexOf
     * and remove match an item by id even when given a different instance.
     */
    public static class DownloadItem {
        public Download download;
        public int id;
        public String directory;
        /**
         * Speed in bytes per second; 0 leaves the speed text empty.
         */
        public long speed = 0L;
        /**
         * Remaining time in milliseconds; -1 means unknown and leaves the remaining text empty.
         */
        public long eta = -1L;

        @Override
        public boolean equals(Object o) {
            return o == this || o instanceof DownloadItem && ((DownloadItem) o).id == id;
        }

        @Override
        public int hashCode() {
            return id;
        }

        @Override
        public String toString() {
            return this.download == null ? "" : this.download.toString();
        }

    }

    public static class DownloadViewHolder extends RecyclerView.ViewHolder {
        public final ImageView actionButton;
        public final TextView remainingView;
        public final ProgressBar progressBar;
        public final TextView sizeView;
        public final TextView speedView;
        public final TextView statusView;
        public final TextView titleView;
        public final ImageView thumbnail;
        public final ImageView cancelButton;

        public DownloadViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.titleTextView);

            this.statusView = view.findViewById(R.id.status_TextView);
            this.sizeView = view.findViewById(R.id.downloadSizeTextView);
            this.progressBar = view.findViewById(R.id.progressBar);
            this.actionButton = view.findViewById(R.id.actionButton);


            TextView textViewProgress = view.findViewById(R.id.progress_TextView);
            this.remainingView = view.findViewById(R.id.remaining_TextView);
            this.speedView = view.findViewById(R.id.downloadSpeedTextView);
            this.thumbnail = view.findViewById(R.id.thumbnailImg);
            this.cancelButton = view.findViewById(R.id.cancelAction);


        }
    }

    public DownloadListAdapter(DownloadManager downloader, Context context) {
        this.downloader = downloader;
        this.context = context;
        this.glideOptions = new RequestOptions();
        // Shown in the thumbnail while Glide loads the frame from the local file.
        this.glideOptions.placeholder(R.drawable.video_logo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_downloader_dowoad_progress_item, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;
        // Holders are recycled, so the listener is cleared and the button re-enabled first.
        // Otherwise a button disabled by an earlier tap, or wired for another status, would carry
        // over. Statuses with no case in the second switch, such as COMPLETED, end up with no
        // action listener.
        downloadViewHolder.actionButton.setOnClickListener((View.OnClickListener) null);
        downloadViewHolder.actionButton.setEnabled(true);
        final DownloadItem downloadItem = this.items.get(position);
        Status status = downloadItem.download.getStatus();
        final Context context = downloadViewHolder.itemView.getContext();
        String file = downloadItem.download.getFile();
        // For /sdcard/Videos/a.mp4 the title is a.mp4. With no slash, lastIndexOf gives -1 and the
        // whole path is shown.
        downloadViewHolder.titleView.setText(file.substring(file.lastIndexOf("/") + 1));
        TextView statusView = downloadViewHolder.statusView;
        String statusText = "Unknown";
        String speedText = "";
        // Any status not listed keeps the text Unknown.
        switch (status) {
            case NONE:
                statusText = "Not Queued";
                break;
            case QUEUED:
                statusText = "Waiting in Queue";
                break;
            case DOWNLOADING:
                statusText = "Downloading";
                break;
            case COMPLETED:
                statusText = "Done";
                break;
            case PAUSED:
                statusText = "Paused";
                break;
            case FAILED:
                statusText = "Error";
                break;
            case REMOVED:
                Logger.builder("onRemoveDownload...REMOVED....").append(this.items.size()).toString();
                statusText = "Removed";
                break;
        }
        statusView.setText(statusText);
        TextView sizeView = downloadViewHolder.sizeView;
        StringBuilder log = Logger.builder("%s/");
        String directory = downloadItem.directory;
        // String.format fills the %s of the pattern returned by Logger with the downloaded byte
        // count, as formatted by StorageUtils.
        sizeView.setText(String.format(Logger.appendAndBuild(log, directory, ""), StorageUtils.formatFileSize(downloadItem.download.getDownloaded(), context)));
        RequestManager requestManager = Glide.with(context);
        requestManager.applyDefaultRequestOptions(this.glideOptions);
        requestManager.load(Uri.fromFile(new File(file))).into(downloadViewHolder.thumbnail);
        int progress = downloadItem.download.getProgress();
        // A progress of -1 is drawn as an empty bar.
        downloadViewHolder.progressBar.setProgress(progress == -1 ? 0 : progress);
        long j = downloadItem.eta;
        if (j == -1) {
            downloadViewHolder.remainingView.setText("");
        } else {
            TextView remainingView = downloadViewHolder.remainingView;
            String remaining = "";
            // Splits milliseconds into h/m/s. For 3,725,000 ms: 3725 s gives 1 h, 125 s left, 2
            // min, 5 s, and the hours string is used. For 65,000 ms it gives 1 min 5 s. For 900 ms
            // it gives 0 s. A negative eta other than -1 leaves the text empty.
            if (j >= 0) {
                int seconds = (int) (j / 1000);
                long hours = (long) (seconds / 3600);
                int secondsLeft = seconds - ((int) (3600 * hours));
                long minutes = (long) (secondsLeft / 60);
                seconds = secondsLeft - ((int) (60 * minutes));
                remaining = hours > 0 ? context.getString(R.string.download_eta_hrs, hours, minutes, seconds) : minutes > 0 ? context.getString(R.string.download_eta_min, minutes, seconds) : context.getString(R.string.download_eta_sec, seconds);
            }
            remainingView.setText(remaining);
        }
        j = downloadItem.speed;
        if (j == 0) {
            downloadViewHolder.speedView.setText("");
        } else {
            TextView speedView = downloadViewHolder.speedView;
            speedText = "";
            // Uses decimal units (1000, not 1024). For 2,500,000 B/s, megabytes is 2.5, shown as
            // "2.5" with the MB string. For 1500, the KB string is used with "1.5". For 800, the
            // bytes string is used with 800. A negative speed leaves the text empty.
            if (j >= 0) {
                double bytesPerSecond = (double) j;
                double kilobytes = bytesPerSecond / 1000.0d;
                double megabytes = kilobytes / 1000.0d;
                DecimalFormat decimalFormat = new DecimalFormat(".##");
                if (megabytes >= 1.0d) {
                    speedText = context.getString(R.string.download_speed_mb, decimalFormat.format(megabytes));
                } else if (kilobytes >= 1.0d) {
                    speedText = context.getString(R.string.download_speed_kb, decimalFormat.format(kilobytes));
                } else {
                    speedText = context.getString(R.string.download_speed_bytes, j);
                }
            }
            speedView.setText(speedText);
        }

        // Each listener disables the button when tapped, so it stays disabled until the row is
        // bound again.
        switch (status) {
            case QUEUED:
            case DOWNLOADING:
                downloadViewHolder.actionButton.setImageResource(R.drawable.pause_icon);
                downloadViewHolder.actionButton.setOnClickListener(new PauseClickListener(this, downloadViewHolder, downloadItem));
                break;
            case PAUSED:
                downloadViewHolder.actionButton.setImageResource(R.drawable.download_icon2);
                downloadViewHolder.actionButton.setOnClickListener(new ResumeClickListener(this, downloadViewHolder, downloadItem));
                break;
            case FAILED:
                downloadViewHolder.actionButton.setImageResource(com.tonyodev.fetch2.R.drawable.fetch_notification_retry);
                downloadViewHolder.actionButton.setOnClickListener(new RetryClickListener(this, downloadViewHolder, downloadItem));
                break;
            case ADDED:
                // keeps the current icon, only wires up the start action
                downloadViewHolder.actionButton.setOnClickListener(new StartClickListener(this, downloadViewHolder, downloadItem));
                break;

        }

        // Every status gets a delete action, built with the row view's context so the dialog can
        // open from it.
        downloadViewHolder.cancelButton.setOnClickListener(new DeleteClickListener(this, context, downloadItem));

    }

    public int getItemCount() {
        return this.items.size();
    }
}
