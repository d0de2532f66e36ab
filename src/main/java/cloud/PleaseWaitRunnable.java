/*
 * Shows a progress dialog with a fixed wait title when run, and holds no state.
 */
package cloud;

import app.ui.DialogHelper;

public final class PleaseWaitRunnable implements Runnable {
    @Override
    public final void run() {
        DialogHelper.showProgressTitle("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5");
    }
}
