/*
 * Tests how the browser finds videos among the resources a page loads and turns them into
 * downloads. Each test calls load, which hands resource addresses to the tab's WebView client and
 * waits until the download button is fully opaque and pageUrl names the found address. A click on
 * that button then does one of two things: for a JSON address it fetches the qualities into the
 * sheet that Toaster holds, and for a plain file it offers that file. A fresh local MockWebServer
 * answers every request by path suffix, and the static tab list and started flag are reset before
 * the activity is built. waitUntil alternates idling the main looper with short sleeps, so results
 * posted back to the main thread are delivered between checks.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;
import com.elberio.storysaverwpvideodownload.video_downloader_MyApplicaionclass;
import com.tonyodev.fetch2.Download;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.StorageUtils;
import app.util2.Toaster;
import app.video.download.QualityListAdapter;

/**
 * Robolectric's WebView fetches nothing, so the tests call the tab's onLoadResource hook the way the
 * WebView does for each address a page loads; the addresses are served by a local MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetectionTest {
    // A quality entry keeps the text after its last ':', so its address has no port.
    private static final String JSON = "{\"title\":\"Clip\",\"qualities\":{"
            + "\"auto\":[{\"type\":\"application/x-mpegURL\",\"url\":\"https://127.0.0.1/clip.m3u8\"}],"
            + "\"720\":[{\"type\":\"application/x-mpegURL\"},{\"type\":\"video/mp4\",\"url\":\"https://127.0.0.1/clip.mp4\"}],"
            + "\"380\":[{\"type\":\"application/x-mpegURL\"},{\"type\":\"video/mp4\",\"url\":\"https://127.0.0.1/low.mp4\"}]}}";
    // Too little follows the entry's last ':' to rebuild an address from it.
    private static final String SHORT = "{\"title\":\"Clip\",\"qualities\":{\"240\":[{},{\"u\":1}]}}";

    /**
     * Started in start and shut down in stop on a port picked at random, so every address is built
     * through url.
     */
    private final MockWebServer server = new MockWebServer();
    private video_downloader_BrowserActivity browser;

    @Before
    public void start() throws Exception {
        // Answers by path suffix: a ".json" path gets SHORT when it contains "short" and JSON
        // otherwise, a ".mp4" path gets ten digits as video/mp4, and anything else gets a tiny
        // stylesheet.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Only GET is refused for "gone", so a HEAD to "/video-gone.json" still reports
                // application/json. The address can therefore be detected even though fetching its
                // qualities fails.
                if (path.contains("gone") && request.getMethod().equals("GET")) {
                    return new MockResponse().setResponseCode(404);
                }
                String body = path.endsWith(".json") ? (path.contains("short") ? SHORT : JSON) : path.endsWith(".mp4") ? "0123456789" : "p {}";
                MockResponse response = new MockResponse().setHeader("Content-Type",
                        path.endsWith(".json") ? "application/json" : path.endsWith(".mp4") ? "video/mp4" : "text/css");
                // A HEAD request gets only the Content-Length of the body a GET would carry, for
                // example 10 for any ".mp4" path, and no body.
                return request.getMethod().equals("HEAD") ? response.setHeader("Content-Length", body.length()) : response.setBody(body);
            }
        });
        // Port 0 lets the system choose a free port on the loopback address.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // Both values are static and outlive a test, so they are reset before the activity is
        // built; otherwise tabs or a started download from an earlier test would leak in.
        DownloadController.tabs.clear();
        DownloadController2.downloadStarted = false;
        // Granted before setup, so the permission is already held while the activity is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        browser = Robolectric.buildActivity(video_downloader_BrowserActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void foundQualitiesAreListedAndTheChosenOneIsDownloaded() throws Exception {
        load("/video.json");
        browser.downloadButton.performClick();
        // The quality list's adapter appearing is the sign this test waits for that the JSON was
        // fetched and parsed.
        waitUntil(() -> Toaster.downloadList.getAdapter() != null);
        // "auto" has a single entry and is left out; the others keep their order, with a "p".
        assertEquals(Arrays.asList("720p", "380p"), ((QualityListAdapter) Toaster.downloadList.getAdapter()).qualities);
        assertEquals("Clip", Toaster.titleText.getText().toString());

        RecyclerView list = Toaster.downloadList;
        // A RecyclerView creates its row views only during layout, so the list is measured (480
        // wide, up to 800 tall) and laid out by hand. Row 0 is then "720p".
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        // Choosing the 720p row must close the sheet and start a download of that quality's mp4
        // entry.
        list.getChildAt(0).performClick();
        assertFalse(Toaster.bottomSheetDialog.isShowing());
        assertTrue(DownloadController2.downloadStarted);
        // Port 443 of 127.0.0.1 serves nothing, so only the request is checked here.
        Download download = download();
        assertEquals("https://127.0.0.1/clip.mp4", download.getUrl());
        // The expected name joins the address's base name, the chosen quality and the extension:
        // "clip" + "720p" + ".mp4" gives "clip720p.mp4".
        assertEquals(new File(StorageUtils.getDownloadDirectory(), "clip720p.mp4").getPath(), download.getFile());
    }

    @Test
    public void plainVideoIsOfferedAndDownloaded() throws Exception {
        load("/clip.mp4");
        browser.downloadButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // For a plain file the sheet title is the file name without its extension: "clip.mp4"
        // shows as "clip".
        assertEquals("clip", ((TextView) sheet.findViewById(R.id.tvTitleLayoutDownloadSheetList)).getText().toString());
        sheet.findViewById(R.id.imgIcDownload).performClick();
        assertFalse(sheet.isShowing());
        File file = new File(StorageUtils.getDownloadDirectory(), "clip.mp4");
        // Waits until all ten bytes served for ".mp4" are on disk and the browser has recorded a
        // size. "10 B" below is that ten-byte length as formatted text.
        waitUntil(() -> file.length() == 10 && browser.fileSize != null);
        assertEquals("0123456789", new String(Files.readAllBytes(file.toPath())));
        assertEquals("10 B", browser.fileSize);
        assertTrue(DownloadController2.downloadStarted);
    }

    @Test
    public void onlyVideosOffYouTubeAreListed() {
        DownloadController2 controller = browser.downloadController;
        // A stylesheet resource must be passed over, and an mp4 loaded while currentUrl is the
        // watch page must be ignored as well.
        new VideoSniffer(controller, browser, url("/style.css"), url("/page.html"), "Page", url("/style.css")).run();
        controller.currentUrl = "https://www.youtube.com/watch?v=1";
        new VideoSniffer(controller, browser, url("/clip.mp4"), controller.currentUrl, "Tube", url("/clip.mp4")).run();
        idle();
        // Neither sniffer reported anything, so pageUrl stays null and the button keeps its dimmed
        // 0.4 alpha.
        assertNull(controller.pageUrl);
        assertEquals(0.4f, browser.downloadButton.getAlpha(), 0);
        // A video is found, so only the YouTube page can make the site dialog show.
        controller.pageUrl = url("/clip.mp4");
        browser.downloadButton.performClick();
        assertTrue(Toaster.dialog.isShowing());
        assertEquals("Youtube is not supported", ((TextView) Toaster.dialog.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void failedQualityFetchOffersTryAgain() {
        // Both paths end in "Try again": one because its GET returns 404, the other because SHORT
        // has too little after its last ':' to rebuild an address.
        for (String path : new String[]{"/video-gone.json", "/video-short.json"}) {
            load(path);
            browser.downloadButton.performClick();
            waitUntil(() -> "Try again".equals(Toaster.progressText.getText().toString()));
            // After the failure the spinner is hidden, leaving only the retry text.
            assertEquals(View.GONE, Toaster.progressBar.getVisibility());
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    /** Loads a page whose resources include path and waits until the browser shows a video was found. */
    private void load(String path) {
        WebView tab = video_downloader_BrowserActivity.getCurrentWebView(browser);
        // The shadow WebView only records this load, so the resource callbacks below stand in for
        // what a page would request.
        tab.loadUrl(url("/page.html"));
        // A stylesheet goes first so that each test also passes a non-video resource before the
        // one under test.
        shadowOf(tab).getWebViewClient().onLoadResource(tab, url("/style.css"));
        shadowOf(tab).getWebViewClient().onLoadResource(tab, url(path));
        // Requires both the fully opaque button and pageUrl equal to the exact served address, so
        // a different resource found earlier cannot satisfy the wait.
        waitUntil(() -> browser.downloadButton.getAlpha() == 1f && url(path).equals(video_downloader_BrowserActivity.pageUrl));
    }

    /**
     * getDownloads answers through a callback, so an AtomicReference carries the list out of the
     * lambda. The last entry is returned, and an empty list makes get(-1) throw
     * IndexOutOfBoundsException.
     */
    private static Download download() {
        AtomicReference<List<Download>> downloads = new AtomicReference<>();
        video_downloader_MyApplicaionclass.fetch.getDownloads(downloads::set);
        waitUntil(() -> downloads.get() != null);
        return downloads.get().get(downloads.get().size() - 1);
    }

    /**
     * Up to 200 rounds of idling plus a 25 ms sleep, about five seconds, stopping as soon as the
     * condition holds. The final assert fails the test if it never does, and an interrupt also
     * ends the test as an AssertionError.
     */
    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Runs every task already queued on the main looper, such as callbacks posted there by
     * background work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
