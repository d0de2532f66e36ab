/*
 * Posted after AppUtils.saveData returns true; it shows a fixed success message first and only
 * then closes the progress dialog.
 */
package app.audio;

import app.ui.DialogHelper;

public final class ShowSavedRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        app.azkar.ui.AppUtils.showSuccessMessage("\u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u06d5\u0643\u0627\u0646 \u0647\u06d5\u06b5\u06af\u06cc\u0631\u0627");
        DialogHelper.dismissProgress();
    }
}
