/*
 * Records one finished ayah download in the shared activity lists and refreshes the progress
 * dialog text. invoke adds the surah-ayah key to AudioQariListActivity.downloadedAyahs and drops
 * it from pendingAyahs. It then posts a message update to the UI thread. Once the downloaded count
 * reaches 6236, it posts DownloadCompleteRunnable and refreshes the list.
 */
package app.audio;

import android.app.Activity;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.AudioQariListActivity;

import java.util.AbstractCollection;

import app.popup.AppUtils;
import app.ui.DialogHelper;
import app.callback.Callback;

public final class AyahDownloadTask extends Callback {
    public final int ayah;
    public final int ayahCount;
    public final String surahName;
    public final int surah_number;

    /**
     * The argument order is surah, ayah, ayahCount, surahName, so the third int is stored as
     * ayahCount and the string comes last.
     */
    public AyahDownloadTask(int i, int i2, int i4, String str) {
        this.surah_number = i;
        this.ayah = i2;
        this.surahName = str;
        this.ayahCount = i4;
    }

    @Override // app.callback.Callback
    public final void invoke() {
        AbstractCollection<String> arrayList = AudioQariListActivity.downloadedAyahs;
        // The key is the surah and the ayah, each zero-padded to three digits, so surah 2 ayah 255
        // gives 002255; the remove below builds the same string, so it finds the pending entry.
        arrayList.add(String.format("%03d%03d", Integer.valueOf(this.surah_number), Integer.valueOf(this.ayah)));
        AudioQariListActivity.pendingAyahs.remove(String.format("%03d%03d", Integer.valueOf(this.surah_number), Integer.valueOf(this.ayah)));
        ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // The message includes the running downloaded count over 6236 and this ayah's
                // place in its surah, for example a name followed by 5/7.
                DialogHelper.updateMessage("\u0643\u06c6\u06cc \u0626\u0627\u06cc\u06d5\u062a\u06d5\u0643\u0627\u0646 :  " + AudioQariListActivity.downloadedAyahs.size() + "/6236\n" + AyahDownloadTask.this.surahName + " " + AyahDownloadTask.this.ayah + "/" + AyahDownloadTask.this.ayahCount + "\n\n\u0644\u06d5\u0643\u0627\u062a\u06cc \u0646\u06d5\u0645\u0627\u0646\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a/\u062f\u0627\u062e\u0633\u062a\u0646\u06d5\u0648\u06d5\u060c \u0641\u0627\u06cc\u0644\u06d5 \u062f\u0627\u06af\u06cc\u0631\u0627\u0648\u06d5\u0643\u0627\u0646 \u0626\u06d5\u0645\u06ce\u0646\u0646\u06d5\u0648\u06d5.");
            }
        });
        // 6236 is the total number of ayahs in the Quran
        if (arrayList.size() >= 6236) {
            ((Activity) AppUtils.context).runOnUiThread(new DownloadCompleteRunnable());
            AudioQariListActivity.refreshList();
        }
    }
}
