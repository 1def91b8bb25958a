/*
 * Drives the browser activity's bottom navigation under Robolectric and checks the Progress and
 * Finished screens against real downloads. fetch pulls files from a local MockWebServer into the
 * storage download directory. The tests then click rows, buttons, menus and dialogs and read
 * status text, files on disk and started intents. Downloads run on other threads, so the helpers
 * pump the main looper after each step and waitUntil polls until a status appears.
 */
package app.dialog.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elberio.storysaverwpvideodownload.R;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.VideoPlayActivity;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_BrowserActivity;
import com.elberio.storysaverwpvideodownload.video_downloader_MyApplicaionclass;
import com.tonyodev.fetch2.Request;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.listeners.FinishedFragment.DownloadAdapter;
import app.util.StorageUtils;
import app.video.download.RetryClickListener;
import app.video.download.DownloadListAdapter.DownloadViewHolder;

/** The Progress and Finished screens as the bottom navigation opens them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreensTest {
    private final MockWebServer server = new MockWebServer();
    private video_downloader_BrowserActivity browser;
    private String dir;
    /**
     * Written by the test thread and read on the server's dispatch thread, hence volatile. A
     * request whose path equals it gets a 404; it matches no request until a test sets it.
     */
    private volatile String missing = "";

    @Before
    public void setUp() throws Exception {
        // Each download is 400 KB sent at 40 KB a second, so it is still running while the test acts.
        server.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals(missing)) return new MockResponse().setResponseCode(404);
                // Paths under /slow get 400000 bytes, about 10 s at 4000 bytes per 100 ms. Any
                // other path gets 1000 bytes, which fits inside the first 4000-byte chunk.
                int size = request.getPath().startsWith("/slow") ? 400000 : 1000;
                return new MockResponse().setBody(new Buffer().write(new byte[size])).throttleBody(4000, 100, TimeUnit.MILLISECONDS);
            }
        });
        // Port 0 lets the system pick a free port; server.url later builds request URLs with it.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // Static fields, reset so each test starts with no badge count and no pending download
        // ids.
        video_downloader_MyApplicaionclass.itemCount = 0;
        video_downloader_MyApplicaionclass.downloadIds.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        browser = Robolectric.buildActivity(video_downloader_BrowserActivity.class).setup().get();
        dir = StorageUtils.getDownloadDirectory();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void navigationSwitchesScreens() {
        open(R.id.navigation_finished);
        assertTrue(browser.currentFragment instanceof FinishedFragment);
        assertEquals(View.VISIBLE, browser.fragmentContainer.getVisibility());
        open(R.id.navigation_progress);
        assertTrue(browser.currentFragment instanceof ProgressFragment);
        // Tab hides the fragment container and, on this first tap, the tab switcher too; the
        // second tap shows the switcher.
        open(R.id.navigation_tab);
        assertEquals(View.GONE, browser.fragmentContainer.getVisibility());
        assertEquals(View.GONE, video_downloader_BrowserActivity.tabSwitcher.getVisibility());
        open(R.id.navigation_tab);
        assertEquals(View.VISIBLE, video_downloader_BrowserActivity.tabSwitcher.getVisibility());
    }

    @Test
    public void progressFollowsPauseResumeAndDelete() throws Exception {
        File file = download("slow.mp4");
        TextView badge = video_downloader_BrowserActivity.bottomNavigation.findViewById(R.id.badge_text_view);
        assertEquals("1", badge.getText().toString());

        open(R.id.navigation_progress);
        // Opening Progress resets the counter to zero and removes the badge view, so the lookup
        // finds nothing.
        assertEquals(0, video_downloader_MyApplicaionclass.itemCount);
        assertNull(video_downloader_BrowserActivity.bottomNavigation.findViewById(R.id.badge_text_view));
        ProgressFragment progress = (ProgressFragment) browser.currentFragment;
        waitUntil(() -> "Downloading".equals(row(progress).statusView.getText().toString()));
        assertEquals("slow.mp4", row(progress).titleView.getText().toString());

        // The same action button pauses a running row and resumes a paused one.
        row(progress).actionButton.performClick();
        waitUntil(() -> "Paused".equals(row(progress).statusView.getText().toString()));
        row(progress).actionButton.performClick();
        waitUntil(() -> "Downloading".equals(row(progress).statusView.getText().toString()));

        // Cancel asks first; after confirming, the row disappears and the partly written file is
        // deleted.
        row(progress).cancelButton.performClick();
        confirm();
        assertEquals(0, progress.adapter.getItemCount());
        assertFalse(file.exists());
    }

    @Test
    public void failedDownloadRetriesFromItsRow() throws Exception {
        // Set before enqueueing, so the first request gets a 404 and the row ends in Error.
        missing = "/late.mp4";
        File file = download("late.mp4");
        open(R.id.navigation_progress);
        ProgressFragment progress = (ProgressFragment) browser.currentFragment;
        waitUntil(() -> "Error".equals(row(progress).statusView.getText().toString()));
        assertTrue(shadowOf(row(progress).actionButton).getOnClickListener() instanceof RetryClickListener);
        // Cleared before the retry, so the second request gets the 1000-byte body checked by the
        // file length below.
        missing = "";
        row(progress).actionButton.performClick();
        waitUntil(() -> "Done".equals(row(progress).statusView.getText().toString()));
        assertEquals(1000, file.length());
    }

    @Test
    public void finishedTapPlaysTheFile() throws Exception {
        File done = download("done.mp4");
        // The id set empties once done.mp4 completes; placed.mp4 is created and the slow download
        // started only after that.
        waitUntil(() -> video_downloader_MyApplicaionclass.downloadIds.isEmpty());
        File placed = place("placed.mp4");
        download("slow.mp4");

        DownloadAdapter adapter = finished();
        // Two rows, done.mp4 and the placed file; the slow download that is still running is not
        // listed.
        assertEquals(2, adapter.getItemCount());
        assertEquals(done.getPath(), DownloadAdapter.downloads.get(0).path);
        finishedRow(1).performClick();

        // Tapping row 1 starts an activity whose intent carries the path under "videoplay11" and
        // the row position under "position". VideoPlayActivity built from that intent loads and
        // plays that path.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(placed.getPath(), intent.getStringExtra("videoplay11"));
        assertEquals(1, intent.getIntExtra("position", -1));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals(placed.getPath(), shadowOf(player.videoView).getVideoPath());
        assertTrue(player.videoView.isPlaying());
    }

    @Test
    public void renameRefusesBlankAndExistingNames() throws Exception {
        File a = place("a.mp4");
        place("b.mp4");
        DownloadAdapter adapter = finished();

        // Blank and taken names leave a.mp4 in place. "b" clashes because b.mp4 exists, and "c"
        // becomes c.mp4.
        rename("");
        assertEquals("Name cannot be blank", ShadowToast.getTextOfLatestToast());
        rename("b");
        assertEquals("File name already exists", ShadowToast.getTextOfLatestToast());
        assertTrue(a.exists());
        rename("c");
        assertFalse(a.exists());
        assertTrue(new File(dir, "c.mp4").exists());
        assertEquals("c.mp4", DownloadAdapter.downloads.get(0).name);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void selectAllAndDeleteSelected() throws Exception {
        File a = place("a.mp4");
        File b = place("b.mp4");
        DownloadAdapter adapter = finished();
        FinishedFragment fragment = adapter.fragment;

        // A long click enters selection mode; the next assert expects the list view hidden while
        // it lasts.
        finishedRow(0).performLongClick();
        assertTrue(adapter.selectionMode);
        assertEquals(View.GONE, fragment.listView.getVisibility());
        // Menu actions are fed straight to the action-mode callback instead of tapping toolbar
        // items.
        adapter.actionModeCallback.onActionItemClicked(adapter.actionMode, adapter.selectAllItem);
        assertEquals(2, adapter.selectedPositions.size());
        adapter.actionModeCallback.onActionItemClicked(adapter.actionMode, adapter.actionMode.getMenu().findItem(R.id.delete));
        confirm();

        assertFalse(a.exists() || b.exists());
        assertEquals(0, adapter.getItemCount());
        assertFalse(adapter.selectionMode);
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        assertEquals(View.VISIBLE, fragment.listView.getVisibility());
    }

    /**
     * Enqueues a fetch request for /name into dir and returns the target file at once, without
     * waiting for the download.
     */
    private File download(String name) {
        File file = new File(dir, name);
        video_downloader_MyApplicaionclass.fetch.enqueue(new Request(server.url("/" + name).toString(), file.getPath()), null, null);
        idle();
        return file;
    }

    /**
     * Creates an empty file in dir; the assert fails if it already exists.
     */
    private File place(String name) throws Exception {
        File file = new File(dir, name);
        assertTrue(file.createNewFile());
        return file;
    }

    private void open(int item) {
        video_downloader_BrowserActivity.bottomNavigation.findViewById(item).performClick();
        idle();
    }

    private DownloadAdapter finished() {
        open(R.id.navigation_finished);
        return ((FinishedFragment) browser.currentFragment).adapter;
    }

    private View finishedRow(int position) {
        // The row must already be laid out, since a missing holder makes .itemView throw.
        return ((FinishedFragment) browser.currentFragment).listView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static DownloadViewHolder row(ProgressFragment progress) {
        return (DownloadViewHolder) progress.listView.findViewHolderForAdapterPosition(0);
    }

    /** Picks Rename in the row menu of the first video and enters name. */
    private void rename(String name) {
        DownloadAdapter.ViewHolder holder = (DownloadAdapter.ViewHolder) ((FinishedFragment) browser.currentFragment).listView.findViewHolderForAdapterPosition(0);
        holder.moreButton.performClick();
        // The row menu is shown in a popup window; its ListView is found by searching the popup's
        // content.
        ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        int position = 0;
        while (((MenuItem) menu.getAdapter().getItem(position)).getItemId() != R.id.rename) {
            position++;
        }
        menu.performItemClick(null, position, 0);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(name);
        confirm();
    }

    /**
     * Depth-first search that checks the view itself, then each child in order, returning the
     * first match or null.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times with 25 ms sleeps, about 5 s in all, pumping the main looper each
        // round so callbacks posted from download threads run. The final assert fails if the
        // condition still does not hold.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper, so UI updates are applied before the
        // next check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
