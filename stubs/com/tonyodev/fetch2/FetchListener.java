// Stand-in for Fetch2's com.tonyodev.fetch2.FetchListener: download events, called on the main thread.
package com.tonyodev.fetch2;

/**
 * Fetch2 declares more callbacks.
 */
public interface FetchListener {
    void onAdded(Download download);

    void onQueued(Download download, boolean waitingOnNetwork);

    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onPaused(Download download);

    void onResumed(Download download);

    void onCompleted(Download download);

    void onError(Download download, Error error, Throwable throwable);

    void onDeleted(Download download);
}
