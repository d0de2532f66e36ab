/*
 * Reports the outcome of an upload task without touching the UI from the completing thread. It
 * posts a progress dismissal, then either a success or an error message, each as its own runnable
 * on the UI thread of the Activity held in AppUtils.context.
 */
package cloud;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ui.DialogHelper;
import app.popup.AppUtils;

/**
 * Every dialog call is posted with runOnUiThread, so the listener may complete on any thread.
 * AppUtils.context must be an Activity.
 */
public final class BackupUploadListener implements OnCompleteListener<Void> {
    @Override
    public final void onComplete(final Task<Void> task) {
        ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                DialogHelper.dismissProgress();
            }
        });
        // The dismissal is posted before either message, so on the UI queue the progress dialog
        // closes before the message appears.
        if (task.isSuccessful()) {
            ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    app.azkar.ui.AppUtils.showSuccessMessage("\u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u06d5\u0643\u0627\u0646 \u0647\u06d5\u06b5\u06af\u06cc\u0631\u0627\u0646.");
                }
            });
        } else {
            ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // The exception is read when this runnable runs, from the task captured as
                    // final.
                    app.azkar.ui.AppUtils.showErrorMessage("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627.\n"
                            + task.getException().getMessage());
                }
            });
        }
    }
}
