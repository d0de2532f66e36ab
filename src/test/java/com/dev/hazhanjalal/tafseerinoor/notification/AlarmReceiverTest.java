package com.dev.hazhanjalal.tafseerinoor.notification;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayNowActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayerTestBase;
import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayerTimeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.cloud.PrayerData;
import app.popup.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlarmReceiverTest extends PrayerTestBase {

    static ShadowAlarmManager.ScheduledAlarm scheduled() {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        return shadowOf(alarms).peekNextScheduledAlarm();
    }

    static String prayerOf(ShadowAlarmManager.ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent().getStringExtra(AlarmReceiver.EXTRA_PRAYER);
    }

    /** Minute of the coming time of prayer (today's if still ahead, else tomorrow's). */
    static long comingMinute(String prayer) {
        for (int day = 0; ; day++) {
            long millis = PrayerTimeActivity.toMillis(day, AlarmReceiver.timeOf(PrayerData.getPrayerTimes(day), prayer));
            if (millis > System.currentTimeMillis()) return millis / 60000;
        }
    }

    static void fire(String prayer) {
        new AlarmReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(RuntimeEnvironment.getApplication(), AlarmReceiver.class).putExtra(AlarmReceiver.EXTRA_PRAYER, prayer));
    }

    @Test
    public void openingPrayerTimesSchedulesTheNextPrayer() throws Exception {
        openPrayerTimes("Erbil");
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled();
        assertEquals(PrayerData.getNextPrayer().prayerName, prayerOf(alarm));
        assertEquals(PrayerData.getNextPrayer().time.getTimeInMillis() / 60000, alarm.triggerAtTime / 60000);
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
    }

    @Test
    public void firedAlarmOpensTheAzanScreenPostsTheNotificationAndSchedulesTheNextPrayer() throws Exception {
        setCity("Erbil"); // the process is started for the broadcast alone
        fire("fajr");
        Application app = RuntimeEnvironment.getApplication();
        Intent azan = shadowOf(app).getNextStartedActivity();
        assertEquals(PrayNowActivity.class.getName(), azan.getComponent().getClassName());
        assertEquals("fajr", azan.getStringExtra(AlarmReceiver.EXTRA_PRAYER));
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(AlarmReceiver.NOTIFICATION_ID);
        assertTrue(posted.extras.getString(Notification.EXTRA_TITLE).endsWith(PrayerData.getPrayerLabel("fajr")));
        assertEquals("dhuhr", prayerOf(scheduled()));
        assertEquals(comingMinute("dhuhr"), scheduled().triggerAtTime / 60000);
    }

    @Test
    public void prayersWithoutAnyReminderArePassedOver() throws Exception {
        setCity("Erbil");
        AppUtils.context = RuntimeEnvironment.getApplication();
        for (String prayer : new String[]{"dhuhr", "asr"}) {
            AppUtils.putPreference(false, "is_" + prayer + "_alarm_enabled");
            AppUtils.putPreference(false, "is_" + prayer + "_notification_enabled");
        }
        AppUtils.putPreference(false, "is_maghrib_alarm_enabled"); // notification alone still reminds
        fire("fajr");
        assertEquals("maghrib", prayerOf(scheduled()));
        assertEquals(comingMinute("maghrib"), scheduled().triggerAtTime / 60000);
    }
}
