/*
 * Downloads each ayah file of one surah for the current qari, with up to 31 requests pending at a
 * time. Ayahs already on disk are counted straight away. The others go to Downloader.download with
 * a SurahFileDownloadedCallback, which moves the ayah from pending to downloaded. Each count
 * change reaches the dialog through DownloadCountListener, and once downloaded holds every ayah
 * the thread posts ShowAllDownloadedRunnable.
 */
package app.audio;

import android.app.Activity;
import android.os.SystemClock;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.AudioSurahListActivity;

import java.util.ArrayList;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;
import app.ui.AudioPlayer;
import app.download.Downloader;

public final class SurahAudioDownloader implements Runnable {
    public final int surahNumber;
    public final String surahName;

    public SurahAudioDownloader(int surahNumber, String surahName) {
        this.surahNumber = surahNumber;
        this.surahName = surahName;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int ayahCount = QuranDatabase.getAyahCount(surahNumber);
        String audioUrl = QuranDatabase.getAudioUrl(AudioSurahListActivity.qariId);
        // downloaded holds finished ayahs and pending holds those in flight. Both store ayah
        // numbers as English-digit strings.
        ArrayList<String> downloaded = new ArrayList<>();
        ArrayList<String> pending = new ArrayList<>();
        DownloadCountListener downloadCountListener = new DownloadCountListener(this, downloaded, ayahCount);
        for (int ayah = 1; ayah <= ayahCount; ayah++) {
            // wait while more than 30 downloads are pending
            int pendingCount;
            // The size is sampled before each 20 ms sleep, so every ayah waits at least 20 ms;
            // once 30 or fewer are pending the loop exits, and the add below makes at most 31.
            do {
                pendingCount = pending.size();
                SystemClock.sleep(20);
            } while (pendingCount > 30);
            // Added before the disk check; the on-disk branch removes it again at once.
            pending.add(AppUtils.toEnglishDigits(Integer.valueOf(ayah)));
            if (AudioPlayer.isAyahFileDownloaded(surahNumber, ayah, AudioSurahListActivity.qariFolder)) {
                downloaded.add(AppUtils.toEnglishDigits(Integer.valueOf(ayah)));
                pending.remove(AppUtils.toEnglishDigits(Integer.valueOf(ayah)));
                downloadCountListener.invoke();
            } else {
                // The remote and local names are both surah then ayah padded to three digits:
                // surah 2 ayah 5 is fetched from audioUrl/002005.mp3 into mp3/ plus the qari
                // folder.
                Downloader.download(audioUrl + "/" + String.format("%03d%03d.mp3", Integer.valueOf(surahNumber), Integer.valueOf(ayah)), "mp3/" + AudioSurahListActivity.qariFolder, String.format("%03d%03d.mp3", Integer.valueOf(surahNumber), Integer.valueOf(ayah)), "", false, false, false, new SurahFileDownloadedCallback(ayah, downloaded, pending, downloadCountListener));
            }
        }
        // Polls until each ayah has been counted; failed downloads are counted too through the
        // callback's onError, so this loop can end.
        while (downloaded.size() < ayahCount) {
            SystemClock.sleep(20);
        }
        ((Activity) AppUtils.context).runOnUiThread(new ShowAllDownloadedRunnable());
    }
}
