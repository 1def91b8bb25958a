// Stand-in for Fetch2's com.tonyodev.fetch2.Fetch: a download manager that keeps its downloads in
// memory, runs them over OkHttp on up to the configured number of threads and reports each change
// to its listeners and notification manager on the main thread.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class Fetch {
    private static final long PROGRESS_INTERVAL = 1000;

    private final FetchConfiguration configuration;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Downloads are kept only in this map and are lost when the process ends, whereas Fetch2
     * stores them in a database and loads them again when a Fetch is next created.
     */
    private final Map<Integer, Download> downloads = new LinkedHashMap<>();
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();

    public static class Impl {
        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Fetch(configuration);
        }
    }

    private Fetch(FetchConfiguration configuration) {
        this.configuration = configuration;
        executor = Executors.newFixedThreadPool(configuration.concurrentLimit);
    }

    /** Downloads run on any network; ALL is the only type this stand-in knows. */
    public Fetch setGlobalNetworkType(NetworkType networkType) {
        // The argument is ignored and downloads start at once, whereas Fetch2 holds a download
        // back until a network of the chosen type is available.
        return this;
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    public Fetch enqueue(final Request request, final Func<Request> func, final Func<Error> func2) {
        final Download download;
        synchronized (this) {
            if (downloads.containsKey(request.getId())) {
                download = null;
            } else {
                download = new Download(request);
                downloads.put(download.id, download);
            }
        }
        if (download == null) {
            mainHandler.post(new Runnable() {
                public void run() {
                    if (func2 != null) func2.call(Error.REQUEST_ALREADY_EXIST);
                }
            });
            return this;
        }
        report(download, Event.ADDED);
        mainHandler.post(new Runnable() {
            public void run() {
                if (func != null) func.call(request);
            }
        });
        start(download, Event.QUEUED);
        return this;
    }

    /** Hands a snapshot of every download, oldest first. */
    public Fetch getDownloads(final Func<List<Download>> func) {
        final List<Download> list = new ArrayList<>();
        synchronized (this) {
            for (Download download : downloads.values()) list.add(download.copy());
        }
        mainHandler.post(new Runnable() {
            public void run() {
                func.call(list);
            }
        });
        return this;
    }

    public Fetch pause(int id) {
        Download download;
        synchronized (this) {
            download = downloads.get(id);
            if (download == null || (download.status != Status.QUEUED && download.status != Status.DOWNLOADING)) return this;
            download.status = Status.PAUSED;
            download.worker = null;
        }
        report(download, Event.PAUSED);
        return this;
    }

    /** Starts a paused download again, from where it stopped. */
    public Fetch resume(int id) {
        Download download;
        synchronized (this) {
            download = downloads.get(id);
            if (download == null || download.status != Status.PAUSED) return this;
        }
        start(download, Event.RESUMED);
        return this;
    }

    public Fetch retry(int id) {
        Download download;
        synchronized (this) {
            download = downloads.get(id);
            if (download == null || download.status != Status.FAILED) return this;
        }
        start(download, Event.QUEUED);
        return this;
    }

    /** Forgets the download and deletes its file. */
    public Fetch delete(int id) {
        Download download = drop(id, Status.DELETED);
        if (download != null) {
            new File(download.file).delete();
            report(download, Event.DELETED);
        }
        return this;
    }

    private synchronized Download drop(int id, Status status) {
        Download download = downloads.remove(id);
        if (download != null) {
            download.status = status;
            download.worker = null;
        }
        return download;
    }

    private void start(final Download download, Event event) {
        Runnable worker = new Runnable() {
            public void run() {
                transfer(download, this);
            }
        };
        synchronized (this) {
            download.status = Status.QUEUED;
            download.worker = worker;
        }
        report(download, event);
        executor.execute(worker);
    }

    /** Runs on a pool thread; stops quietly once the download has another worker or none. */
    private void transfer(Download download, Runnable worker) {
        long offset;
        synchronized (this) {
            if (download.worker != worker) return;
            download.status = Status.DOWNLOADING;
            offset = download.downloaded;
        }
        Response response = null;
        try {
            response = configuration.httpDownloader.execute(download.url, offset);
            if (!response.isSuccessful()) {
                fail(download, worker, response.code() == 404 ? Error.HTTP_NOT_FOUND : Error.UNKNOWN,
                        new IOException("HTTP " + response.code()));
                return;
            }
            // A server that ignores the range sends the whole file again.
            if (response.code() != 206) offset = 0;
            ResponseBody body = response.body();
            File file = new File(download.file);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            synchronized (this) {
                if (download.worker != worker) return;
                download.downloaded = offset;
                download.total = body.contentLength() < 0 ? -1 : offset + body.contentLength();
            }
            byte[] buffer = new byte[8192];
            long lastTime = System.currentTimeMillis();
            long lastBytes = offset;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, offset > 0)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    synchronized (this) {
                        if (download.worker != worker) return;
                        out.write(buffer, 0, read);
                        download.downloaded += read;
                    }
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= PROGRESS_INTERVAL) {
                        long speed = (download.downloaded - lastBytes) * 1000 / (now - lastTime);
                        long eta = download.total < 0 || speed == 0 ? -1 : (download.total - download.downloaded) * 1000 / speed;
                        report(download, Event.PROGRESS, null, null, eta, speed);
                        lastTime = now;
                        lastBytes = download.downloaded;
                    }
                }
            }
            synchronized (this) {
                if (download.worker != worker) return;
                download.total = download.downloaded;
                download.status = Status.COMPLETED;
                download.worker = null;
            }
            report(download, Event.COMPLETED);
        } catch (IOException | RuntimeException e) {
            fail(download, worker, Error.UNKNOWN, e);
        } finally {
            if (response != null) response.close();
        }
    }

    private void fail(Download download, Runnable worker, Error error, Throwable throwable) {
        synchronized (this) {
            if (download.worker != worker) return;
            download.status = Status.FAILED;
            download.worker = null;
        }
        report(download, Event.ERROR, error, throwable, -1, 0);
    }

    private enum Event { ADDED, QUEUED, RESUMED, PROGRESS, PAUSED, COMPLETED, ERROR, DELETED }

    private void report(Download download, Event event) {
        report(download, event, null, null, -1, 0);
    }

    /** Tells the notification manager and every listener, on the main thread, what happened. */
    private void report(Download download, final Event event, final Error error, final Throwable throwable,
                        final long eta, final long speed) {
        final Download copy;
        synchronized (this) {
            copy = download.copy();
        }
        mainHandler.post(new Runnable() {
            public void run() {
                FetchNotificationManager notificationManager = configuration.notificationManager;
                if (notificationManager != null) {
                    if (event == Event.DELETED) {
                        notificationManager.cancelNotification(copy.id);
                    } else {
                        notificationManager.postDownloadUpdate(copy);
                    }
                }
                for (FetchListener listener : listeners) {
                    switch (event) {
                        case ADDED: listener.onAdded(copy); break;
                        // waitingOnNetwork is always false here because this stub never waits for
                        // a network, whereas Fetch2 passes true when a queued download is waiting
                        // for one.
                        case QUEUED: listener.onQueued(copy, false); break;
                        case RESUMED: listener.onResumed(copy); break;
                        case PROGRESS: listener.onProgress(copy, eta, speed); break;
                        case PAUSED: listener.onPaused(copy); break;
                        case COMPLETED: listener.onCompleted(copy); break;
                        case ERROR: listener.onError(copy, error, throwable); break;
                        case DELETED: listener.onDeleted(copy); break;
                    }
                }
            }
        });
    }
}
