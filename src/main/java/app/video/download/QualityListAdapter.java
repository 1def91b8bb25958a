/*
 * Lists quality labels in a RecyclerView and reports the chosen one through
 * OnQualityClickListener, either from a tap on the whole row or on its download icon. When a map
 * from label to QualityInfo is supplied, every bind starts a FileSizeTask. That task fetches the
 * remote size of the quality's url and writes it into the row.
 */
package app.video.download;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.log.Logger;
import app.model.QualityInfo;

import com.elberio.storysaverwpvideodownload.R;

import java.util.ArrayList;
import java.util.HashMap;

public class QualityListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> qualities;
    public OnQualityClickListener listener;
    public HashMap<String, String> sizeCache = new HashMap();
    /**
     * Empty by default, which turns off the size lookups in onBindViewHolder; the four-argument
     * constructor replaces it.
     */
    public HashMap<String, QualityInfo> qualityMap = new HashMap();
    /**
     * Last size text written by any FileSizeTask, shared by all rows and shown first on every
     * bind.
     */
    public String fileSize = "";

    public interface OnQualityClickListener {
        void onQualitySelected(String quality);
    }

    public class QualityViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadIcon;
        public TextView sizeView;
        public TextView titleView;

        public QualityViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.tvQualityTitleItemList);
            sizeView = view.findViewById(R.id.tvSizeItemList);
            downloadIcon = view.findViewById(R.id.imgIcDownloadItemList);
            // Wired once per holder when it is created, because the holder reads its current
            // position at tap time.
            view.setOnClickListener(new ViewHolderClickListener(this, QualityListAdapter.this));

        }
    }

    public QualityListAdapter(Context context, ArrayList<String> qualities, OnQualityClickListener listener) {
        this.context = context;
        this.qualities = qualities;
        this.listener = listener;
    }

    public QualityListAdapter(Context context, ArrayList<String> qualities, HashMap<String, QualityInfo> qualityMap, OnQualityClickListener listener) {
        this.context = context;
        this.qualities = qualities;
        this.listener = listener;
        this.qualityMap = qualityMap;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QualityViewHolder(LayoutInflater.from(context).inflate(R.layout.video_downloader_itemuality_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final QualityViewHolder viewHolder = (QualityViewHolder) holder;
        String quality = qualities.get(position);
        viewHolder.titleView.setText(quality);

        // Every label needs an entry in qualityMap, or reading .url throws NullPointerException. A
        // new task runs on each bind, so scrolling a row back into view fetches its size again.
        if (!qualityMap.isEmpty()) {
            Logger.builder(".............hashMaplist_vimeo...................").append(qualityMap.get(quality).url).toString();
            String url = qualityMap.get(quality).url;
            new FileSizeTask(this, url, viewHolder).execute(new Void[0]);
        }
        // Set right after the task starts, so the row shows the last fetched size (empty at first)
        // until its own task finishes.
        viewHolder.sizeView.setText(fileSize);

        String s2 = ".............QualityListAdapter..................." + qualities.get(viewHolder.getAdapterPosition());

        viewHolder.downloadIcon.setOnClickListener(new QualityClickListener(this, viewHolder));

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return qualities != null ? qualities.size() : 0;
    }

}
