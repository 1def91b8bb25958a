/*
 * Robolectric tests follow an address sent to the holder activity, by a view or a share intent,
 * through the chooser it shows. Item 0 opens the address in the browser activity, item 1 copies it
 * to the clipboard, and cancelling just finishes. If the chooser is left alone past the start
 * delay, the holder service loads the address in a background tab until its notification action
 * stops it. The static tab list is cleared before each test, and every test must call hold(),
 * because destroyHolder() tears down the controller that hold() stores.
 */
package com.elberio.storysaverwpvideodownload.video_downloader_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.elberio.storysaverwpvideodownload.video_downloader_Service.video_downloader_HolderService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.download.BrowserTab;
import app.download.DownloadController;
import app.util.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class HolderActivityTest {

    /**
     * Only the text of this address is compared; Robolectric's WebView records loaded URLs rather
     * than fetching them.
     */
    private static final String URL = "http://127.0.0.1:8080/clip.html";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by hold() and dereferenced in destroyHolder(), so a test that never calls hold() throws
     * in teardown.
     */
    private ActivityController<video_downloader_HolderActivity> controller;

    @Before
    public void clearTabs() {
        DownloadController.tabs.clear();
    }

    /** A finished holder is destroyed, as the system does, which drops its pending start. */
    @After
    public void destroyHolder() {
        controller.pause().stop().destroy();
    }

    private video_downloader_HolderActivity hold(Intent intent) {
        // The intent is pointed at the holder class while keeping its action, type and extras.
        intent.setClass(app, video_downloader_HolderActivity.class);
        controller = Robolectric.buildActivity(video_downloader_HolderActivity.class, intent).setup();
        return controller.get();
    }

    private static Intent shared() {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, URL);
    }

    private void choose(int position) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The chooser is read as a list dialog; position 0 opens the address in the browser and 1
        // copies it, as the tests below expect.
        shadowOf((ListView) shadowOf(dialog).getView()).performItemClick(position);
    }

    @Test
    public void openedAddressIsOfferedAndOpensInTheBrowser() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
        // Checks that the manifest makes the holder the resolver for a plain view of this address.
        assertEquals(video_downloader_HolderActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        video_downloader_HolderActivity holder = hold(view);
        choose(0);
        assertTrue(holder.isFinishing());
        Intent open = shadowOf(holder).getNextStartedActivity();
        // The intent the holder started is handed to a real browser build, which proves it carries
        // the address.
        ActivityController<video_downloader_BrowserActivity> running = Robolectric.buildActivity(video_downloader_BrowserActivity.class, open).setup();
        video_downloader_BrowserActivity browser = running.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(URL, shadowOf(video_downloader_BrowserActivity.getCurrentWebView(browser)).getLastLoadedUrl());
        // A second intent with an OPEN extra reaches the running browser through newIntent and
        // adds a second tab rather than replacing the first.
        running.newIntent(open.putExtra("OPEN", URL + "?2"));
        assertEquals(2, DownloadController.size());
        assertEquals(URL + "?2", shadowOf(video_downloader_BrowserActivity.getCurrentWebView(browser)).getLastLoadedUrl());
        running.pause().stop().destroy();
        // Destroying the browser is expected to empty the static tab list.
        assertEquals(0, DownloadController.size());
    }

    @Test
    public void sharedAddressIsCopied() {
        video_downloader_HolderActivity holder = hold(shared());
        choose(1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(holder.isFinishing());
    }

    @Test
    public void cancelFinishes() {
        video_downloader_HolderActivity holder = hold(shared());
        // The idle lets the cancel handling run before finishing is checked.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(holder.isFinishing());
    }

    /** Leaves the shared address alone until the holder starts its service, and runs that. */
    private video_downloader_HolderService leaveAlone() throws Exception {
        video_downloader_HolderActivity holder = hold(shared());
        // The loop polls wall-clock time every 50 ms for up to four start delays and stops early
        // once the holder is finishing. If no service was started by then, start is null and the
        // assert after the next line throws.
        for (long end = System.currentTimeMillis() + 4 * video_downloader_HolderActivity.START_DELAY;
                !holder.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(video_downloader_HolderService.class.getName(), start.getComponent().getClassName());
        // create() and then startCommand with flags 0 and start id 1 run the service as the system
        // would; get() returns it for the notification checks.
        return Robolectric.buildService(video_downloader_HolderService.class, start).create().startCommand(0, 1).get();
    }

    @Test
    public void leftAloneTheAddressLoadsInTheServiceUntilItsNotificationStopsIt() throws Exception {
        video_downloader_HolderService service = leaveAlone();
        // The service's tab is the only entry, because the tabs were cleared and no browser is
        // running.
        WebView tab = (WebView) DownloadController.get(0);
        assertEquals(URL, shadowOf(tab).getLastLoadedUrl());
        // A resource load is fed through the tab's own WebViewClient before serviceRunning is
        // checked.
        shadowOf(tab).getWebViewClient().onLoadResource(tab, URL);
        assertTrue(AppGlobals.serviceRunning);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(video_downloader_BrowserActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The first notification action is sent directly; after the idle it must have cleared
        // serviceRunning, dropped the tab and stopped the service.
        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppGlobals.serviceRunning);
        assertFalse(DownloadController.tabs.contains(tab));
        assertEquals(video_downloader_HolderService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void theNotificationOpensTheBrowserWithTheServicesTab() throws Exception {
        video_downloader_HolderService service = leaveAlone();
        BrowserTab tab = DownloadController.get(0);
        // The content intent saved in the notification's PendingIntent is what the browser is
        // launched with.
        Intent open = shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent();
        video_downloader_BrowserActivity browser = Robolectric.buildActivity(video_downloader_BrowserActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The count of 2 is the service's tab plus the tab the browser opens at startup.
        assertEquals("2", browser.tabCountView.getText().toString());
        browser.tabCountView.performClick();
        // Opening the tab switcher must move the service tab's album view into tabContainer.
        assertSame(browser.tabContainer, tab.getAlbumView().getParent());
        tab.getAlbumView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(tab, browser.currentTab);
        // Switching to the service's tab shows its address in the input box.
        assertEquals(URL, video_downloader_BrowserActivity.getInputBox(browser).getText().toString());
    }
}
