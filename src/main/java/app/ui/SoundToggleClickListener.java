/*
 * When its row is clicked, toggles the sound flag of one prayer alarm, shows a message with the
 * row label and the new state, and then refreshes the row through its callback.
 */
package app.ui;

import android.view.View;

import app.cloud.PrayerData;
import app.callback.Callback;

public final class SoundToggleClickListener implements View.OnClickListener {

    public final String label;
    public final String prefKey;
    public final Callback refreshRow;

    public SoundToggleClickListener(String prefKey, String label, SoundToggleItem refreshRow) {
        this.prefKey = prefKey;
        this.label = label;
        this.refreshRow = refreshRow;
    }

    @Override
    public final void onClick(View v) {
        // Clicks do nothing while the alarm itself is disabled for this key.
        if (!PrayerData.isAlarmEnabled("alarm", prefKey)) {
            return;
        }
        boolean current = PrayerData.isAlarmEnabled("sound", prefKey);
        PrayerData.setAlarmEnabled("sound", prefKey, !current);
        // The state is read back after writing, so the message reports the value that was stored.
        boolean enabled = PrayerData.isAlarmEnabled("sound", prefKey);
        NavigationHelper.showMessage("دەنگ", label, enabled);
        refreshRow.refresh();
    }
}
