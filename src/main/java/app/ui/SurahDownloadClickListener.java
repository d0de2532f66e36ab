/*
 * Click handler for downloading the current surah's audio for the selected reciter. When
 * AudioPlayer.isAyahAvailable returns false, it warns with the reciter name, with a parenthesised
 * suffix removed, and stops. It also stops when isInternetAvailable returns false. Otherwise it
 * resets AudioPlayer.selectedAyahs, shows an info message and runs AudioDownloadTask on the
 * AsyncTask thread pool.
 */
package app.ui;

import android.os.AsyncTask;
import android.view.View;

import app.cloud.QuranDatabase;
import app.download.Downloader;
import app.popup.AppUtils;

import java.util.LinkedHashSet;

public final class SurahDownloadClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        String selectedQari = QuranDatabase.getSelectedQari();

        if (!AudioPlayer.isAyahAvailable(AudioPlayer.surahNumber, selectedQari)) {
            // The pattern matches the parenthesised suffix both with and without inner spaces, and
            // trim then removes whitespace left at the ends.
            String qariName = QuranDatabase.getSelectedQari().replaceAll("\\(\u0628\u06ce \u0628\u0686\u0695\u0627\u0646\\)|\\( \u0628\u06ce \u0628\u0686\u0695\u0627\u0646 \\)", "").trim();
            app.azkar.ui.AppUtils.showWarningMessage(String.format("\u0626\u06d5\u0645 \u0633\u0648\u0631\u06d5\u062a\u06d5 \u0628\u06d5 \u062f\u06d5\u0646\u06af\u06cc %s \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5", qariName));
        } else if (AppUtils.isInternetAvailable("\u0647\u06ce\u06b5\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5 !")) {
            String url = Downloader.baseUrl;
            AudioPlayer.selectedAyahs = new LinkedHashSet<>();
            String qari = QuranDatabase.getSelectedQari();
            app.azkar.ui.AppUtils.showInfoMessage("\u062f\u06d5\u0633\u062a \u0643\u0631\u0627 \u0628\u06d5 \u062f\u0627\u06af\u0631\u062a\u0646.");
            new AudioDownloadTask(qari)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
