/*
 * Callback that onResume schedules after a delay. When executed, it posts ShowTutorialRunnable to
 * the activity's UI thread, and if posting throws it logs the error and shows an error message.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import logging.ErrorLogger;
import app.callback.Callback;

public final class TutorialTask extends Callback {
    @Override
    public final void execute() {
        try {
            activity.runOnUiThread(new ShowTutorialRunnable(this));
        } catch (Exception error) {
            ErrorLogger.log(error);
            app.azkar.ui.AppUtils.showErrorMessage("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627\n" + error.getLocalizedMessage());
        }
    }

    public TutorialTask(ImageFromAyahActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity that hosts the tutorial; ShowTutorialRunnable reads it through this task.
     */
    public final ImageFromAyahActivity activity;
}
