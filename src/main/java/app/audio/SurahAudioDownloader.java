package app.audio;

import android.app.Activity;
import android.os.SystemClock;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.AudioSurahListActivity;
import com.example.jean.jcplayer.view.JcPlayerView;

import java.util.ArrayList;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;
import app.ui.AudioPlayer;
import app.download.Downloader;

/**
 * Downloads every ayah file of one surah for the current qari on its own thread, then reports once
 * all of them are counted.
 */
public final class SurahAudioDownloader implements Runnable {
    public final int surahNumber;
    public final String surahNumberText;

    public SurahAudioDownloader(int i, String str) {
        this.surahNumber = i;
        this.surahNumberText = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.surahNumber;
        int ayahCount = QuranDatabase.getAyahCount(i);
        String audioUrl = QuranDatabase.getAudioUrl(AudioSurahListActivity.qariId);
        // arrayList holds finished ayahs and arrayList2 holds those in flight. Both store ayah
        // numbers as English-digit strings.
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<String> arrayList2 = new ArrayList<>();
        DownloadCountListener downloadCountListener = new DownloadCountListener(this, arrayList, ayahCount);
        for (int i2 = 1; i2 <= ayahCount; i2++) {
            // wait while more than 30 downloads are pending
            int pendingCount;
            do {
                pendingCount = arrayList2.size();
                JcPlayerView jcPlayerView = AudioPlayer.player;
                SystemClock.sleep(20);
            } while (pendingCount > 30);
            // Registered as pending before anything starts. The existing-file path removes it
            // again at once.
            arrayList2.add(AppUtils.toEnglishDigits(Integer.valueOf(i2)));
            // Files already on disk are counted without a download.
            if (AudioPlayer.isAyahFileDownloaded(i, i2, AudioSurahListActivity.qariFolder)) {
                arrayList.add(AppUtils.toEnglishDigits(Integer.valueOf(i2)));
                arrayList2.remove(AppUtils.toEnglishDigits(Integer.valueOf(i2)));
                downloadCountListener.invoke();
            } else {
                // The file name is surah and ayah, each padded to three digits, for example
                // 002255.mp3. It is stored under mp3/ plus the qari folder.
                Downloader.download(audioUrl + "/" + String.format("%03d%03d.mp3", Integer.valueOf(i), Integer.valueOf(i2)), "mp3/" + AudioSurahListActivity.qariFolder, String.format("%03d%03d.mp3", Integer.valueOf(i), Integer.valueOf(i2)), "", false, false, false, new SurahFileDownloadedCallback(i2, arrayList, arrayList2, downloadCountListener));
            }
        }
        // Blocks this thread until every ayah has been counted as finished.
        while (arrayList.size() < ayahCount) {
            SystemClock.sleep(20);
        }
        ((Activity) AppUtils.context).runOnUiThread(new ShowAllDownloadedRunnable());
    }
}
