/*
 * Final step of SurahAudioDownloader, posted after every ayah is counted: it closes the dialog,
 * shows a success message and refreshes the surah list.
 */
package app.audio;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.AudioSurahListActivity;

import app.ui.DialogHelper;

public final class ShowAllDownloadedRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        DialogHelper.dismissProgress();
        app.azkar.ui.AppUtils.showSuccessMessage("\u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646 \u062f\u0627\u06af\u06cc\u0631\u0627");
        AudioSurahListActivity.refreshList();
    }
}
