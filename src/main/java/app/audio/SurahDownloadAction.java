/*
 * Starts the download of one surah's audio after the user confirms in a yes/no dialog.
 * Confirmation opens a progress dialog and then branches on the qari. Single-file qaris fetch one
 * three-digit mp3 through Downloader, with a SurahDownloadListener reporting progress and the
 * outcome. Per-ayah qaris get a new thread that runs SurahAudioDownloader. ActionClickListener
 * calls invoke from the row's download button.
 */
package app.audio;

import android.app.Activity;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.AudioSurahListActivity;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;
import app.surahlist.SurahInfo;
import app.ui.DialogHelper;
import app.callback.Callback;
import app.download.Downloader;

public final class SurahDownloadAction extends Callback {
    public final SurahInfo surah;

    public SurahDownloadAction(SurahInfo surahInfo) {
        this.surah = surahInfo;
    }

    @Override // app.callback.Callback
    public final void invoke() {
        DialogHelper.showYesNoDialog("\u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646", "\u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0644\u06d5 \u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u06a9\u0627\u0646\u06cc \u0633\u0648\u0631\u0629 " + this.surah.name + "\u061f ", new Callback() {
            @Override // app.callback.Callback
            public final void onConfirm() {
                // The surah number picks the file; the Arabic name labels the dialog and the
                // download.
                int i = SurahDownloadAction.this.surah.number;
                String arabicName = QuranDatabase.getSurahArabicName(i);
                DialogHelper.showProgressTitle("\u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646");
                DialogHelper.updateMessage("\u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646\u06cc \u0633\u0648\u0631\u0629 " + arabicName + "\n\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5");
                if (QuranDatabase.isSingleAudio(AudioSurahListActivity.qariId)) {
                    ((Activity) AppUtils.context).runOnUiThread(new SurahToastRunnable(arabicName));
                    String surahArabicName = QuranDatabase.getSurahArabicName(i);
                    StringBuilder sb = new StringBuilder();
                    // A slash separates the base URL from the file name (as in SurahAudioDownloader).
                    sb.append(QuranDatabase.getAudioUrl(AudioSurahListActivity.qariId));
                    sb.append("/");
                    // String.format follows the default locale, so the digits go through
                    // toEnglishDigits; surah 7 gives 007.mp3, requested as baseUrl/007.mp3.
                    sb.append(AppUtils.toEnglishDigits(String.format("%03d.mp3", Integer.valueOf(i))));
                    // The file is saved under mp3/ plus the qari's English name, with the surah
                    // label as the download title.
                    Downloader.download(sb.toString(), "mp3/" + QuranDatabase.getEnglishName(AudioSurahListActivity.qariId), AppUtils.toEnglishDigits(String.format("%03d.mp3", Integer.valueOf(i))), "\u0633\u0648\u0631\u0629 " + surahArabicName, true, false, false, new SurahDownloadListener(surahArabicName, i));
                    // Returning here keeps the per-ayah thread below from starting for single-file
                    // qaris.
                    return;
                }
                String surahArabicName2 = QuranDatabase.getSurahArabicName(i);
                // The per-ayah downloader polls and sleeps, so it runs on its own thread rather
                // than inside this callback.
                new Thread(new SurahAudioDownloader(i, surahArabicName2)).start();
            }
        });
    }
}
