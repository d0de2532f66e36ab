/*
 * Handles a dialog's capture button. It closes the dialog, keeps the screen on, switches the
 * activity to full screen without an action bar and shows a progress message. It then starts an
 * AudioDownloadTask for the activity on a new thread.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import app.ui.DialogHelper;
import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

public final class CaptureImageClickListener implements View.OnClickListener {
    public final ImageFromAyahActivity activity;
    public final Dialog dialog;

    public CaptureImageClickListener(ImageFromAyahActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ImageFromAyahActivity activity = this.activity;

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Any failure here, such as a missing action bar, is ignored, so the progress message and
        // the task still start.
        try {
            activity.getSupportActionBar().hide();
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ignored) {
        }

        DialogHelper.showProgressTitle("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5");
        DialogHelper.updateMessage("\u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646");
        new Thread(new AudioDownloadTask(activity)).start();
    }
}
