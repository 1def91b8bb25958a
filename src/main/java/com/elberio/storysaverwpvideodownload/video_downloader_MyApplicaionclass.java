/*
 * Application class that sets up app-wide services at start: Crashlytics reporting, one shared
 * Fetch download client with a listener, and a private preferences store. These are exposed
 * through static fields, which stay null until onCreate runs. Static helpers add or remove a
 * number badge on a bottom navigation item. scanMedia hands finished files to the media scanner as
 * MP4 video.
 */
package com.elberio.storysaverwpvideodownload;

import android.support.design.internal.BottomNavigationItemView;
import android.support.multidex.MultiDexApplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.support.design.widget.BottomNavigationView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.log.Logger;
import c.g.a.DownloadNotificationManager;
import c.g.a.FetchDownloadListener;
import c.g.a.MediaScanListener;

import com.crashlytics.android.Crashlytics;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import io.fabric.sdk.android.Fabric;

import okhttp3.OkHttpClient;

import java.util.ArrayList;

public class video_downloader_MyApplicaionclass extends MultiDexApplication {

    public Context appContext;
    public static String appTag = "MyApp";
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public ProgressListener progressListener;
    public static Fetch fetch;
    public static ArrayList<Integer> downloadIds = new ArrayList<>();
    public static int itemCount = 0;


    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        // Fetch is built from this and not from appContext, which is assigned only after this
        // call.
        initFetch();

        appContext = this;
        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // There is one shared editor, and its writes take effect only when a caller commits or
        // applies them.
        prefsEditor = prefs.edit();
    }

    /**
     * Replaces any badge on the item containerId with a freshly inflated one whose text is menuId,
     * so menuId 3 shows "3". A null bar is ignored.
     */
    public static void addBadge(final Context context, final BottomNavigationView bnve, int containerId, int menuId) {
        if (bnve == null) return;

        // try to remove badge
        removeBadge(bnve, containerId);

        FrameLayout bottomNavigationMenuView = (BottomNavigationItemView) bnve.findViewById(containerId);

        // v is a layout with a TextView
        View v = LayoutInflater.from(context).inflate(R.layout.video_downloader_laut_news_badge, bnve, false);

        // set the value
        TextView unreadTextView = v.findViewById(R.id.badge_text_view);
        unreadTextView.setText(menuId + "");

        // The badge is appended after the item's own children, at the index that removeBadge
        // checks.
        bottomNavigationMenuView.addView(v);
    }

    public static void removeBadge(BottomNavigationView bnve, int containerId) {
        if (bnve == null) return;

        FrameLayout bottomNavigationMenuView = (BottomNavigationItemView) bnve.findViewById(containerId);
        // the badge, when present, is the third child
        if (bottomNavigationMenuView.getChildCount() == 3) {
            bottomNavigationMenuView.removeViewAt(2);
        }
    }

    /**
     * Initiating Fetch
     */
    public final void initFetch() {
        // Up to ten downloads run at once, notifications go through DownloadNotificationManager,
        // and transfers use OkHttp with a default client.
        FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(this)
                .setDownloadConcurrentLimit(10)
                .setNotificationManager(new DownloadNotificationManager(this))
                .setHttpDownloader(new OkHttpDownloader(new OkHttpClient.Builder().build()))
                .build();

        // The client is kept in a static field, so other classes reach the same Fetch.
        fetch = Fetch.Impl.getInstance(fetchConfiguration);
        // Downloads may run on any network type, not only on unmetered ones.
        fetch.setGlobalNetworkType(NetworkType.ALL);
        fetch.addListener(fetchListener);
    }


    /**
     * It declares no methods, so a ProgressListener is only held in progressListener and never
     * called.
     */
    public interface ProgressListener {

    }

    public void setProgressListener(final ProgressListener progressListener) {
        Logger.log("downloadProgress.......", progressListener);
        this.progressListener = progressListener;
    }


    /**
     * Built as a field, before onCreate runs; initFetch then registers it on fetch.
     */
    public final FetchListener fetchListener = new FetchDownloadListener(this);


    /**
     * Needs appContext, so it works only after onCreate. Any exception is printed, not thrown.
     */
    public final void scanMediaFile(String path) {
        try {
            MediaScannerConnection.scanFile(appContext, new String[]{path},
                    new String[]{"video/mp4"}, new MediaScanListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void scanMedia(video_downloader_MyApplicaionclass application, String path) {
        application.scanMediaFile(path);
    }
}
