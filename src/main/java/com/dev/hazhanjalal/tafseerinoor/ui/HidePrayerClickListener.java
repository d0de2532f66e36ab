/*
 * Click handler that shows a fixed message, hides the next-prayer row on the main screen and
 * stores that choice, so updateNextPrayer keeps the row hidden on later resumes.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.View;

import app.popup.AppUtils;

public final class HidePrayerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        app.azkar.ui.AppUtils.showInfoMessage("\u0644\u06d5 \u0628\u06d5\u0634\u06cc \u0695\u06ce\u0643\u062e\u0633\u062a\u0646\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0643\u0627\u0631\u0627\u06cc \u0628\u0643\u06d5\u06cc\u062a\u06d5\u0648\u06d5");
        MainActivity.nextPrayerLayout.setVisibility(View.GONE);
        // Stored as false under the same key that updateNextPrayer reads with default true.
        AppUtils.putValue(Boolean.FALSE, "show_next_prayer_in_main");
    }
}
