package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TableLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.hazhanjalal.tafseerinoor.notification.AlarmReceiver;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.prayer.phone_related.PhoneXiaomiActivity;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.cloud.PrayerData;
import app.model.PrayerTimes;
import app.popup.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrayerTimeActivityTest extends PrayerTestBase {

    /** "dd / MM / yyyy" of today plus `days`, as the date line shows it. */
    static String dateLine(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return String.format(Locale.US, "%02d / %02d / %04d", day.get(Calendar.DATE), day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR));
    }

    @Test
    public void frontPageButtonShowsTheCitysTimesHijriDateAndMoon() throws Exception {
        PrayerTimeActivity screen = openPrayerTimes("Erbil");
        // today's times until isha has passed, then tomorrow's
        int day = System.currentTimeMillis() >= PrayerTimeActivity.toMillis(0, PrayerData.getPrayerTimes(0).isha) + 60000 ? 1 : 0;
        PrayerTimes shown = PrayerData.getPrayerTimes(day);
        assertEquals(PrayerTimeActivity.formatTime(1, shown.fajr), text(screen, R.id.tvFajr));
        assertEquals(PrayerTimeActivity.formatTime(1, shown.isha), text(screen, R.id.tvIsha));
        assertEquals("Erbil", text(screen, R.id.tvLocation));
        assertTrue(PrayerTimeActivity.hijriDateView.getText().toString().contains(dateLine(day)));
        assertTrue(PrayerTimeActivity.hijriDateView.getText().toString().contains(new UmmalquraCalendar().getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("ar")).substring(0, 2)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgMoon).getVisibility());
        assertFalse(PrayerTimeActivity.timeLeftView.getText().toString().isEmpty()); // the countdown runs
    }

    @Test
    public void homeScreenShowsTheNextPrayerAndItsRowOpensPrayerTimes() throws Exception {
        MainActivity main = launch("Erbil");
        String next = new SimpleDateFormat("HH:mm").format(new Date(PrayerData.getNextPrayer().time.getTimeInMillis()));
        assertTrue(MainActivity.nextPrayerLabel.getText().toString().endsWith(PrayerTimeActivity.formatTime(1, next)));
        main.findViewById(R.id.loOpenPrayerPage).performClick();
        follow(main, PrayerTimeActivity.class);
    }

    @Test
    public void firstOpenAsksForTheCityThenSavesItAndReloadsWithComputedTimes() throws Exception {
        PrayerTimeActivity screen = openPrayerTimes("");
        Dialog picker = dialogWith(R.id.frgItemList);
        clickRow((RecyclerView) picker.findViewById(R.id.frgItemList), 5, R.id.topLayout); // Erbil, Sulaymaniyah, ..., London
        assertEquals("London", AppUtils.getCityKey(true));
        assertTrue(screen.isFinishing());
        PrayerTimeActivity reloaded = follow(screen, PrayerTimeActivity.class);
        assertEquals("London", text(reloaded, R.id.tvLocation));
        assertTrue(text(reloaded, R.id.tvFajr).matches("\\d\\d:\\d\\d .+"));
    }

    @Test
    public void dayPickerShowsTheTappedDayAndTodayComesBack() throws Exception {
        PrayerTimeActivity screen = openPrayerTimes("Erbil");
        screen.findViewById(R.id.ivShowDate).performClick();
        clickRow((RecyclerView) screen.findViewById(R.id.frgDatePicker), 5, R.id.mainLayout); // today is index 3
        assertTrue(PrayerTimeActivity.hijriDateView.getText().toString().contains(dateLine(2)));
        assertEquals(PrayerTimeActivity.formatTime(1, PrayerData.getPrayerTimes(2).dhuhr), text(screen, R.id.tvDhuhr));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvGoToToday).getVisibility());
        screen.findViewById(R.id.tvGoToToday).performClick();
        AppStart.settle();
        assertTrue(PrayerTimeActivity.hijriDateView.getText().toString().contains(dateLine(0)));
    }

    @Test
    public void monthTableHas31DaysFromTodayAndShares() throws Exception {
        PrayerTimeActivity screen = openPrayerTimes("Erbil");
        screen.findViewById(R.id.ivMonth).performClick();
        PrayFullMonthActivity month = follow(screen, PrayFullMonthActivity.class);
        TableLayout table = month.findViewById(R.id.loTable);
        assertEquals(1 + 31, table.getChildCount()); // header + 31 days
        assertTrue(month.binding.location.getText().toString().endsWith("Erbil"));
        shadowOf(month).clickMenuItem(R.id.menu_share);
        AppStart.settle();
        Intent chooser = shadowOf(month).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void reminderDialogWritesTheFlagsTheAlarmReads() throws Exception {
        PrayerTimeActivity screen = openPrayerTimes("Erbil");
        screen.findViewById(R.id.alarmConfigFajr).performClick();
        Dialog dialog = dialogWith(R.id.cardAlarm);
        click(dialog, R.id.cardAlarm);
        assertFalse(AppUtils.getBoolean("is_fajr_alarm_enabled", true));
        click(dialog, R.id.btnConfirmForAll);
        click(dialogWith(R.id.btnNegative), R.id.btnConfirm);
        assertFalse(AppUtils.getBoolean("is_isha_alarm_enabled", true));
        assertTrue(AppUtils.getBoolean("is_isha_notification_enabled", false));
        click(dialog, R.id.btnTest); // alarm off, notification on: a notification, no azan screen
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void soundAndVibrateSwitchesToggleForAllPrayers() throws Exception {
        PrayerTimeActivity screen = openPrayerTimes("Erbil");
        screen.findViewById(R.id.alarmSound).performClick();
        screen.findViewById(R.id.alarmVibrate).performClick();
        assertFalse(AppUtils.getBoolean("sound_for_prayer", true));
        assertFalse(AppUtils.getBoolean("vibrate_for_prayer", true));
        assertEquals(R.drawable.ic_audio_disabled, shadowOf(((android.widget.ImageView) screen.findViewById(R.id.alarmSound)).getDrawable()).getCreatedFromResId());
        // the azan screen, on an unlocked phone, now neither sounds nor vibrates; the notification is silent
        PrayNowActivity.azanPlayer = null;
        screen.findViewById(R.id.btnRunPrayerTest).performClick();
        PrayNowActivity azan = follow(screen, PrayNowActivity.class);
        Thread.sleep(700);
        assertNotNull(azan.binding);
        assertNull(PrayNowActivity.azanPlayer);
        assertFalse(shadowOf((android.os.Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        AlarmReceiver.showNotification(screen, "fajr");
        Notification posted = shadowOf((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(AlarmReceiver.NOTIFICATION_ID);
        assertEquals(Notification.GROUP_ALERT_SUMMARY, posted.getGroupAlertBehavior());
    }

    @Test
    public void fixIssuesDialogAsksToIgnoreBatteryOptimisation() throws Exception {
        PrayerTimeActivity screen = openPrayerTimes("Erbil");
        screen.findViewById(R.id.tvPrayerIssueConfig).performClick();
        click(dialogWith(R.id.tvBatteryOptimization), R.id.tvBatteryOptimization);
        click(ShadowDialog.getLatestDialog(), R.id.btnConfirm);
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, settings.getAction());
    }

    @Test
    public void phoneGuideOpensFromTheFixIssuesDialogAndOpensAutostart() throws Exception {
        ShadowBuild.setBrand("xiaomi");
        PrayerTimeActivity screen = openPrayerTimes("Erbil");
        screen.findViewById(R.id.tvPrayerIssueConfig).performClick();
        click(dialogWith(R.id.tvPhoneSpecific), R.id.tvPhoneSpecific);
        assertEquals(1, AppUtils.getInt(0, "show_auto_start_power_config"));
        PhoneXiaomiActivity guide = follow(screen, PhoneXiaomiActivity.class);
        guide.findViewById(R.id.btnOpenBackgroundAutostart).performClick();
        assertEquals("com.miui.securitycenter", shadowOf(guide).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void testButtonOpensTheAzanScreenWithTheNextPrayer() throws Exception {
        PrayerTimeActivity screen = openPrayerTimes("Erbil");
        shadowOf((KeyguardManager) screen.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0)); // the azan lasts a minute
        String next = PrayerData.getNextPrayer().prayerName;
        screen.findViewById(R.id.btnRunPrayerTest).performClick();
        PrayNowActivity azan = follow(screen, PrayNowActivity.class);
        assertEquals(PrayerData.getPrayerLabel(next), azan.binding.prayerText.getText().toString());
        assertEquals(AppUtils.getResourceId("drawable", "ic_" + next), shadowOf(((android.widget.ImageView) azan.binding.topImage).getDrawable()).getCreatedFromResId());
        assertTrue(PrayNowActivity.azanPlayer != null && PrayNowActivity.azanPlayer.isPlaying());
    }
}
