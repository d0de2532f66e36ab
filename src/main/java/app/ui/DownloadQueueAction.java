/*
 * Shares state with the other listeners of the same surah download. AudioPlayer.selectedAyahs
 * collects finished positions, and the caller's pendingItems list holds outstanding positions as
 * strings. Every completion posts a ProgressRunnable with the total and finished counts to the UI
 * thread. Only the completion that brings the count up to AudioPlayer.ayahCount also reports
 * success and rebuilds the playlist.
 */
package app.ui;

import android.app.Activity;
import app.download.DownloadListener;

import java.util.ArrayList;

import app.cloud.QuranDatabase;
import app.download.DownloadConfig;
import app.download.ProgressRunnable;
import app.download.DownloadError;
import app.popup.AppUtils;

/**
 * Handles the result of one queued audio download of a surah.
 * Records the finished item and reports progress; once all items of the surah are in,
 * completes the download and shows a success message.
 */
public final class DownloadQueueAction extends DownloadListener {
    public final int position;
    public final DownloadConfig completionCallback;
    public final ArrayList pendingItems;

    public DownloadQueueAction(int position, ArrayList pendingItems, DownloadConfig completionCallback) {
        this.position = position;
        this.pendingItems = pendingItems;
        this.completionCallback = completionCallback;
    }

    @Override
    public void onDownloadComplete() {
        AudioPlayer.selectedAyahs.add(this.position);
        // The position is removed in string form, for example 7 becomes "7"; an Integer would
        // never equal a String entry.
        pendingItems.remove("" + this.position);
        ((Activity) AppUtils.context).runOnUiThread(
                new ProgressRunnable(completionCallback, AudioPlayer.ayahCount, AudioPlayer.selectedAyahs.size()));
        // For example, with ayahCount 7 the seventh recorded position triggers completion, and the
        // first six only post progress.
        if (AudioPlayer.selectedAyahs.size() >= AudioPlayer.ayahCount) {
            ((Activity) AppUtils.context).runOnUiThread(() -> {
                completionCallback.onComplete(true);
                String message = "سورة " + QuranDatabase.getSurahArabicName(AudioPlayer.surahNumber);
                app.azkar.ui.AppUtils.showSuccessMessage(String.format("بە سەركەوتووی %s داگیرا", message));
                AudioPlayer.preparePlaylist();
            });
        }
    }

    @Override
    public void onError(DownloadError error) {
        // An error removes the position from the pending list and reports failure directly on the
        // calling thread; selectedAyahs is left unchanged.
        pendingItems.remove("" + this.position);
        completionCallback.onComplete(false);
        String errorMessage = error.message;
    }
}
