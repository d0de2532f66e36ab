/*
 * Click handler for one alarm: it flips the stored enabled flag for its key in the "alarm" group,
 * then shows a fixed message with its value and the new state, and then calls the callback's
 * refresh.
 */
package app.ui;

import android.view.View;

import app.callback.Callback;
import app.cloud.PrayerData;

public final class AlarmToggleListener implements View.OnClickListener {

    public final String key;
    public final String value;
    public final Callback callback;

    public AlarmToggleListener(String alarmKey, String value, Callback callback) {
        this.key = alarmKey;
        this.value = value;
        this.callback = callback;
    }

    @Override public final void onClick(View view) {
        PrayerData.setAlarmEnabled("alarm", key, !PrayerData.isAlarmEnabled("alarm", key));
        // The flag is read back after the write, not negated locally, so the message shows what
        // storage now holds.
        boolean isEnabled = PrayerData.isAlarmEnabled("alarm", key);
        NavigationHelper.showMessage("\u0695\u0648\u0646\u0627\u0643\u0643\u0631\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0634\u0627\u0634\u06d5", value, isEnabled);
        callback.refresh();
    }
}
