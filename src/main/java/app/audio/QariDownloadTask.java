/*
 * Listener for one file in a download chain that runs one index at a time. On completion it adds
 * the index to the shared downloadedSurahs set on the UI thread. It then either stops at 114
 * entries or asks AudioQariListActivity to download index + 1 for the same reciter. An error stops
 * the chain only when there is no internet.
 */
package app.audio;

import android.app.Activity;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.AudioQariListActivity;

import app.popup.AppUtils;
import app.ui.DialogHelper;
import app.download.DownloadError;

public final class QariDownloadTask extends app.download.DownloadListener {

    public final int index;
    public final String qariId;

    public QariDownloadTask(int index, String qariId) {
        this.index = index;
        this.qariId = qariId;
    }

    @Override
    public void onDownloadComplete() {
        ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Indices are stored as strings in a set, so a repeated index does not raise the
                // count.
                AudioQariListActivity.downloadedSurahs.add("" + index);
                // At 114 or more entries the dialog closes, success is shown and the set is
                // emptied for the next run.
                if (AudioQariListActivity.downloadedSurahs.size() >= 114) {
                    DialogHelper.dismissProgress();
                    app.azkar.ui.AppUtils.showSuccessMessage("\u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646 \u062f\u0627\u06af\u06cc\u0631\u0627.");
                    AudioQariListActivity.downloadedSurahs.clear();
                } else {
                    AudioQariListActivity.downloadSurah(index + 1, qariId);
                }
            }
        });
    }

    @Override
    public void onError(DownloadError error) {
        // When offline, the chain stops with an error message and the dialog closes.
        if (!AppUtils.checkInternet("\u0647\u06ce\u06b5\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5 !")) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5");
            DialogHelper.dismissProgress();
        } else {
            // With internet present, the failed index is counted as done and the chain moves on to
            // index + 1.
            onDownloadComplete();
        }
    }
}
