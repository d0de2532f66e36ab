/*
 * Click handler that inverts the stored notification flag for its key. It passes the resulting
 * state and its title to NavigationHelper.showMessage, then refreshes the row.
 */
package app.ui;

import android.view.View;

import app.cloud.PrayerData;

public final class NotificationToggleClickListener implements View.OnClickListener {
    public final String notificationKey;
    public final String title;
    public final app.callback.Callback row;

    public NotificationToggleClickListener(String key, String title, NotificationSettingRow row) {
        this.notificationKey = key;
        this.title = title;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        String key = this.notificationKey;
        PrayerData.setAlarmEnabled("notification", key, !PrayerData.isAlarmEnabled("notification", key));
        // Read back after the write, so the message and the row reflect what PrayerData now holds
        // rather than a locally computed value.
        boolean enabled = PrayerData.isAlarmEnabled("notification", key);
        NavigationHelper.showMessage("\u0646\u06c6\u062a\u06cc\u0641\u06cc\u0643\u06d5\u06cc\u0634\u0646", title, enabled);
        row.refresh();
    }
}
