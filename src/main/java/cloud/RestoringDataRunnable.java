/*
 * Shows a progress dialog with a fixed title and message when run. It carries no state, so one
 * instance can be posted any number of times.
 */
package cloud;

import app.ui.DialogHelper;

public final class RestoringDataRunnable implements Runnable {
    @Override
    public final void run() {
        DialogHelper.showProgressAndMessage("\u06af\u06ce\u0695\u0627\u0646\u06d5\u0648\u06d5\u06cc \u062f\u0627\u062a\u0627",
                "\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5 \u062a\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u06d5\u0643\u0627\u0646 \u0648\u06d5\u0631\u0626\u06d5\u06af\u0631\u06cc\u0646\u06d5\u0648\u06d5");
    }
}
