/*
 * Calls AppUtils.saveData and posts the outcome to the UI thread: a saved message on true, nothing
 * on false, and a logged error plus a message on an exception. The progress dialog is hidden after
 * the try block in each of these three cases.
 */
package app.audio;

import android.app.Activity;

import app.popup.AppUtils;
import logging.ErrorLogger;

public final class StartupCheckRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (AppUtils.saveData()) {
                ((Activity) AppUtils.context).runOnUiThread(new ShowSavedRunnable());
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
            ((Activity) AppUtils.context).runOnUiThread(new ShowErrorRunnable(e));
        }
        ((Activity) AppUtils.context).runOnUiThread(new HideProgressRunnable());
    }
}
