/*
 * Shows the start-of-download notices in order: an info message, then the progress dialog title,
 * then its first message line.
 */
package app.handlers;

import app.azkar.ui.AppUtils;
import app.ui.DialogHelper;

public final class ShowStatusMessagesRunnable implements Runnable {
  public void run() {
    AppUtils.showInfoMessage("\u062f\u06d5\u0633\u062a \u0643\u0631\u0627 \u0628\u06d5 \u062f\u0627\u06af\u0631\u062a\u0646");
    DialogHelper.showProgressTitle("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5");
    DialogHelper.updateMessage("\u062f\u0627\u06af\u0631\u062a\u0646 \u0644\u06d5 \u0626\u0627\u0631\u0627\u062f\u0627\u06cc\u06d5");
  }
}
