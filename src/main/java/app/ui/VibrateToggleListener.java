/*
 * Flips the vibrate setting of one prayer's alarm when its row is clicked. It then reports the new
 * state with the row's label and refreshes the row through its Callback.
 */
package app.ui;

import android.view.View;

import app.callback.Callback;
import app.cloud.PrayerData;

public final class VibrateToggleListener implements View.OnClickListener {

    public final String tag;
    public final String label;
    public final Callback callback;

    public VibrateToggleListener(String tag, String label, VibrateSettingRow vibrateRow) {
        this.tag = tag;
        this.label = label;
        callback = vibrateRow;
    }

    @Override
    public void onClick(View view) {
        final String tag = this.tag;
        // Clicks do nothing while that prayer's alarm is off, which matches the row being shown
        // gray.
        if (!PrayerData.isAlarmEnabled("alarm", tag)) {
            return;
        }
        final boolean isEnabled = PrayerData.isAlarmEnabled("vibrate", tag);
        PrayerData.setAlarmEnabled("vibrate", tag, !isEnabled);

        // Reads the flag back instead of reusing !isEnabled, so the message reports what
        // PrayerData actually holds.
        boolean result = PrayerData.isAlarmEnabled("vibrate", tag);
        NavigationHelper.showMessage("\u0647\u06d5\u0632\u0632\u06d5", label, result);

        callback.refresh();
    }
}
