/*
 * Asks for confirmation, then copies the alarm, notification, sound and vibrate settings of one
 * prayer onto the first five entries of PrayerData.prayerNames and dismisses the owning dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import app.azkar.ui.AppUtils;
import app.cloud.PrayerData;
import app.callback.Callback;

public final class ResetReminderClickListener implements View.OnClickListener {
    public final String prayerName;
    public final Dialog dialog;

    public ResetReminderClickListener(String prayerName, Dialog dialog) {
        this.prayerName = prayerName;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // No setting changes until the user confirms in the yes/no dialog.
        DialogHelper.showYesNoDialog("\u06af\u06c6\u0695\u06cc\u0646 \u0628\u06c6 \u0647\u06d5\u0645\u0648\u0648 \u0628\u0627\u0646\u06af\u06d5\u0643\u0627\u0646", "\u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0626\u06d5\u062a\u06d5\u0648\u06ce\u062a \u0647\u06d5\u0645\u0648\u0648 \u0628\u0627\u0646\u06af\u06d5\u0643\u0627\u0646 \u0647\u0627\u0648\u0634\u06ce\u0648\u06d5\u06cc \u0626\u06d5\u0645 \u0628\u0627\u0646\u06af\u06d5 \u0628\u0646 \u0644\u06d5 \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u0643\u0631\u062f\u0646\u06d5\u0648\u06d5 \u061f", new Callback() {
            @Override
            public final void onConfirm() {
                // With a fixed bound of 5, prayerNames needs at least five entries or this throws.
                // If prayerName is among them, its own settings are rewritten unchanged, so later
                // iterations still read the same source values.
                for (int i = 0; i < 5; i++) {
                    PrayerData.setAlarmEnabled("alarm", PrayerData.prayerNames[i], PrayerData.isAlarmEnabled("alarm", prayerName));
                    PrayerData.setAlarmEnabled("notification", PrayerData.prayerNames[i], PrayerData.isAlarmEnabled("notification", prayerName));
                    PrayerData.setAlarmEnabled("sound", PrayerData.prayerNames[i], PrayerData.isAlarmEnabled("sound", prayerName));
                    PrayerData.setAlarmEnabled("vibrate", PrayerData.prayerNames[i], PrayerData.isAlarmEnabled("vibrate", prayerName));
                }

                AppUtils.showSuccessMessage("\u06af\u06c6\u0695\u0627\u0646 \u0628\u06c6 \u0647\u06d5\u0645\u0648\u0648 \u0628\u0627\u0646\u06af\u06d5\u0643\u0627\u0646 \u0643\u0631\u0627.");
                // The owning dialog closes only after the copy is confirmed; nothing here
                // dismisses it otherwise.
                dialog.dismiss();
            }
        });
    }
}
