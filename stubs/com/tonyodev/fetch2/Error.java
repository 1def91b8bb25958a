// Stand-in for Fetch2's com.tonyodev.fetch2.Error: why an enqueue or a download failed.
package com.tonyodev.fetch2;

public enum Error {
    /**
     * Fetch2 defines many more values.
     */
    UNKNOWN, REQUEST_ALREADY_EXIST, HTTP_NOT_FOUND
}
