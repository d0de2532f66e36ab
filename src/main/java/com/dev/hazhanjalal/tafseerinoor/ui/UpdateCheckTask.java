/*
 * Delayed check that onCreate starts: it parses the gb preference as a number after
 * AppUtils.localizeDigits. When the value is 2.0 or less and the ayah image screen is visible, it
 * posts UpdateMessageRunnable to the UI thread of AppUtils.context.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;

import logging.ErrorLogger;
import app.callback.Callback;
import app.popup.AppUtils;

public final class UpdateCheckTask extends Callback {
    public UpdateCheckTask() {
    }

    @Override
    public final void execute() {
        try {
            double version = 0.0d;
            try {
                // An unparsable value is logged and shown, and version stays 0.0, which still
                // passes the check below.
                version = Double.parseDouble(AppUtils.localizeDigits(AppUtils.getStringPreference("gb")));
            } catch (Exception error) {
                ErrorLogger.log(error);
                app.azkar.ui.AppUtils.showErrorMessage("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627\n" + error.getLocalizedMessage());
            }
            // isActivityVisible is true only between onResume and onStop of the activity.
            if (version <= 2.0d && ImageFromAyahActivity.isActivityVisible) {
                ((Activity) AppUtils.context).runOnUiThread(new UpdateMessageRunnable());
            }
        } catch (Exception error2) {
            ErrorLogger.log(error2);
            app.azkar.ui.AppUtils.showErrorMessage("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627\n" + error2.getLocalizedMessage());
        }
    }
}
