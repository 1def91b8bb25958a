package com.elberio.storysaverwpvideodownload.video_downloader_Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import app.download.BrowserTab;
import app.download.DownloadController;
import app.util.AppGlobals;
import app.util.CurrentItemHolder;
import app.util.NotificationBuilder;
import app.view.BrowserTabImpl;
import c.g.a.c.BrowserController;

/**
 * Loads the record handed over by the holder activity in a background tab, which the browser shows
 * when it opens, and keeps the notification that stops it.
 */
public class video_downloader_HolderService extends Service implements BrowserController {

    static final int NOTIFICATION_ID = 9;

    @Override
    public IBinder onBind(Intent intent) {
        // Nothing binds to this service; it works only through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The running flag is set before the tab starts loading, so it is already set by the time
        // any page event arrives.
        AppGlobals.setServiceRunning(true);
        BrowserTabImpl tab = new BrowserTabImpl(this, this);
        // CurrentItemHolder.current must be set before the service starts; if it is null, the
        // title read throws.
        tab.setAlbumTitle(CurrentItemHolder.current.title);
        tab.loadUrl(CurrentItemHolder.current.url);
        // The tab is registered with DownloadController, which is where closeTab removes it again.
        DownloadController.add(tab);
        // Every start posts the stop notification under the same id, so repeated starts replace it
        // instead of stacking copies.
        startForeground(NOTIFICATION_ID, NotificationBuilder.buildStopNotification(this).build());
        // If the system kills the service, it is not recreated, so the tab is not reloaded.
        return START_NOT_STICKY;
    }

    // A background tab has no screen: closing it drops it, the rest waits for the browser.
    @Override
    public void closeTab(BrowserTab tab) {
        DownloadController.remove(tab);
    }

    /**
     * A tab with no screen has nothing to show, so page events and long presses are ignored.
     */
    @Override
    public void onPageStarted(BrowserTab tab) {
    }

    @Override
    public void onPageFinished(BrowserTab tab) {
    }

    @Override
    public void onCreateWindow(Message message) {
    }

    @Override
    public void onLongPress(String url) {
    }
}
