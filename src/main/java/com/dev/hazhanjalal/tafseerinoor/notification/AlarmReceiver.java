package com.dev.hazhanjalal.tafseerinoor.notification;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayNowActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayerTimeActivity;

import java.util.Calendar;

import app.cloud.PrayerData;
import app.cloud.QuranDatabase;
import app.model.PrayerAlarm;
import app.model.PrayerTimes;
import app.popup.AppUtils;

/**
 * Prayer alarms. triggerAlarm schedules one exact alarm (AlarmManager) for the coming time of a
 * prayer. When it fires, onReceive opens PrayNowActivity if the prayer's "alarm" reminder is on,
 * posts a notification if its "notification" reminder is on, and schedules the prayer after it.
 * After a reboot or an app update only the next alarm is scheduled again.
 */
public class AlarmReceiver extends BroadcastReceiver {

    public static final String EXTRA_PRAYER = "current_prayer";
    public static final String CHANNEL_ID = "prayer_times";
    public static final int ALARM_REQUEST_CODE = 7100;
    public static final int NOTIFICATION_ID = 7101;

    @Override
    public void onReceive(Context context, Intent intent) {
        init(context);
        // no city, no times: nothing to remind of (the prayer screen schedules once one is chosen)
        if (AppUtils.getCityKey(true).isEmpty()) {
            return;
        }

        String prayer = intent.getStringExtra(EXTRA_PRAYER);
        if (prayer != null) {
            if (PrayerData.isAlarmEnabled("alarm", prayer)) {
                Intent prayNow = new Intent(context, PrayNowActivity.class);
                prayNow.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                prayNow.putExtra(EXTRA_PRAYER, prayer);
                context.startActivity(prayNow);
            }
            if (PrayerData.isAlarmEnabled("notification", prayer)) {
                showNotification(context, prayer);
            }
        }

        // the alarm is one-shot, so the prayer after this one is scheduled now (after a reboot:
        // the next prayer from the clock)
        triggerAlarm(context, prayer != null ? following(prayer) : PrayerData.getNextPrayer().prayerName);
    }

    /** The prayer after the given one, isha wrapping round to fajr. */
    public static String following(String prayer) {
        for (int i = 0; i < PrayerData.prayerNames.length; i++) {
            if (PrayerData.prayerNames[i].equals(prayer)) {
                return PrayerData.prayerNames[(i + 1) % PrayerData.prayerNames.length];
            }
        }
        return PrayerData.prayerNames[0];
    }

    /** A prayer reminds when its full-screen alarm or its notification is on. */
    public static boolean hasReminder(String prayer) {
        return PrayerData.isAlarmEnabled("alarm", prayer) || PrayerData.isAlarmEnabled("notification", prayer);
    }

    /**
     * The process may have been started just for a broadcast: the preferences (AppUtils) and the
     * prayer database need a context then.
     */
    public static void init(Context context) {
        if (AppUtils.context == null) {
            new AppUtils(context.getApplicationContext());
        }
        if (QuranDatabase.prayerTimesDb == null) {
            new QuranDatabase(context.getApplicationContext());
        }
    }

    /**
     * Schedules the alarm for the coming time of prayer (today's if still ahead, else tomorrow's),
     * replacing any alarm scheduled before. A prayer without any reminder is passed over for the
     * next one that has one; with no reminder at all, the alarm is cancelled.
     */
    public static void triggerAlarm(Context context, String prayer) {
        for (int i = 0; i < PrayerData.prayerNames.length && !hasReminder(prayer); i++) {
            prayer = following(prayer);
        }

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra(EXTRA_PRAYER, prayer);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, intent, pendingIntentFlags());

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (!hasReminder(prayer)) {
            alarmManager.cancel(pendingIntent);
            return;
        }
        long when = nextTimeOf(prayer);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            // without the exact-alarm permission the system may deliver it a little late
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, when, pendingIntent);
        }
    }

    /**
     * Posts "it is time for <prayer>" with the prayer's time. Tapping it opens the main screen,
     * which forwards to the prayer times.
     */
    public static void showNotification(Context context, String prayer) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "\u0628\u0627\u0646\u06af", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }

        Intent open = new Intent(context, MainActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        open.putExtra("open_prayer_time", true);
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, open, pendingIntentFlags());

        int icon = context.getResources().getIdentifier("ic_" + prayer, "drawable", context.getPackageName());
        String label = PrayerData.getPrayerLabel(prayer);
        String time = PrayerTimeActivity.formatMillisAsTime(System.currentTimeMillis());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle("\u06a9\u0627\u062a\u06cc \u0628\u0627\u0646\u06af\u06cc " + label)
                .setContentText(time)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setSilent(!AppUtils.getBoolean("sound_for_prayer", true))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }

    /** Millis of the coming time of prayer: today's if still ahead, otherwise tomorrow's. */
    public static long nextTimeOf(String prayer) {
        for (int day = 0; day <= 1; day++) {
            long millis = PrayerTimeActivity.toMillis(day, timeOf(PrayerData.getPrayerTimes(day), prayer));
            if (millis > System.currentTimeMillis()) {
                return millis;
            }
        }
        // only reached when tomorrow's time is not ahead either: use the next prayer instead
        PrayerAlarm next = PrayerData.getNextPrayer();
        return ((Calendar) next.time).getTimeInMillis();
    }

    public static String timeOf(PrayerTimes times, String prayer) {
        switch (prayer) {
            case "dhuhr":
                return times.dhuhr;
            case "asr":
                return times.asr;
            case "maghrib":
                return times.maghrib;
            case "isha":
                return times.isha;
            default:
                return times.fajr;
        }
    }

    public static int pendingIntentFlags() {
        return PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
    }
}
