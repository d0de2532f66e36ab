/*
 * Shows an error made of fixed text, a newline and the exception's localized message;
 * StartupCheckRunnable posts it when saving throws.
 */
package app.audio;


public final class ShowErrorRunnable implements Runnable {
    public final Exception exception;

    public ShowErrorRunnable(Exception exc) {
        this.exception = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        app.azkar.ui.AppUtils.showErrorMessage("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627!\n" + this.exception.getLocalizedMessage());
    }
}
