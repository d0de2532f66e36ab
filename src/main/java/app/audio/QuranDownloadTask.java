/*
 * Background task that requests the audio of surahs 1 to 114 for one qari. onPreExecute sets a
 * waiting message and empties the shared downloadedAyahs list. doInBackground then either hands a
 * single-file qari to downloadSurah, or walks the surahs while updating a notification's title and
 * progress, checking connectivity and calling downloadSurahAyahs for each surah. When the shared
 * downloaded count reaches 6236, it finishes the notification, clears the list and refreshes the
 * activity. Any exception is logged and the task returns null.
 */
package app.audio;

import android.app.Activity;
import android.os.AsyncTask;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.AudioQariListActivity;

import java.util.AbstractCollection;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;
import app.ui.DialogHelper;
import app.download.DownloadConfig;
import app.download.ProgressRunnable;
import logging.ErrorLogger;
import androidx.core.app.NotificationCompat;

public final class QuranDownloadTask extends AsyncTask<Void, Void, Void> {
    public final String qari;

    public QuranDownloadTask(String str) {
        this.qari = str;
    }

    @Override // android.os.AsyncTask
    public final Void doInBackground(Void... voidArr) {
        final String str = this.qari;
        try {
            // Single-file qaris go to downloadSurah starting at surah 1, and no notification
            // is created.
            if (QuranDatabase.isSingleAudio(str)) {
                AudioQariListActivity.downloadSurah(1, str);
                return null;
            }
            // The config gets its title and a maximum of 114 before start is called.
            DownloadConfig notification = new DownloadConfig(AppUtils.context);
            notification.title = "\u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646";
            NotificationCompat.Builder builder = notification.builder;
            // The builder may be null, so the title is pushed to it only when one exists; the
            // title field is set either way.
            if (builder != null) {
                builder.setContentTitle("\u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646");
            }
            notification.maxProgress = 114;
            notification.start();
            for (int i = 1; i <= 114; i++) {
                // Holds notification.maxProgress, which is 114; ProgressRunnable receives it
                // together with the current surah index i.
                final int ayahCount = notification.maxProgress;
                ((Activity) AppUtils.context).runOnUiThread(new ProgressRunnable(notification, ayahCount, i));
                String str2 = "\u0633\u0648\u0631\u0629 " + QuranDatabase.getSurahArabicName(i);
                notification.title = str2;
                NotificationCompat.Builder builder2 = notification.builder;
                if (builder2 != null) {
                    builder2.setContentTitle(str2);
                }
                // With no connection, an error message is shown and the whole task returns;
                // entries already in downloadedAyahs are left in place.
                if (!AppUtils.isInternetAvailable("\u0647\u06ce\u06b5\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5 !")) {
                    app.azkar.ui.AppUtils.showErrorMessage("\u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5");
                    return null;
                }
                // The arguments are the surah's ayah count, then the surah number, then the qari.
                AudioQariListActivity.downloadSurahAyahs(QuranDatabase.getAyahCount(i), i, str);
                AbstractCollection<String> arrayList = AudioQariListActivity.downloadedAyahs;
                // Checked after each surah; AyahDownloadTask also adds to this shared list, so the
                // threshold can be met at any pass.
                if (arrayList.size() >= 6236) {
                    ((Activity) AppUtils.context).runOnUiThread(new ShowFailureRunnable());
                    notification.title = "\u0647\u06d5\u0645\u0648\u0648 \u0626\u0627\u06cc\u06d5\u062a\u06d5\u0643\u0627\u0646";
                    NotificationCompat.Builder builder3 = notification.builder;
                    if (builder3 != null) {
                        builder3.setContentTitle("\u0647\u06d5\u0645\u0648\u0648 \u0626\u0627\u06cc\u06d5\u062a\u06d5\u0643\u0627\u0646");
                    }
                    notification.onComplete(true);
                    // Emptying the list keeps the following passes from meeting the threshold
                    // again at once.
                    arrayList.clear();
                    AudioQariListActivity.refreshList();
                }
            }
            return null;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
        DialogHelper.updateMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5 \u0648 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u06a9\u06d5 \u062f\u0627 \u0645\u06d5\u062e\u06d5\u0648\u06d5.");
        // The list is static and shared, so it is emptied before each run; otherwise counts from
        // an earlier run would add to the 6236 check.
        AudioQariListActivity.downloadedAyahs.clear();
    }
}
