/*
 * Closes the progress dialog when run; StartupCheckRunnable posts it as its last step.
 */
package app.audio;

import app.ui.DialogHelper;

public final class HideProgressRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        DialogHelper.dismissProgress();
    }
}
