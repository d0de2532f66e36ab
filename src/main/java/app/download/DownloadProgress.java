package app.download;

/**
 * Bytes received so far and the expected size (-1 when the server does not say), handed to
 * DownloadListener.onProgress.
 */
public final class DownloadProgress {
    public final long downloaded;
    public final long total;

    public DownloadProgress(long downloaded, long total) {
        this.downloaded = downloaded;
        this.total = total;
    }
}
