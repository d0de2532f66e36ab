/*
 * Callback that reports per-surah download progress: invoke posts a ProgressToastRunnable to the
 * UI thread, which reads this listener's downloader name, shared downloaded list and total.
 */
package app.audio;

import android.app.Activity;

import java.util.ArrayList;

import app.popup.AppUtils;
import app.callback.Callback;

public final class DownloadCountListener extends Callback {
    public final SurahAudioDownloader downloader;
    public final ArrayList<String> downloadedList;
    /**
     * The surah's ayah count, shown as the denominator of the progress text.
     */
    public final int totalCount;

    public DownloadCountListener(SurahAudioDownloader surahAudioDownloader, ArrayList<String> arrayList, int i) {
        this.downloader = surahAudioDownloader;
        this.downloadedList = arrayList;
        this.totalCount = i;
    }

    @Override // app.callback.Callback
    public final void invoke() {
        ((Activity) AppUtils.context).runOnUiThread(new ProgressToastRunnable(this));
    }
}
