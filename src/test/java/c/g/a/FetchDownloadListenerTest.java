/*
 * Exercises the download manager held by the application class against a local MockWebServer,
 * together with the listener that keeps its static downloadIds and itemCount. Each test resets
 * those counters, enqueues a request whose file lies in a temporary folder, and polls with waitFor
 * until the download reaches the expected end status. The completed case checks the bytes on disk
 * and that the listener removed the id and brought itemCount back to zero.
 */
package c.g.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elberio.storysaverwpvideodownload.video_downloader_MyApplicaionclass;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The download manager that the application class starts, with its listener. */
@RunWith(RobolectricTestRunner.class)
public class FetchDownloadListenerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free loopback port for each test.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // The counters are static, so downloads of earlier tests may still be counted.
        video_downloader_MyApplicaionclass.downloadIds.clear();
        video_downloader_MyApplicaionclass.itemCount = 0;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Queries all downloads up to 200 times, 50 ms apart, about ten seconds, and returns the one
     * with this id once it reaches end. The looper is idled after each query so a callback posted
     * to the main thread is delivered. On timeout, the AssertionError shows the last state seen,
     * or null.
     */
    private Download waitFor(int id, Status end) throws Exception {
        AtomicReference<Download> found = new AtomicReference<>();
        for (int i = 0; i < 200; i++) {
            video_downloader_MyApplicaionclass.fetch.getDownloads(list -> {
                for (Download d : list) if (d.getId() == id) found.set(d);
            });
            shadowOf(Looper.getMainLooper()).idle();
            if (found.get() != null && found.get().getStatus() == end) return found.get();
            Thread.sleep(50);
        }
        throw new AssertionError("download did not end " + end + ": " + found.get());
    }

    @Test
    public void downloadsFileAndReportsItComplete() throws Exception {
        byte[] body = new byte[50000];
        // The byte cast wraps, so the pattern repeats every 256 bytes: index 300 holds 44.
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        // Throttled to 10,000 bytes per 100 ms, so the 50,000 bytes arrive in about five chunks
        // over roughly half a second.
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)).throttleBody(10000, 100, java.util.concurrent.TimeUnit.MILLISECONDS));
        File file = new File(folder.getRoot(), "clip.mp4");
        Request request = new Request(server.url("/clip.mp4").toString(), file.getPath());

        video_downloader_MyApplicaionclass.fetch.enqueue(request, null, null);
        // Idling lets the listener's added event run before the id is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video_downloader_MyApplicaionclass.downloadIds.contains(request.getId()));

        Download done = waitFor(request.getId(), Status.COMPLETED);
        assertEquals(body.length, done.getDownloaded());
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        // The listener must drop the id once the download completes.
        assertTrue(!video_downloader_MyApplicaionclass.downloadIds.contains(request.getId()));
        assertEquals(0, video_downloader_MyApplicaionclass.itemCount);
    }

    @Test
    public void failedAddressEndsFailed() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        File file = new File(folder.getRoot(), "missing.mp4");
        Request request = new Request(server.url("/missing.mp4").toString(), file.getPath());

        video_downloader_MyApplicaionclass.fetch.enqueue(request, null, null);

        waitFor(request.getId(), Status.FAILED);
        // The failed download may leave no file at all or an empty one.
        assertTrue(!file.exists() || file.length() == 0);
    }
}
