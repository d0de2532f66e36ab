/*
 * Shows a progress dialog with a fixed title when run, and holds no state.
 */
package cloud;

import app.ui.DialogHelper;

public final class SavingOnlineRunnable implements Runnable {
    @Override
    public final void run() {
        DialogHelper.showProgressTitle("\u0647\u06d5\u06b5\u06af\u0631\u062a\u0646 \u0644\u06d5 \u0626\u06c6\u0646\u06b5\u0627\u06cc\u0646...");
    }
}
