/*
 * Handles a click for one prayer by firing whichever reminders are enabled for it: the
 * PrayNowActivity screen for the "alarm" kind, a notification for the "notification" kind, or
 * both. If neither is enabled, it shows a warning instead.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.azkar.ui.AppUtils;
import app.cloud.PrayerData;
import com.dev.hazhanjalal.tafseerinoor.notification.AlarmReceiver;
import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayNowActivity;

public final class PrayerAlarmClickListener implements View.OnClickListener {
    public final String prayerName;

    public PrayerAlarmClickListener(String prayerName) {
        this.prayerName = prayerName;
    }

    @Override
    public final void onClick(View v) {
        // Counts how many reminder kinds fired; zero means nothing was enabled, which triggers the
        // warning below.
        int alarmsCount = 0;

        if (PrayerData.isAlarmEnabled("alarm", prayerName)) {
            Intent intent = new Intent(app.popup.AppUtils.context, PrayNowActivity.class);
            intent.putExtra("current_prayer", prayerName);
            app.popup.AppUtils.context.startActivity(intent);
            alarmsCount++;
        }

        if (PrayerData.isAlarmEnabled("notification", prayerName)) {
            AlarmReceiver.showNotification(app.popup.AppUtils.context, prayerName);
            alarmsCount++;
        }

        if (alarmsCount == 0)
            AppUtils.showWarningMessage("\u0647\u06cc\u0686 \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u0643\u0631\u062f\u0646\u06d5\u0648\u06d5\u06cc\u06d5\u06a9 \u0686\u0627\u0644\u0627\u0643 \u0646\u06d5\u0643\u0631\u0627\u0648\u06d5");
    }
}
