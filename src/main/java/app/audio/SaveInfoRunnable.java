/*
 * Opens the progress dialog with a fixed title; it holds no state, so one instance can be posted
 * any number of times.
 */
package app.audio;

import app.ui.DialogHelper;

public final class SaveInfoRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        DialogHelper.showProgressTitle("\u0647\u06d5\u06b5\u06af\u0631\u062a\u0646\u06cc \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u06d5\u0643\u0627\u0646");
    }
}
