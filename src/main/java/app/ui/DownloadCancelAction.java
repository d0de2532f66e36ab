package app.ui;

import android.app.Activity;
import android.support.v4.media.a_2;

import app.cloud.QuranDatabase;
import app.errors.DownloadError;
import app.notice.MessageToast;
import app.popup.AppUtils;

public final class DownloadCancelAction extends a_2 {

    public DownloadCancelAction() {
        super(0);
    }

    /**
     * Announces success, then on the UI thread rebuilds the playlist before emptying and nulling
     * selectedAyahs, so later readers of it must handle null.
     */
    @Override
    public void I() {
        String message = "سورة " + QuranDatabase.getSurahArabicName(AudioPlayer.surahNumber);
        MessageToast.showSuccessMessage(String.format("بە سەركەوتووی %s داگیرا", message));
        ((Activity) AppUtils.context).runOnUiThread(() -> {
            AudioPlayer.preparePlaylist();
            AudioPlayer.selectedAyahs.clear();
            AudioPlayer.selectedAyahs = null;
        });
    }

    /**
     * The failure text carries the error's own message on a second line.
     */
    @Override
    public void J(DownloadError error) {
        String message = "سورة " + QuranDatabase.getSurahArabicName(AudioPlayer.surahNumber);
        MessageToast.showErrorMessage(String.format("نەتوانرا %s داگیرێت", message) + "\n" + error.message);
    }
}
