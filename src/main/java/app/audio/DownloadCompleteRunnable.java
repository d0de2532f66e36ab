/*
 * Posted by AyahDownloadTask once the shared downloaded count reaches 6236; it closes the progress
 * dialog, then shows a fixed success message.
 */
package app.audio;

import app.ui.DialogHelper;

public final class DownloadCompleteRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        DialogHelper.dismissProgress();
        app.azkar.ui.AppUtils.showSuccessMessage("\u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646 \u062f\u0627\u06af\u06cc\u0631\u0627");
    }
}
