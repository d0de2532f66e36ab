package app.download;

/**
 * Why a download failed, handed to DownloadListener.onError.
 */
public final class DownloadError {
    public final String message;

    public DownloadError(String message) {
        this.message = message;
    }
}
