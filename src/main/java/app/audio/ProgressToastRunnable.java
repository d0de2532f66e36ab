/*
 * UI-thread step for DownloadCountListener: it rebuilds the dialog message from the surah name and
 * a count such as 12/286. The list size is read when the runnable executes, not when it was
 * posted.
 */
package app.audio;

import app.ui.DialogHelper;

public final class ProgressToastRunnable implements Runnable {
    public final DownloadCountListener countListener;

    public ProgressToastRunnable(DownloadCountListener downloadCountListener) {
        this.countListener = downloadCountListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DownloadCountListener downloadCountListener = this.countListener;
        DialogHelper.updateMessage("\u0633\u0648\u0631\u0629 " + downloadCountListener.downloader.surahName + "\n" + downloadCountListener.downloadedList.size() + "/" + downloadCountListener.totalCount);
    }
}
