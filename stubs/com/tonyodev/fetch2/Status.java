// Stand-in for Fetch2's com.tonyodev.fetch2.Status: the state of a download.
package com.tonyodev.fetch2;

public enum Status {
    /**
     * Fetch2 also has CANCELLED.
     */
    NONE, ADDED, QUEUED, DOWNLOADING, PAUSED, COMPLETED, FAILED, REMOVED, DELETED
}
