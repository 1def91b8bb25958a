// Stand-in for Fetch2's com.tonyodev.fetch2.Download: one download as Fetch keeps it.
package com.tonyodev.fetch2;

public class Download {
    final int id;
    final String url;
    final String file;
    final long created;
    Status status = Status.QUEUED;
    long downloaded;
    long total = -1;
    /** The transfer allowed to write; pause, retry and delete replace or drop it. */
    Runnable worker;

    Download(Request request) {
        id = request.getId();
        url = request.getUrl();
        file = request.getFile();
        created = System.currentTimeMillis();
    }

    /** A snapshot to hand out, so later changes do not show in it. */
    Download copy() {
        Download copy = new Download(id, url, file, created);
        copy.status = status;
        copy.downloaded = downloaded;
        copy.total = total;
        return copy;
    }

    private Download(int id, String url, String file, long created) {
        this.id = id;
        this.url = url;
        this.file = file;
        this.created = created;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public Status getStatus() {
        return status;
    }

    public long getDownloaded() {
        return downloaded;
    }

    /** -1 while the size is unknown. */
    public long getTotal() {
        return total;
    }

    /** Percent done, or -1 while the size is unknown. */
    public int getProgress() {
        if (total < 1) return -1;
        if (downloaded >= total) return 100;
        return (int) (downloaded * 100 / total);
    }

    public long getCreated() {
        return created;
    }

    @Override
    public String toString() {
        return "Download(id=" + id + ", url=" + url + ", file=" + file + ", status=" + status
                + ", downloaded=" + downloaded + ", total=" + total + ")";
    }
}
