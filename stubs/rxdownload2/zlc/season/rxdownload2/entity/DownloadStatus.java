/*
 * Stand-in for RxDownload2 (zlc.season.rxdownload2), which no registry serves: only the members
 * this app calls.
 */
package zlc.season.rxdownload2.entity;

/**
 * How far a download has got.
 */
public class DownloadStatus {

    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    /**
     * Bytes written so far.
     */
    public long getDownloadSize() {
        return downloadSize;
    }

    /**
     * The file size in bytes, or -1 while the server hasn't said.
     */
    public long getTotalSize() {
        return totalSize;
    }
}
