/*
 * Reports the end of a whole-surah audio download, naming the surah from AudioPlayer.surahNumber.
 * On success it shows a message, then on the UI thread rebuilds the playlist and drops the
 * selected-ayah list. On error it shows the surah name together with the download error message.
 */
package app.ui;

import android.app.Activity;
import app.download.DownloadListener;

import app.cloud.QuranDatabase;
import app.download.DownloadError;
import app.popup.AppUtils;

public final class DownloadCancelAction extends DownloadListener {

    public DownloadCancelAction() {
    }

    @Override
    public void onDownloadComplete() {
        String message = "سورة " + QuranDatabase.getSurahArabicName(AudioPlayer.surahNumber);
        app.azkar.ui.AppUtils.showSuccessMessage(String.format("بە سەركەوتووی %s داگیرا", message));
        ((Activity) AppUtils.context).runOnUiThread(() -> {
            AudioPlayer.preparePlaylist();
            // The list is cleared and then set to null, so later readers of
            // AudioPlayer.selectedAyahs must handle null until it is set again.
            AudioPlayer.selectedAyahs.clear();
            AudioPlayer.selectedAyahs = null;
        });
    }

    @Override
    public void onError(DownloadError error) {
        String message = "سورة " + QuranDatabase.getSurahArabicName(AudioPlayer.surahNumber);
        app.azkar.ui.AppUtils.showErrorMessage(String.format("نەتوانرا %s داگیرێت", message) + "\n" + error.message);
    }
}
