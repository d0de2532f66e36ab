/*
 * Handles a tap on a reciter row's delete button by showing a confirm dialog and, only on
 * confirmation, running an AsyncTask that empties and removes the reciter's mp3 folder in the
 * backup folder. The task opens a progress dialog first and posts a ProgressLogRunnable to the UI
 * thread after each file. When it finishes, it closes the dialog, shows a success message and asks
 * AudioQariListActivity to refresh its list. AppUtils.context is cast to Activity for posting, so
 * it must hold an Activity while the task runs.
 */
package app.audio;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.AudioQariListActivity;
import com.noor.tafseer.mod.R;

import java.io.File;

import app.model.Note;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import app.popup.ProgressLogRunnable;
import app.callback.Callback;
import app.ui.DialogHelper;
import logging.ErrorLogger;

public final class DeleteQariClickListener implements View.OnClickListener {

    /**
     * Reciter entry: its name goes into the prompt and its value picks the mp3 subfolder to
     * remove.
     */
    public final Note qari;

    public DeleteQariClickListener(Note qari) {
        this.qari = qari;
    }

    @Override
    public void onClick(View v) {
        // The prompt is a fixed text, then the reciter's name, then a closing mark.
        String message = String.valueOf(new StringBuilder("\u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0644\u06d5 \u0633\u0695\u06cc\u0646\u06d5\u0648\u06d5\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646\u06cc ").
                append(qari.name).append(" \u061f"));

        Drawable icon = ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_warning);

        Callback confirmCallback = new Callback() {
            @Override
            public void onConfirm() {
                AsyncTask task = new AsyncTask<Void, String, Void>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        DialogHelper.showProgressTitle("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5");
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        // The folder is keyed by value, not name; QariListBinder uses the same key
                        // to decide whether the delete button is shown.
                        String qariId = qari.value;
                        String basePath = BackupFileUtils.backupDir;

                        try {
                            // A missing folder is created here, so the directory branch still
                            // runs: with no children the loop is skipped and the empty folder is
                            // removed.
                            File qariDir = BackupFileUtils.backupFile("mp3/" + qariId, "");
                            if (!qariDir.exists()){
                                qariDir.mkdirs();
                            }

                            if (qariDir.isDirectory()) {
                                String[] children = qariDir.list();

                                // Each direct child is deleted, then the UI is sent index i with
                                // the child list, so progress runs from 0 to children.length - 1.
                                for (int i = 0; i < children.length; i++) {
                                    //noinspection ResultOfMethodCallIgnored
                                    new File(qariDir, children[i]).delete();
                                    ((Activity) AppUtils.context).runOnUiThread(new ProgressLogRunnable(i, children));
                                }

                                //noinspection ResultOfMethodCallIgnored
                                qariDir.delete();
                            }
                        } catch (Exception e) {
                            // Any exception is logged and swallowed, so onPostExecute runs either
                            // way.
                            ErrorLogger.log(e);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void v) {
                        super.onPostExecute(v);
                        DialogHelper.dismissProgress();
                        app.azkar.ui.AppUtils.showSuccessMessage("\u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc \u0633\u0695\u062f\u0631\u0627\u0646\u06d5\u0648\u06d5.");
                        // Runs on the UI thread, as onPostExecute always does, after the progress
                        // dialog is gone.
                        AudioQariListActivity.refreshList();
                    }
                };

                // The thread pool executor lets this run alongside other AsyncTasks instead of
                // waiting behind them in the default serial queue.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        };
        Context context = AppUtils.context;
        // Arguments are a title, the prompt, a warning icon, the callback, then the confirm and
        // decline labels and the green accent color.
        DialogHelper.showConfirmDialog(context, "\u0626\u0627\u06af\u0627\u062f\u0627\u0631\u06cc", message, icon, confirmCallback, "\u0628\u06d5\u06b5\u06ce",
                "\u0646\u06d5\u062e\u06ce\u0631", ContextCompat.getColor(context, R.color.colorGreenChosen));
    }
}
