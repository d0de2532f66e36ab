/*
 * Reports a single-file surah download to the user. onProgress turns byte counts into a whole
 * percent and posts a dialog update only when that percent changes. onDownloadComplete closes the
 * dialog, shows a success message naming the surah and refreshes the list. onError closes the
 * dialog and shows the failure text followed by the error's message. Each UI change is made
 * through runOnUiThread.
 */
package app.audio;

import android.app.Activity;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.AudioSurahListActivity;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;
import app.ui.DialogHelper;
import app.download.Downloader;
import app.download.DownloadError;
import app.download.DownloadProgress;

public final class SurahDownloadListener extends app.download.DownloadListener {
    /**
     * The last percent shown; it starts at 0, so updates begin at the first nonzero percent.
     */
    public int lastPercent;
    public final int surah_number;
    public final String surah_text;

    public SurahDownloadListener(String str, int i) {
        this.surah_text = str;
        this.surah_number = i;
        this.lastPercent = 0;
    }

    @Override // app.download.DownloadListener
    public final void onDownloadComplete() {
        ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        DialogHelper.dismissProgress();
                        // The success text names the surah by the Arabic name looked up from
                        // surah_number, not by surah_text.
                        app.azkar.ui.AppUtils.showSuccessMessage(String.format("\u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc %s \u062f\u0627\u06af\u06cc\u0631\u0627", "\u0633\u0648\u0631\u0629 " + QuranDatabase.getSurahArabicName(SurahDownloadListener.this.surah_number)));
                        AudioSurahListActivity.refreshList();
                    }
                });
            }
        });
    }

    @Override // app.download.DownloadListener
    public final void onError(DownloadError downloadError) {
        ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                DialogHelper.dismissProgress();
                // downloadError.message is appended on its own line after the formatted failure
                // text.
                app.azkar.ui.AppUtils.showErrorMessage(String.format("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 %s \u062f\u0627\u06af\u06cc\u0631\u06ce\u062a", "\u0633\u0648\u0631\u0629 " + QuranDatabase.getSurahArabicName(SurahDownloadListener.this.surah_number)) + "\n" + downloadError.message);
            }
        });
    }

    @Override // app.download.DownloadListener
    public final void onProgress(DownloadProgress downloadProgress) {
        String str = Downloader.TAG;
        // The percent is downloaded over total times 100, computed in double and truncated, so 512
        // of 2048 bytes gives 25.
        final int i = (int) ((double) downloadProgress.downloaded / downloadProgress.total * 100.0d);
        // Repeats are skipped, so the UI thread gets at most one post per whole-percent step
        // rather than one per progress event.
        if (i != this.lastPercent) {
            this.lastPercent = i;
            ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    // i is a final local, so the posted runnable shows the percent from this
                    // event.
                    DialogHelper.updateMessage("\u0633\u0648\u0631\u0629 " + SurahDownloadListener.this.surah_text + "\n" + i + "/100%");
                }
            });
        }
    }
}
