package app.download;

/**
 * Moves a DownloadConfig's progress bar; posted to the UI thread.
 */
public final class ProgressRunnable implements Runnable {
    public final DownloadConfig config;
    public final int max;
    public final int progress;

    public ProgressRunnable(DownloadConfig config, int max, int progress) {
        this.config = config;
        this.max = max;
        this.progress = progress;
    }

    @Override
    public void run() {
        config.update(max, progress);
    }
}
