/*
 * Builds the Finished list by first asking Fetch for its downloads, then listing the download
 * directory minus the files Fetch has not completed. The rows go into a RecyclerView, with an
 * empty view when none remain. DownloadAdapter keeps the rows in a static list that every adapter
 * shares and each constructor rebuilds. It also keeps a per-adapter list of selected positions,
 * changed by click, long-click and the action mode. Delete, rename, share and properties each open
 * a dialog or chooser whose listener does the work.
 */
package app.dialog.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_MyApplicaionclass;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.listener.NativeAds;
import app.util.StorageUtils;
import app.util.VideoNameComparator;
import app.video.downloader.model.VideoItem;

/**
 * The Finished screen: the videos in the download folder, or the empty view when there are none.
 */
public class FinishedFragment extends Fragment {
    /**
     * Static and set in the constructor, so the most recently created fragment supplies the
     * context for every adapter dialog and share intent.
     */
    public static Context appContext;
    /**
     * Holds the download directory path the adapter last listed.
     */
    public static final DebugInfo debugInfo = new DebugInfo();
    public RecyclerView listView;
    public View emptyView;
    public DownloadAdapter adapter;

    public static class DebugInfo {
        public String text = "";
    }

    public FinishedFragment(Activity activity) {
        appContext = activity;
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_downloader_fragment_finished, container, false);
        listView = view.findViewById(R.id.finished_list);
        emptyView = view.findViewById(R.id.finished_empty);
        listView.setLayoutManager(new LinearLayoutManager(appContext));
        // Fetch answers asynchronously through DownloadListCallback. Until an adapter is set, the
        // list shows nothing.
        video_downloader_MyApplicaionclass.fetch.getDownloads(new DownloadListCallback(this));
        loadNativeAd(this, view);
        return view;
    }

    /**
     * Each call replaces the adapter, which rebuilds the shared static list and starts with an
     * empty selection.
     */
    public static void updateList(FinishedFragment fragment, List<Download> list) {
        fragment.adapter = new DownloadAdapter(fragment, list);
        fragment.listView.setAdapter(fragment.adapter);
        // Reads the static list the new adapter's constructor just filled, so the empty view
        // matches what the list shows.
        updateEmptyView(fragment, DownloadAdapter.downloads.size() <= 0);
    }

    public static void updateEmptyView(FinishedFragment fragment, boolean empty) {
        fragment.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public static class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {
        /**
         * Static: every adapter instance reads and clears this same list, so building a new
         * adapter changes what an older one would display.
         */
        public static final List<VideoItem> downloads = new ArrayList<>();
        /**
         * Positions into downloads, kept as Integer objects in the order they were selected.
         */
        public final List<Integer> selectedPositions = new ArrayList<>();
        public boolean selectionMode;
        public ActionMode actionMode;
        public final ActionMode.Callback actionModeCallback = new SelectionActionModeCallback(this);
        public MenuItem selectAllItem;
        public final FinishedFragment fragment;

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final DownloadAdapter adapter;
            public final TextView titleView;
            public final TextView moreButton;

            public ViewHolder(View view, DownloadAdapter adapter) {
                super(view);
                this.adapter = adapter;
                titleView = view.findViewById(R.id.finished_title);
                moreButton = view.findViewById(R.id.finished_more);
                view.setOnClickListener(new ItemClickListener(this, adapter));
                view.setOnLongClickListener(new ItemLongClickListener(this, adapter));
                moreButton.setOnClickListener(new PopupMenuListener(this, adapter));
            }
        }

        /** Lists the download folder, leaving out the files Fetch has not finished writing. */
        public DownloadAdapter(FinishedFragment fragment, List<Download> list) {
            this.fragment = fragment;
            // Cleared first because the list is static and still holds the previous listing.
            downloads.clear();
            Set<String> unfinished = new HashSet<>();
            for (Download download : list) {
                // Any download Fetch has not marked COMPLETED (queued, paused, failed and so on)
                // has its target path recorded, so its partly written file stays out of the list.
                if (download.getStatus() != Status.COMPLETED) {
                    unfinished.add(download.getFile());
                }
            }
            debugInfo.text = StorageUtils.getDownloadDirectory();
            // listFiles returns null when the path is not a readable directory, which leaves the
            // list empty.
            File[] files = new File(debugInfo.text).listFiles();
            if (files != null) {
                // Sorted by FileModifiedComparator first. Collections.sort below is stable, so
                // files that VideoNameComparator ranks equal keep this order.
                Arrays.sort(files, new FileModifiedComparator(this));
                for (File file : files) {
                    // Subfolders are skipped. Files are matched against Fetch's unfinished paths
                    // by exact path string.
                    if (file.isFile() && !unfinished.contains(file.getPath())) {
                        downloads.add(new VideoItem(file.getName(), file.getPath()));
                    }
                }
            }
            Collections.sort(downloads, new VideoNameComparator());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_downloader_finished_item, parent, false), this);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.titleView.setText(downloads.get(position).name);
            // The activated state marks selected rows. contains scans the whole selection.
            holder.itemView.setActivated(selectedPositions.contains(position));
        }

        @Override
        public int getItemCount() {
            return downloads.size();
        }

        public static void toggleSelection(DownloadAdapter adapter, int position) {
            // remove must get an Integer object, because remove(int) would delete by index
            // instead. If the position was not selected, remove returns false and it is added, so
            // one call toggles it.
            if (!adapter.selectedPositions.remove(Integer.valueOf(position))) {
                adapter.selectedPositions.add(position);
            }
            adapter.showSelection();
        }

        /** Selects every item, or clears the selection when all are selected already. */
        public static void selectAll(DownloadAdapter adapter) {
            // Compares counts only. For example, with 3 files and 3 selected, the selection is
            // cleared and the item reads Select all; with fewer selected, all 3 are selected and
            // it reads Deselect all. With no files, 0 equals 0 and the selection is simply
            // cleared.
            boolean all = adapter.selectedPositions.size() == downloads.size();
            adapter.selectedPositions.clear();
            if (!all) {
                for (int i = 0; i < downloads.size(); i++) {
                    adapter.selectedPositions.add(i);
                }
            }
            adapter.selectAllItem.setTitle(all ? R.string.select_all : R.string.deselect_all);
            adapter.showSelection();
        }

        private void showSelection() {
            if (actionMode != null) {
                // The action mode title is the number of selected rows.
                actionMode.setTitle(String.valueOf(selectedPositions.size()));
            }
            // Rebinds every row so each activated state follows the new selection.
            notifyDataSetChanged();
        }

        public static void deleteSelected(DownloadAdapter adapter) {
            // Only the dialog is built here; the deletion itself runs in DeleteSelectedListener
            // when the positive button is pressed.
            new AlertDialog.Builder(appContext).setTitle(R.string.delete_selected_title)
                    .setPositiveButton(R.string.delete, new DeleteSelectedListener(adapter))
                    .setNegativeButton(R.string.cancel, new NoOpDialogListener(adapter)).show();
        }

        public static void deleteItem(DownloadAdapter adapter, int position) {
            new AlertDialog.Builder(appContext).setTitle(R.string.delete_title)
                    .setPositiveButton(R.string.delete, new DeleteItemListener(adapter, position))
                    .setNegativeButton(R.string.cancel, new NoOpDialogListener(adapter)).show();
        }

        public static void shareFile(DownloadAdapter adapter, String path) {
            // The authority is the package name plus .provider, and it has to match the
            // FileProvider declared for the app. The receiving app gets a content URI instead of a
            // file path.
            Uri uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".provider", new File(path));
            // The read-permission flag lets the chosen app read the content URI.
            Intent intent = new Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            appContext.startActivity(Intent.createChooser(intent, appContext.getString(R.string.share)));
        }

        public void showRenameDialog(int position) {
            EditText input = new EditText(appContext);
            // Only a trailing lowercase .mp4 is cut for editing. For example, clip.mp4 shows as
            // clip, while clip.MP4 or clip.mp4.part stay whole.
            input.setText(downloads.get(position).name.replaceFirst("\\.mp4$", ""));
            new AlertDialog.Builder(appContext).setTitle(R.string.rename).setView(input)
                    .setPositiveButton(R.string.rename, new RenameFileListener(this, input, downloads.get(position).path, position))
                    .setNegativeButton(R.string.cancel, new NoOpDialogListener(this)).show();
        }

        public void showProperties(Activity activity, int position) {
            // Length and last-modified time are read from the file system when the dialog opens; a
            // file removed meanwhile reports 0 for both.
            File file = new File(downloads.get(position).path);
            new AlertDialog.Builder(activity).setTitle(R.string.properties)
                    .setMessage(activity.getString(R.string.properties_text, file.getName(), file.getParent(),
                            StorageUtils.formatFileSize(file.length(), activity),
                            DateFormat.getDateTimeInstance().format(new Date(file.lastModified()))))
                    .setPositiveButton(android.R.string.ok, null).show();
        }
    }

    // The native ad slot. On the stand-in no ad ever loads, so the slot stays empty.
    public Activity activity;
    private UnifiedNativeAd nativeAd;

    public static UnifiedNativeAd getNativeAd(FinishedFragment fragment) {
        return fragment.nativeAd;
    }

    public static void setNativeAd(FinishedFragment fragment, UnifiedNativeAd nativeAd) {
        fragment.nativeAd = nativeAd;
    }

    public static void populateNativeAd(FinishedFragment fragment, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Binds the ad's assets to the given view before video callbacks are set on the ad's video
        // controller.
        NativeAds.bind(nativeAd, adView);
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new OwnerVideoCallback(fragment));
    }

    public static void loadNativeAd(FinishedFragment fragment, View root) {
        NativeAds.load(fragment.activity, new OwnerNativeAdLoader(fragment, root), new OwnerAdListener(fragment));
    }
}
