/*
 * Shows Fetch's downloads as rows of a DownloadListAdapter and keeps them current by acting as a
 * Fetch listener while its view exists. The first getDownloads result goes through updateList,
 * which sorts the downloads and rebuilds the rows. After that, each Fetch event calls update,
 * which finds the row by download id and either changes it in place or appends it. The row buttons
 * call pause, resume and retry, which go straight to Fetch, while a deletion event only removes
 * the row.
 */
package app.dialog.listeners;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;
import com.elberio.storysaverwpvideodownload.video_downloader_MyApplicaionclass;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.FetchListener;

import java.util.Collections;
import java.util.List;

import app.DownloadManager;
import app.listener.NativeAds;
import app.util.StorageUtils;
import app.video.download.DownloadListAdapter;
import app.video.download.DownloadListAdapter.DownloadItem;

/**
 * The Progress screen: Fetch's downloads, oldest first, kept current while the screen is shown.
 */
public class ProgressFragment extends Fragment implements DownloadManager, FetchListener {
    public final Activity activity;
    public DownloadListAdapter adapter;
    public RecyclerView listView;

    public ProgressFragment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_downloader_fragment_progress, container, false);
        listView = view.findViewById(R.id.progress_list);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DownloadListAdapter(this, activity);
        listView.setAdapter(adapter);
        // Registered before the initial listing. Any rows that events add in between are replaced
        // when updateList clears and rebuilds the list.
        video_downloader_MyApplicaionclass.fetch.addListener(this);
        video_downloader_MyApplicaionclass.fetch.getDownloads(new MainListCallback(this));
        // The count was reset on the way here, so its badge goes too.
        video_downloader_MyApplicaionclass.removeBadge(video_downloader_BrowserActivity.bottomNavigation, R.id.navigation_progress);
        loadNativeAd(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removed along with the view so Fetch stops calling into a fragment whose list is gone;
        // onCreateView registers it again.
        video_downloader_MyApplicaionclass.fetch.removeListener(this);
        super.onDestroyView();
    }

    public static void updateList(ProgressFragment fragment, List<Download> downloads) {
        // Sorts the caller's list in place before the rows are built.
        Collections.sort(downloads, new CreatedTimeComparator());
        // Clearing first means the snapshot replaces every row, including rows added by earlier
        // events.
        fragment.adapter.items.clear();
        for (Download download : downloads) {
            // A snapshot carries no progress data, so eta is -1 and speed 0. Each call also
            // notifies an insertion, and the full refresh below then rebinds everything.
            fragment.update(download, -1, 0);
        }
        fragment.adapter.notifyDataSetChanged();
    }

    /** Puts the download's latest state into its row, adding the row if it is new. */
    public void update(Download download, long eta, long speed) {
        // Linear search by id; -1 means the download has no row yet.
        int position = indexOf(download.getId());
        // An existing row object is reused and changed in place, so the adapter keeps the same
        // object at the same position.
        DownloadItem item = position < 0 ? new DownloadItem() : adapter.items.get(position);
        item.id = download.getId();
        item.download = download;
        item.eta = eta;
        item.speed = speed;
        // Shown after the downloaded size; blank while the total is unknown.
        item.directory = download.getTotal() < 0 ? "" : StorageUtils.formatFileSize(download.getTotal(), activity);
        if (position < 0) {
            adapter.items.add(item);
            // New rows always go to the end, so downloads added after the snapshot appear after
            // the sorted ones.
            adapter.notifyItemInserted(adapter.items.size() - 1);
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    private int indexOf(int id) {
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void pause(int id) {
        video_downloader_MyApplicaionclass.fetch.pause(id);
    }

    @Override
    public void resume(int id) {
        video_downloader_MyApplicaionclass.fetch.resume(id);
    }

    @Override
    public void retry(int id) {
        video_downloader_MyApplicaionclass.fetch.retry(id);
    }

    /** Drops the row; Fetch has already been told. */
    @Override
    public void delete(int id) {
        int position = indexOf(id);
        // An id with no row, such as one deleted twice, changes nothing.
        if (position >= 0) {
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onAdded(Download download) {
        // Every event except progress passes eta -1 and speed 0, so a row's eta and speed are
        // reset whenever the download is not actively progressing.
        update(download, -1, 0);
    }

    @Override
    public void onQueued(Download download, boolean waitingOnNetwork) {
        update(download, -1, 0);
    }

    @Override
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        // The only event that passes Fetch's remaining time in milliseconds and its bytes per
        // second.
        update(download, etaInMilliSeconds, downloadedBytesPerSecond);
    }

    @Override
    public void onPaused(Download download) {
        update(download, -1, 0);
    }

    @Override
    public void onResumed(Download download) {
        update(download, -1, 0);
    }

    @Override
    public void onCompleted(Download download) {
        update(download, -1, 0);
    }

    @Override
    public void onError(Download download, Error error, Throwable throwable) {
        update(download, -1, 0);
    }

    @Override
    public void onDeleted(Download download) {
        // Fetch has already removed the download, so only the row is dropped.
        delete(download.getId());
    }

    // The native ad slot. On the stand-in no ad ever loads, so the slot stays empty.
    private UnifiedNativeAd nativeAd;

    public static UnifiedNativeAd getNativeAd(ProgressFragment fragment) {
        return fragment.nativeAd;
    }

    public static void setNativeAd(ProgressFragment fragment, UnifiedNativeAd nativeAd) {
        fragment.nativeAd = nativeAd;
    }

    public static void populateNativeAd(ProgressFragment fragment, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        NativeAds.bind(nativeAd, adView);
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new MainVideoCallback(fragment));
    }

    public static void loadNativeAd(ProgressFragment fragment, View root) {
        NativeAds.load(fragment.activity, new MainNativeAdLoader(fragment, root), new MainAdListener(fragment));
    }
}
