/*
 * Handles a tap on a reciter row's download button. After the user confirms, it checks internet
 * access, empties the shared downloadedSurahs set, opens a progress dialog and starts a
 * QuranDownloadTask on the thread pool. That set is the counter that QariDownloadTask and
 * QariCountToast read, so clearing it restarts the count for this run. When checkInternet returns
 * false, nothing is started.
 */
package app.audio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.AudioQariListActivity;
import com.noor.tafseer.mod.R;

import java.util.LinkedHashSet;

import app.model.Note;
import app.popup.AppUtils;
import app.callback.Callback;
import app.ui.DialogHelper;

public final class DownloadQariClickListener implements View.OnClickListener {

    public final Note qari;

    public DownloadQariClickListener(Note qari) {
        this.qari = qari;
    }

    @Override
    public void onClick(View v) {
        Drawable icon = ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_warning);
        Callback confirmCallback = new Callback() {
            @Override
            public void onConfirm() {
                // The download is keyed by the reciter's name, while deletion and the delete
                // button's visibility use value.
                final String qariId = qari.name;
                LinkedHashSet<String> downloaded = AudioQariListActivity.downloadedSurahs;
                if (AppUtils.checkInternet("\u0647\u06ce\u06b5\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5 !")) {
                    // Clearing before the task starts makes the progress count begin at zero.
                    AudioQariListActivity.downloadedSurahs.clear();
                    DialogHelper.showProgressTitle("\u062f\u0627\u06af\u0631\u062a\u0646 \u0644\u06d5 \u0626\u0627\u0631\u0627\u062f\u0627\u06cc\u06d5");
                    app.azkar.ui.AppUtils.showInfoMessage("\u062f\u06d5\u0633\u062a \u0643\u0631\u0627 \u0628\u06d5 \u062f\u0627\u06af\u0631\u062a\u0646.");
                    // Only the reciter key is passed; the thread pool executor keeps the task from
                    // queuing behind serial AsyncTasks.
                    new QuranDownloadTask(qariId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            }
        };
        Context context = AppUtils.context;
        // Arguments are a title, an explanatory text, a warning icon, the callback, the confirm
        // and decline labels, then the green accent color.
        DialogHelper.showConfirmDialog(context, "\u0626\u0627\u06af\u0627\u062f\u0627\u0631\u06cc",
                "\u0695\u06d5\u0646\u06af\u06d5 \u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u0647\u06d5\u0645\u0648\u0648 \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646 \u0632\u06c6\u0631 \u0628\u062e\u0627\u06cc\u06d5\u0646\u06ce\u062a\u060c \u0648 \u0642\u06d5\u0628\u0627\u0631\u06d5\u0643\u06d5\u06cc \u06af\u06d5\u0648\u0631\u06d5\u0628\u06ce\u062a. \u062a\u0643\u0627\u06cc\u06d5 \u0644\u06d5 \u0643\u0627\u062a\u06cc \u062f\u0627\u06af\u0631\u062a\u0646 \u0635\u0628\u0631 \u0628\u06af\u0631\u0646.",
                icon, confirmCallback,
                "\u0628\u0627\u0634\u06d5\u060c \u0628\u06d5\u0631\u062f\u06d5\u0648\u0627\u0645\u0628\u06d5 \u0644\u06d5 \u062f\u0627\u06af\u0631\u062a\u0646",
                "\u0644\u06d5 \u0643\u0627\u062a\u06ce\u0643\u06cc \u062a\u0631 \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646 \u062f\u0627\u0626\u06d5\u06af\u0631\u0645",
                ContextCompat.getColor(context, R.color.colorGreenChosen));
    }
}
