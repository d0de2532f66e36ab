/*
 * Downloads one reciter's audio for the surah held in AudioPlayer.surahNumber, on the AsyncTask
 * background thread. For reciters that QuranDatabase does not mark as single-audio, it queues one
 * file per ayah, and each download gets a DownloadQueueAction that shares one ayah list and one
 * DownloadConfig. Single-audio reciters get one file for the whole surah with a
 * DownloadCancelAction. Files go under "mp3/" plus the reciter's English name, and a failed
 * download is logged without stopping the rest.
 */
package app.ui;

import android.os.AsyncTask;

import java.util.ArrayList;

import app.cloud.QuranDatabase;
import app.download.DownloadConfig;
import app.download.Downloader;
import logging.ErrorLogger;
import app.popup.AppUtils;

public final class AudioDownloadTask extends AsyncTask<Void, Void, Void> {

    public final String reciterId;

    public AudioDownloadTask(String reciterId) {
        this.reciterId = reciterId;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        final String userName = this.reciterId;
        boolean isSingleAudio = QuranDatabase.isSingleAudio(userName);
        if (!isSingleAudio) {
            AudioPlayer.selectedAyahs.clear();
            ArrayList<String> selectedAyahs = new ArrayList<>();
            final String name = "\u0633\u0648\u0631\u0629 " + QuranDatabase.getSurahArabicName(AudioPlayer.surahNumber);
            final int ayahCount = AudioPlayer.ayahCount;
            final int surahNumber2 = AudioPlayer.surahNumber;
            DownloadConfig config = new DownloadConfig();
            config.description = "";
            config.ongoing = true;
            config.context = null;
            config.maxProgress = 0;
            config.target = null;
            config.completed = 0;
            config.failed = 0;
            // The config is keyed by surah number and its maxProgress is the ayah count, so a
            // surah of 7 ayahs counts up to 7.
            config.id = surahNumber2;
            config.title = name;
            config.context = AppUtils.context;
            config.maxProgress = ayahCount;
            config.ongoing = true;
            config.start();
            // Ayahs run from 1 up to and including AudioPlayer.ayahCount, which is read again on
            // every pass.
            for (int i = 1; i <= AudioPlayer.ayahCount; i++) {
                selectedAyahs.add("" + i);
                // wait while too many ayahs are still queued
                while (selectedAyahs.size() > 30) {
                }

                try {
                    // The name is the three-digit surah followed by the three-digit ayah, so surah
                    // 2 ayah 7 gives 002007.mp3. That encoded name is appended to the reciter's
                    // audio URL and is also used as the local file name.
                    Downloader.download(QuranDatabase.getAudioUrl(userName) + "/" + AppUtils.encodeName(String.format("%03d%03d.mp3", AudioPlayer.surahNumber, i)), "mp3/" + QuranDatabase.getEnglishName(userName), AppUtils.encodeName(String.format("%03d%03d.mp3", AudioPlayer.surahNumber, i)), "", false, false, false, new DownloadQueueAction(i, selectedAyahs, config));
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        } else {
            try {
                // The single file is named by the surah alone, e.g. 002.mp3, and the surah name is
                // passed as its title.
                Downloader.download(QuranDatabase.getAudioUrl(userName) + "/" + AppUtils.encodeName(String.format("%03d.mp3", AudioPlayer.surahNumber)), "mp3/" + QuranDatabase.getEnglishName(userName), AppUtils.encodeName(String.format("%03d.mp3", AudioPlayer.surahNumber)), "\u0633\u0648\u0631\u0629 " + QuranDatabase.getSurahArabicName(AudioPlayer.surahNumber), true, false, false, new DownloadCancelAction());
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        return null;
    }
}
