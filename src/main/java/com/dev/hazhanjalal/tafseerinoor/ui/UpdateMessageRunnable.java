/*
 * Shows a warning built from two fixed message parts, with the gb preference value between them in
 * parentheses after passing through AppUtils.localizeDigits twice. UpdateCheckTask posts it only
 * when that value parses to 2.0 or less, or fails to parse.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import app.popup.AppUtils;

public final class UpdateMessageRunnable implements Runnable {
    @Override
    public final void run() {
        app.azkar.ui.AppUtils.showWarningMessage("\u0695\u0627\u0645\u06cc \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0644\u06d5 \u0645\u06c6\u0628\u0627\u06cc\u0644\u06d5\u0643\u06d5\u062a \u0643\u06d5\u0645\u06d5 ("
                + AppUtils.localizeDigits(AppUtils.localizeDigits(AppUtils.getStringPreference("gb")))
                + ")\n \u0695\u06d5\u0646\u06af\u06d5 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u0643\u06d5 \u062f\u0627\u0628\u062e\u0631\u06ce\u062a\u06d5\u0648\u06d5 \u0644\u06d5 \u0646\u06d5\u0645\u0627\u0646\u06cc \u0695\u0627\u0645.");
    }
}
