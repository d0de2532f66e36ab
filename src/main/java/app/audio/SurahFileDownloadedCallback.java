/*
 * Per-ayah listener for SurahAudioDownloader: on completion it adds the ayah to the shared
 * downloaded list, removes it from pending and invokes the count listener to refresh the dialog.
 */
package app.audio;

import java.util.ArrayList;

import app.popup.AppUtils;
import app.callback.Callback;

public final class SurahFileDownloadedCallback extends app.download.DownloadListener {
    public final int ayahNumber;
    public final ArrayList<String> downloadedAyahs;
    public final ArrayList<String> pendingAyahs;
    public final Callback countListener;

    public SurahFileDownloadedCallback(int i, ArrayList<String> arrayList, ArrayList<String> arrayList2, DownloadCountListener countListener) {
        this.ayahNumber = i;
        this.downloadedAyahs = arrayList;
        this.pendingAyahs = arrayList2;
        this.countListener = countListener;
    }

    @Override // app.download.DownloadListener
    public final void onDownloadComplete() {
        // The ayah is stored through toEnglishDigits, as SurahAudioDownloader does, so remove
        // matches it by string equality.
        this.downloadedAyahs.add(AppUtils.toEnglishDigits(this.ayahNumber));
        this.pendingAyahs.remove(AppUtils.toEnglishDigits(this.ayahNumber));
        this.countListener.invoke();
    }

    /** A failed ayah is counted as well, so the surah's download can end (as ListenerAdapter does). */
    @Override // app.download.DownloadListener
    public final void onError(app.download.DownloadError downloadError) {
        onDownloadComplete();
    }
}
