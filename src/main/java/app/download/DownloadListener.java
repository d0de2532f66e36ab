package app.download;

/**
 * Receives the outcome of one Downloader.download call, on the main thread. Every hook does
 * nothing by default.
 */
public abstract class DownloadListener {
    /** The file is complete in its folder. */
    public void onDownloadComplete() {
    }

    /** The download failed; no file was written. */
    public void onError(DownloadError error) {
    }

    /** More bytes arrived. */
    public void onProgress(DownloadProgress progress) {
    }
}
