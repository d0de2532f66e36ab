/*
 * Drives the prayer-time screen: one day's six times, the moon phase and Gregorian and Hijri date
 * lines, a countdown, a scrollable date strip and per-prayer reminder settings. Views and the
 * layout binding live in static fields set in onCreate, so the static helpers and other classes
 * can update the screen without a reference to the activity. AppUtils.context is reset to the
 * current activity in onCreate and onResume, and static helpers cast it to Activity for UI-thread
 * work, so it must be set first. onResume starts the countdown thread, refreshes the times,
 * reschedules the next alarm and then runs either a first-open tour or a permission alert.
 * Reminder toggles are stored as preferences and confirmed with a coloured snackbar, and a
 * fix-issues dialog checks battery, overlay, notification, exact-alarm and brand-specific
 * settings.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import app.astronomy.MoonCalculator;
import app.binding.PrayerTimeBinding;
import app.cloud.PrayerData;
import app.cloud.QuranDatabase;
import location.Coordinates;
import logging.ErrorLogger;
import app.model.PrayerTimes;
import app.popup.ActivityHelper;
import app.popup.AppUtils;
import app.prayer.DayViewBinder;
import app.prayer.HideProgressRunnable;
import app.prayer.OverlayPermissionAction;
import app.prayer.PrayerTimeUpdater;
import app.prayer.ShowProgressRunnable;
import app.prayer.TodayClickListener;
import app.screen.ActivityConfigurator;
import app.ui.NavigationHelper;
import app.ui.DialogDismissListener;
import app.ui.DialogHelper;
import app.ui.AlarmToggleListener;
import app.ui.NotificationSettingRow;
import app.ui.NotificationToggleClickListener;
import app.ui.NotificationToggleHolder;
import app.ui.PrayerAlarmClickListener;
import app.ui.ResetReminderClickListener;
import app.ui.SoundToggleClickListener;
import app.ui.SoundToggleItem;
import app.ui.VibrateSettingRow;
import app.ui.VibrateToggleListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.dev.hazhanjalal.tafseerinoor.notification.AlarmReceiver;
import com.frogobox.recycler.core.FrogoSingleRv;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.noor.tafseer.mod.R;
import com.triggertrap.seekarc.SeekArc;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class PrayerTimeActivity extends AppCompatActivity {

    /**
     * Static handles to the time, location, countdown and date views, assigned in onCreate after
     * setContentView; they stay null until then and afterwards point at the latest instance's
     * views.
     */
    public static TextView fajrView;
    public static TextView sunriseView;
    public static TextView dhuhrView;
    public static TextView asrView;
    public static TextView maghribView;
    public static TextView ishaView;
    public static TextView locationView;
    public static TextView whichPrayerView;
    public static TextView timeLeftView;
    public static TextView hijriDateView;
    public static ImageView showDateImage;
    public static SeekArc seekArc;
    /**
     * True between onResume and onPause; static, so code outside this instance can tell whether
     * the screen is in front.
     */
    public static boolean isVisible;

    /**
     * Reference date for the month label; set at class load, then rebuilt in onCreate with its
     * time fields cleared.
     */
    public static Calendar today;
    static {
        today = Calendar.getInstance();
    }
    public Calendar currentCalendar = null;

    /**
     * Static, so one countdown thread outlives activity instances; onResume starts a new one only
     * when this is null or has ended.
     */
    public static Thread countdownThread;
    /**
     * Static view binding built in onCreate; HideDatePickerAction and the static helpers reach
     * views through it, so they need onCreate to have run.
     */
    public static PrayerTimeBinding binding;
    /**
     * Limits the missing-permission alert in onResume to once per activity instance; it is cleared
     * the first time the alert is shown.
     */
    public boolean canShowAlert = true;


    /**
     * Shows a confirm/close dialog built on AppUtils.context; confirm asks the system to exempt
     * the app from battery optimization. Below Android M, or when the app is already exempt,
     * confirm only closes the dialog, and close always just dismisses.
     */
    public static void showBatteryOptimizationDialog() {
        final Dialog dialog = new Dialog(AppUtils.context, R.style.alert);
        dialog.setContentView(R.layout.show_battery_optimization);
        final View btnConfirm = dialog.findViewById(R.id.btnConfirm);
        final View btnClose = dialog.findViewById(R.id.btnClose);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("BatteryLife")
            @Override
            public void onClick(View v) {
                // The battery-optimization query and request action exist only from Android M; the
                // isIgnoring check avoids sending a request when the app is already exempt.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent();
                    String packageName = AppUtils.context.getPackageName();
                    PowerManager powerManager = (PowerManager) AppUtils.context.getSystemService(POWER_SERVICE);
                    if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        // The request screen needs a package: URI naming this app.
                        intent.setData(Uri.parse("package:" + packageName));
                        AppUtils.context.startActivity(intent);
                    }
                }

                // Reached on every path, so a tap on confirm always closes the dialog, whether or
                // not a request was sent.
                dialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Chooses which day to show: today until isha has passed, then tomorrow. Isha is read from day
     * offset 0 as an "HH:mm" string; a value without a colon makes substring throw.
     */
    public static void showUpcomingPrayerTimes() {
        Calendar cal = Calendar.getInstance();

        PrayerTimes prayerTimes = PrayerData.getPrayerTimes(0);
        int ishaTimeHour = Integer.parseInt(prayerTimes.isha.substring(0, prayerTimes.isha.indexOf(":")));
        int ishaTimeMin = Integer.parseInt(prayerTimes.isha.substring(prayerTimes.isha.indexOf(":") + 1));

        // With isha at 19:30: 18:45 and 19:30 keep today, 19:31 moves to tomorrow through the
        // equal-hour branch, and 20:05 through the later-hour branch. Only minutes strictly after
        // isha count, so the isha minute itself still shows today.
        if (cal.get(Calendar.HOUR_OF_DAY) >= ishaTimeHour) {
            // isha has passed, show the times of the next day
            if (cal.get(Calendar.MINUTE) > ishaTimeMin && cal.get(Calendar.HOUR_OF_DAY) == ishaTimeHour) {
                cal.add(Calendar.DATE, 1);
            } else if (cal.get(Calendar.HOUR_OF_DAY) > ishaTimeHour) {
                cal.add(Calendar.DATE, 1);
            }
        }

        // Calendar months are zero-based, so one is added to pass a month from 1 to 12.
        displayPrayerTimesForDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
    }

    /**
     * Loads the stored times for the chosen city and date (month 1 to 12) and writes them, the
     * moon image and the Gregorian and Hijri lines into the static views. The lookup runs on the
     * caller's thread; the view updates are posted to the UI thread of AppUtils.context, which
     * must be an Activity or the cast throws.
     */
    public static void displayPrayerTimesForDate(final int year, final int month, final int day) {
        // Lookup key is month-day-year, zero-padded: month 3 and day 7 give "03-07-" followed by
        // the four-digit year.
        String key = String.format("%02d-%02d-%04d", month, day, year);
        final PrayerTimes times = PrayerData.loadPrayerTimes(AppUtils.getCityKey(true), key);

        ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The times are shown on a 12-hour clock when is_12h_preferred is true (the default),
                // otherwise as the stored 24-hour "HH:mm". The moon and the Hijri line follow either way.
                boolean is12h = AppUtils.getBoolean("is_12h_preferred", true);
                {
                    // formatTime mode 1 converts to 12-hour and adds a before/after-noon suffix;
                    // otherwise the stored 24-hour string is shown unchanged.
                    fajrView.setText(is12h ? formatTime(1, times.fajr) : times.fajr);
                    sunriseView.setText(is12h ? formatTime(1, times.sunrise) : times.sunrise);
                    dhuhrView.setText(is12h ? formatTime(1, times.dhuhr) : times.dhuhr);
                    asrView.setText(is12h ? formatTime(1, times.asr) : times.asr);
                    maghribView.setText(is12h ? formatTime(1, times.maghrib) : times.maghrib);
                    ishaView.setText(is12h ? formatTime(1, times.isha) : times.isha);

                    // Only year, month and day are set, so cal keeps the current clock time, and
                    // the moon phase is computed for the current time of day on the chosen date.
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.MONTH, month - 1);
                    cal.set(Calendar.DATE, day);

                    try {
                        // The Hijri shift, in days, moves cal only, so it changes the moon and
                        // Hijri lines but not the Gregorian line built from the raw arguments. For
                        // example, a shift of -1 on the 10th computes both for the 9th. If reading
                        // the shift throws, cal stays unshifted.
                        int shift = AppUtils.getInt(0, "shift_hijri_date");
                        cal.add(Calendar.DATE, shift); // shift the day according to the user selection
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }

                    // Gregorian line in day / month / year order, built from the raw arguments, so
                    // the Hijri shift never applies to it.
                    String showHijriDate = String.format(" \u0628\u06c6 %02d / %02d / %04d \u0632\u0627\u06cc\u0646\u06cc", day, month, year);
                    // Show Moon
                    try {
                        Coordinates koordinat = PrayerData.getCityLocation(AppUtils.getCityKey(false));
                        // Made visible first so an INVISIBLE state left by an earlier failure is
                        // undone; any exception below hides it again.
                        binding.imgMoon.setVisibility(View.VISIBLE);

                        // Month is passed 1-based; longitude comes before latitude in this
                        // argument list.
                        MoonCalculator moon = new MoonCalculator(
                                cal.get(Calendar.YEAR),
                                cal.get(Calendar.MONTH) + 1,
                                cal.get(Calendar.DAY_OF_MONTH),
                                cal.get(Calendar.HOUR_OF_DAY),
                                cal.get(Calendar.MINUTE),
                                cal.get(Calendar.SECOND),
                                koordinat.longitude,
                                koordinat.latitude);

                        // The drawable name is "moon" plus the phase truncated to an int, passed
                        // through normalizeDigits; a phase of 14.7 looks up the name built from
                        // "moon14".
                        int resId = AppUtils.getResourceId("drawable", AppUtils.normalizeDigits("moon" + ((int) moon.moonPhase)));
                        binding.imgMoon.setImageResource(resId);
                    } catch (Exception e) {
                        // INVISIBLE rather than GONE keeps the moon's space in the layout when the
                        // coordinates or phase can't be computed.
                        ErrorLogger.log(e);
                        binding.imgMoon.setVisibility(View.INVISIBLE);
                    }

                    // show arabic date
                    try {
                        // Converts the shifted date; the Hijri part is appended only on success,
                        // so a failure leaves just the Gregorian line. The month name is always
                        // the long Arabic form.
                        UmmalquraCalendar arabicDate = new UmmalquraCalendar();
                        arabicDate.setTime(cal.getTime());
                        showHijriDate += "\n" + String.format(AppUtils.context.getString(R.string.hijri_prayer_date_02d_s_04d), arabicDate.get(Calendar.DAY_OF_MONTH), arabicDate.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("ar")), arabicDate.get(Calendar.YEAR));
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }

                    // formatForDisplay is applied to the whole text, including the
                    // newline-separated Hijri part.
                    hijriDateView.setText(AppUtils.formatForDisplay(showHijriDate));
                }
            }
        });
    }

    /**
     * True only when all four system permissions hold and brand-specific setup is either not
     * needed or acknowledged, meaning the auto-start counter has reached 2; the phone-specific row
     * in showFixIssuesDialog raises that counter per tap. Checks run left to right and stop at the
     * first false.
     */
    public static boolean hasAllPrayerPermissions() {
        return (
                AppUtils.isIgnoringBatteryOptimizations()
                        && AppUtils.canDrawOverlays()
                        && AppUtils.areNotificationsEnabled()
                        && AppUtils.canScheduleExactAlarms()
                        && (
                        !ActivityHelper.hasBrandSpecificSettings() // the phone needs no brand specific setup
                                || // or the user has disabled this check:
                                AppUtils.getInt(0, "show_auto_start_power_config") >= 2
                )
        );
    }

    /**
     * Sets the global sound and vibrate icons from their preferences, both defaulting to enabled
     * when the key was never written; the toggles call this so the icons match the stored value.
     */
    public static void updateSoundVibrateIcons() {
        if (AppUtils.getBoolean("sound_for_prayer", true)) {
            binding.alarmSound.setImageResource(R.drawable.ic_audio_enabled);
        } else {
            binding.alarmSound.setImageResource(R.drawable.ic_audio_disabled);
        }

        if (AppUtils.getBoolean("vibrate_for_prayer", true)) {
            binding.alarmVibrate.setImageResource(R.drawable.ic_vibrate_enabled);
        } else {
            binding.alarmVibrate.setImageResource(R.drawable.ic_vibrate_disabled);
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds, each number followed by its own unit letter
     * and a space, skipping zero parts. 3725 gives 1 hour, 2 minutes and 5 seconds; 3600 gives
     * only the hour part; 0 or a negative value gives an empty string. The result ends with a
     * space.
     */
    public static String formatDuration(int totalSecs) {
        if (totalSecs <= 0) {
            return "";
        }
        int hours = totalSecs / 3600;
        int minutes = (totalSecs % 3600) / 60;
        int seconds = totalSecs % 60;

        String timeString = "";
        if (hours > 0) {
            timeString = "" + hours + " \u0643 ";
        }

        if (minutes > 0) {
            timeString = timeString + minutes + " \u062e ";
        }

        if (seconds > 0) {
            timeString = timeString + seconds + " \u0686 ";
        }

        return timeString;
    }

    /**
     * Turns a 24-hour "HH:mm" string into 12-hour "hh:mm" plus a label chosen by timeMode: 3 a
     * part-of-day string resource, 2 the nearest prayer's label, 1 one of two before/after-noon
     * suffixes, any other value none. The label is chosen from the 24-hour hour before conversion;
     * a string without a colon makes substring throw.
     */
    public static String formatTime(int timeMode, String time) {
        int hourToPrint = Integer.parseInt(time.substring(0, time.indexOf(":")));
        int minsToPrint = Integer.parseInt(time.substring(time.indexOf(":") + 1));
        String nearestPrayer;
        // Hour 16 still falls in the afternoon band, so 16:59 gets the afternoon label and 17:00
        // the evening one.
        if (timeMode == 3) {
            if (hourToPrint < 8) { // 12 am to 8 am
                nearestPrayer = AppUtils.context.getString(R.string.prayer_fajr);
            } else if (hourToPrint < 12) { // 8 am to 11 am
                nearestPrayer = AppUtils.context.getString(R.string.prayer_am);
            } else if (hourToPrint >= 12 && hourToPrint <= 16) { // 12 pm to 4 pm
                nearestPrayer = AppUtils.context.getString(R.string.prayer_pm);
            } else if (hourToPrint >= 17 && hourToPrint < 20) { // 5 pm to 7 pm
                nearestPrayer = AppUtils.context.getString(R.string.prayer_evening);
            } else {
                // 8 pm to 11 pm
                nearestPrayer = AppUtils.context.getString(R.string.prayer_night);
            }
        } else if (timeMode == 2) {
            // PrayerData picks the prayer nearest to this time; its key is then turned into a
            // display label.
            String nearestPrayer14 = PrayerData.nearestPrayer(time);
            nearestPrayer = PrayerData.getPrayerLabel(nearestPrayer14);
        } else if (timeMode == 1) {
            // Hour 12 and later take the afternoon suffix, so "12:10" counts as after noon and
            // "00:10" as before.
            if (hourToPrint >= 12) {
                nearestPrayer = "\u062f \u0646";
            } else {
                nearestPrayer = "\u0628";
            }
        } else {
            nearestPrayer = "";
        }

        // Hours 13 to 23 lose 12 and hour 0 becomes 12, so 13:05 prints as 01:05 and 00:20 as
        // 12:20; 12 stays 12.
        if (hourToPrint >= 12 && hourToPrint != 12) {
            hourToPrint = hourToPrint - 12;
        }

        if (hourToPrint == 0) {
            hourToPrint = 12;
        }


        // trim drops the space left by %s when the label is empty, so mode 0 gives "01:05" rather
        // than "01:05 ".
        return AppUtils.normalizeDigits(String.format("%02d:%02d %s", hourToPrint, minsToPrint, nearestPrayer)).trim();
    }

    /**
     * Formats epoch millis as 24-hour HH:mm in the default time zone, then passes it through
     * formatTime mode 0, giving a 12-hour time with no label.
     */
    public static String formatMillisAsTime(long millis) {
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        String time = parser.format(new Date(millis));

        return PrayerTimeActivity.formatTime(0, time);
    }

    /**
     * Builds a checklist dialog for the conditions hasAllPrayerPermissions tests. Each row turns
     * green with a check when its condition holds, or red with a warning and a click handler
     * leading to the matching fix; passing rows get no handler. The state is read once when the
     * dialog opens, so the dialog must be reopened to show later changes.
     */
    public static void showFixIssuesDialog() {
        final Dialog dialog = new Dialog(AppUtils.context, R.style.alert);
        dialog.setContentView(R.layout.show_prayer_fix_issues);

        TextView tvWatchVideo = dialog.findViewById(R.id.tvWatchVideo);
        TextView tvBatteryOptimization = (TextView) dialog.findViewById(R.id.tvBatteryOptimization);
        TextView tvDrawOverlay = (TextView) dialog.findViewById(R.id.tvDrawOverlay);
        TextView tvNotificationSettings = (TextView) dialog.findViewById(R.id.tvNotificationSettings);
        TextView tvAlarmSchedule = (TextView) dialog.findViewById(R.id.tvAlarmSchedule);
        View loPhoneSpecific = dialog.findViewById(R.id.loPhoneSpecific);
        TextView tvPhoneSpecific = (TextView) dialog.findViewById(R.id.tvPhoneSpecific);

        final View btnClose = dialog.findViewById(R.id.btnClose);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // ignoring battery optimization
        if (AppUtils.isIgnoringBatteryOptimizations()) {
            // already ignoring battery optimization
            AppUtils.tintViews(AppUtils.context, R.color.colorGreenChosen, true, tvBatteryOptimization);
            AppUtils.setDrawableIcon(tvBatteryOptimization, R.drawable.ic_check);
        } else {
            // not enabled. prompt user
            AppUtils.tintViews(AppUtils.context, R.color.colorRedChosen, true, tvBatteryOptimization);
            AppUtils.setDrawableIcon(tvBatteryOptimization, R.drawable.ic_warning);

            tvBatteryOptimization.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checklist closes first, so only the battery dialog is on screen.
                    dialog.dismiss();
                    PrayerTimeActivity.showBatteryOptimizationDialog();
                }
            });
        }

        // drawing overlay
        if (AppUtils.canDrawOverlays()) {
            // already allowed to draw over other apps
            AppUtils.tintViews(AppUtils.context, R.color.colorGreenChosen, true, tvDrawOverlay);
            AppUtils.setDrawableIcon(tvDrawOverlay, R.drawable.ic_check);
        } else {
            // not enabled. prompt user
            AppUtils.tintViews(AppUtils.context, R.color.colorRedChosen, true, tvDrawOverlay);
            AppUtils.setDrawableIcon(tvDrawOverlay, R.drawable.ic_warning);

            tvDrawOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Re-checked on tap, since the permission can change while the dialog is open;
                    // the confirm dialog then hands the follow-up to OverlayPermissionAction.
                    if (!AppUtils.canDrawOverlays()) {
                        String message = "\u0628\u06c6 \u0626\u06d5\u0648\u06d5\u06cc \u0644\u06d5 \u0643\u0627\u062a\u06d5\u06a9\u0627\u0646\u06cc \u0628\u0627\u0646\u06af \u0628\u062a\u0648\u0627\u0646\u06cc\u0646 \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u062a \u0628\u0643\u06d5\u06cc\u0646\u06d5\u0648\u06d5 \u067e\u06ce\u0648\u06cc\u0633\u062a\u06d5 \u0631\u06ce\u06af\u06d5 \u0628\u06d5 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u0643\u06d5 \u0628\u062f\u06d5\u06cc\u062a \u0644\u06d5 \u0647\u06d5\u0646\u06af\u0627\u0648\u06cc \u062f\u0648\u0627\u062a\u0631.\n\n\u0644\u06d5\u0646\u0627\u0648 \u0644\u06cc\u0633\u062a\u06cc \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u0643\u0627\u0646 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u06cc [\u062a\u06d5\u0641\u0633\u06cc\u0631\u06cc \u0646\u0648\u0648\u0631] \u0628\u062f\u06c6\u0632\u06d5\u0648\u06d5 \u0648 \u062f\u0648\u0627\u062a\u0631 \u0643\u0627\u0631\u0627\u06cc \u0628\u06a9\u06d5.";
                        String okButtonText = "\u0628\u0627\u0634\u06d5";
                        String cancelButtonText = "\u0643\u0627\u062a\u06ce\u0643\u06cc \u062a\u0631";
                        DialogHelper.showCustomConfirmDialog(
                                "\u0695\u06ce\u06af\u06d5\u062f\u0627\u0646 \u0628\u06d5 \u0643\u0631\u062f\u0646\u06d5\u0648\u06d5",
                                message,
                                new OverlayPermissionAction(),
                                okButtonText,
                                cancelButtonText
                        );
                    }
                }
            });
        }

        // show notifications
        if (AppUtils.areNotificationsEnabled()) {
            //already enabled show notification
            AppUtils.tintViews(AppUtils.context, R.color.colorGreenChosen, true, tvNotificationSettings);
            AppUtils.setDrawableIcon(tvNotificationSettings, R.drawable.ic_check);
        } else {
            // not enabled. prompt user
            AppUtils.tintViews(AppUtils.context, R.color.colorRedChosen, true, tvNotificationSettings);
            AppUtils.setDrawableIcon(tvNotificationSettings, R.drawable.ic_warning);

            tvNotificationSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work whatever kind of Context
                    // AppUtils.context holds, and EXTRA_APP_PACKAGE opens the settings page for
                    // this app.
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, AppUtils.context.getPackageName());
                    AppUtils.context.startActivity(intent);
                }
            });

        }

        // show alarm schedule
        if (AppUtils.canScheduleExactAlarms()) {
            //already allowed to schedule alarms
            AppUtils.tintViews(AppUtils.context, R.color.colorGreenChosen, true, tvAlarmSchedule);
            AppUtils.setDrawableIcon(tvAlarmSchedule, R.drawable.ic_check);
        } else {
            // not enabled. prompt user
            AppUtils.tintViews(AppUtils.context, R.color.colorRedChosen, true, tvAlarmSchedule);
            AppUtils.setDrawableIcon(tvAlarmSchedule, R.drawable.ic_warning);

            tvAlarmSchedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checklist stays open here; the exact-alarm settings open only when the
                    // info dialog's callback, PrayerFixIssueAction, is confirmed.
                    String message = "\u0644\u06d5 \u0695\u0648\u0648\u06a9\u06d5\u0634\u06cc \u062f\u0627\u0647\u0627\u062a\u0648\u0648 \u0626\u06d5\u06af\u06d5\u0631 \u0644\u06cc\u0633\u062a\u06cc \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u06a9\u0627\u0646\u06cc \u0646\u06cc\u0634\u0627\u0646\u062f\u0627 \u062a\u06a9\u0627\u06cc\u06d5 [\u062a\u06d5\u0641\u0633\u06cc\u0631\u06cc \u0646\u0648\u0648\u0631] \u0628\u062f\u06c6\u0632\u06d5\u0648\u06d5 \u0648 \u062f\u0648\u0627\u062a\u0631 \u0686\u0627\u0644\u0627\u06a9\u06cc \u0628\u06a9\u06d5.\n\n\u0626\u06d5\u06af\u06d5\u0631 \u0695\u0627\u0633\u062a\u06d5\u0648\u062e\u06c6 \u0686\u0627\u0644\u0627\u06a9\u06a9\u0631\u062f\u0646 \u0628\u0648\u0648 \u0647\u06cc\u0686\u06cc \u067e\u06ce\u0648\u06cc\u0633\u062a \u0646\u0627\u0628\u06ce\u062a \u062c\u06af\u06d5 \u0644\u06d5 \u0686\u0627\u0644\u0627\u06a9\u06a9\u0631\u062f\u0646.";
                    DialogHelper.showInfoDialogWithCallback(
                            "\u0695\u06ce\u06af\u06d5\u062f\u0627\u0646",
                            message,
                            new PrayerFixIssueAction()
                    );
                }
            });

        }


        // check extra fix for brand specific phones
        if (ActivityHelper.hasBrandSpecificSettings()) {
            // The row appears only on phones ActivityHelper flags for brand-specific setup;
            // elsewhere it is GONE and never counts against the checklist.
            loPhoneSpecific.setVisibility(View.VISIBLE);
            String brand = "";
            // Upper-cased with Locale.US so locale-specific case rules don't alter the brand name;
            // on failure the label shows an empty brand.
            try {
                brand = Build.BRAND.toUpperCase(Locale.US);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            tvPhoneSpecific.setText("\u062a\u0627\u06cc\u0628\u06d5\u062a \u0628\u06d5 \u0645\u06c6\u0628\u0627\u06cc\u0644\u06cc " + brand);
            tvPhoneSpecific.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts taps on this row: 0 becomes 1, 1 becomes 2, 2 becomes 3, and 3 goes
                    // back to 2, so after two taps the value stays at 2 or 3. From 2 on,
                    // hasAllPrayerPermissions stops requiring brand setup and the row is drawn
                    // orange.
                    if (AppUtils.getInt(0, "show_auto_start_power_config") > 2) {
                        AppUtils.putPreference(2, "show_auto_start_power_config");
                    } else {
                        AppUtils.putPreference(AppUtils.getInt(0, "show_auto_start_power_config") + 1, "show_auto_start_power_config");
                    }

                    AppUtils.openAutoStartSettings();

                    dialog.dismiss();
                }
            });

            // Red warning while the counter is below 2, orange question mark from then on.
            if (
                ActivityHelper.hasBrandSpecificSettings()
                    // and the user has not disabled this check:
                    && AppUtils.getInt(0, "show_auto_start_power_config") < 2
            ) {
                // warning
                AppUtils.tintViews(AppUtils.context, R.color.colorRedChosen, true, tvPhoneSpecific);
                AppUtils.setDrawableIcon(tvPhoneSpecific, R.drawable.ic_warning);
            } else {
                // question
                AppUtils.tintViews(AppUtils.context, R.color.colorOrangeLight, true, tvPhoneSpecific);
                AppUtils.setDrawableIcon(tvPhoneSpecific, R.drawable.ic_question);
            }
        } else {
            loPhoneSpecific.setVisibility(View.GONE);
        }

        // watch set-up video
        tvWatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link comes from app config under show_prayer_issue_fix_config_url, with a
                // built-in fallback passed as the default.
                String url = AppUtils.getConfigString("show_prayer_issue_fix_config_url", "https://support.example/prayer-setup");
                AppUtils.openUrl(url);
            }
        });

        dialog.show();
    }

    /**
     * Shows a long snackbar with a red background, or green when the message contains the marker
     * phrase at the end of the enable messages in setNotification, setAlarm, setSound and
     * setVibrate; the disable messages lack it and stay red.
     */
    public static void showSnackbar(View view, String message) {
        int textColor = ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen);
        if (message.contains("\u0643\u0627\u0631\u0627 \u0643\u0631\u0627")) {
            textColor = ContextCompat.getColor(AppUtils.context, R.color.colorGreenChosen);
        }

        Snackbar a = Snackbar.make(view, message, Snackbar.LENGTH_LONG);

        // Despite its name, textColor tints the background; the text itself is set to white below.
        a.getView().setBackgroundTintList(ColorStateList.valueOf(textColor));

        // The message TextView is reached as the first child of the snackbar view, cast to
        // SnackbarContentLayout, which depends on the Material library's internal view order.
        int whiteColor = ContextCompat.getColor(AppUtils.context, R.color.white);
        ((SnackbarContentLayout) ((ViewGroup) a.getView()).getChildAt(0)).getMessageView().setTextColor(whiteColor);
        a.show();
    }

    /**
     * Takes a View so it fits the signature of a layout click handler.
     */
    public void finishThisActivity(View view) {
        finish();
    }

    /**
     * Only the toolbar home button is handled, by closing the screen; other items return false
     * without calling super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here so code outside this instance sees that the screen is no longer in front.
        isVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset on each resume because the static helpers below use AppUtils.context as their
        // Activity.
        AppUtils.context = this;
        // Re-checks the permissions once a second for about five seconds after resume, posting
        // ShowProgressRunnable while any is missing and HideProgressRunnable once all hold. Each
        // check is posted to the UI thread, where the inner runOnUiThread calls run immediately.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int p = 0; p < 5; p++) {
                    ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!hasAllPrayerPermissions()) {
                                ((Activity) AppUtils.context).runOnUiThread(new ShowProgressRunnable());
                            } else {
                                ((Activity) AppUtils.context).runOnUiThread(new HideProgressRunnable());
                            }
                        }
                    });

                    // The sleep paces the five checks; an interrupt only shortens the wait.
                    try {
                        Thread.sleep(1000);
                    } catch (Exception ignore) {
                    }
                }
            }
        }).start();

        isVisible = true;

        locationView.setText(PrayerData.getCityName(AppUtils.getCityKey(true)));

        // display countdown time (there are no times to count down to until a city is chosen)
        if (!AppUtils.getCityKey(true).isEmpty()) {
            // Only one countdown runs: a new PrayerTimeUpdater thread starts only when none exists
            // or the old one has ended, so repeated resumes don't stack threads. Times and the
            // next alarm are refreshed only once a city key exists.
            if (countdownThread == null || !countdownThread.isAlive()) {
                countdownThread = new Thread(new PrayerTimeUpdater());
                countdownThread.start();
            }

            // Display the prayer times
            showUpcomingPrayerTimes();

            // (re)schedule the reminder of the next prayer
            AlarmReceiver.triggerAlarm(this, PrayerData.getNextPrayer().prayerName);
        }

        ActivityConfigurator.configure(this);

        // On first run the tour replaces the permission alert. FirstOpenTourListener clears the
        // flag only when the tour finishes, so a cancelled tour repeats on the next resume.
        if (AppUtils.getBoolean("first_open_prayer_time", true)) {
            try {
                TapTargetSequence tapTargetSequence = new TapTargetSequence(this);
                // Five targets, shown in array order: the location label, the date button,
                // ivMonth, ivConfig and the Fajr reminder icon.
                TapTarget[] targets = {
                        AppUtils.createTapTarget(locationView, "\u06af\u06c6\u0695\u06cc\u0646\u06cc \u0634\u0648\u06ce\u0646", "\u0628\u06c6 \u06af\u06c6\u0695\u06cc\u0646\u06cc \u0634\u0648\u06ce\u0646 \u062f\u06d5\u0633\u062a \u0644\u06d5 \u0628\u06d5\u0634\u06cc \u0633\u06d5\u0631\u06d5\u0648\u06d5 \u0646\u0627\u0648\u06d5\u0695\u0627\u0633\u062a \u0628\u062f\u06d5.", ContextCompat.getDrawable(this, R.drawable.ic_baseline_location_on_24)),
                        AppUtils.createTapTarget(showDateImage, "\u06af\u06c6\u0695\u06cc\u0646\u06cc \u0628\u06d5\u0631\u0648\u0627\u0631", "\u0628\u06c6 \u0628\u06cc\u0646\u06cc\u0646\u06cc \u0643\u0627\u062a\u06cc \u0628\u0627\u0646\u06af \u0628\u06c6 \u0628\u06d5\u0631\u0648\u0627\u0631\u06ce\u0643\u06cc \u062f\u06cc\u0627\u0631\u06cc \u0643\u0631\u0627\u0648 \u062f\u06d5\u0633\u062a \u0644\u06d5 \u0633\u06d5\u0631\u06d5\u0648\u06d5 \u0695\u0627\u0633\u062a \u0628\u062f\u06d5.", ContextCompat.getDrawable(this, R.drawable.ic_baseline_date_range_24)),
                        AppUtils.createTapTarget(binding.ivMonth, "\u0628\u06d5\u0631\u0648\u0627\u0631\u06cc \u0645\u0627\u0646\u06af\u06cc\u0643", "\u0644\u06d5\u0645 \u0628\u06d5\u0634\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0628\u06d5\u0631\u0648\u0627\u0631\u06cc \u0645\u0627\u0646\u06af\u06ce\u0643 \u0628\u06d5 \u062a\u06d5\u0648\u0627\u0648\u06cc \u0628\u0628\u06cc\u0646\u06cc\u062a \u0648 \u0647\u0627\u0648\u0628\u06d5\u0634\u06cc \u067e\u06ce \u0628\u0643\u06d5\u06cc\u062a.", ContextCompat.getDrawable(this, R.drawable.ic_calendar_31)),
                        AppUtils.createTapTarget(binding.ivConfig, "\u0695\u06ce\u0643\u062e\u0633\u062a\u0646\u06cc \u0643\u0627\u062a\u06d5\u0643\u0627\u0646", "\u0644\u06d5\u0645 \u0628\u06d5\u0634\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0643\u0627\u062a\u06d5\u0643\u0627\u0646\u06cc \u0628\u0627\u0646\u06af \u067e\u06ce\u0634 \u0648 \u067e\u0627\u0634 \u0628\u062e\u06d5\u06cc\u062a.", ContextCompat.getDrawable(this, R.drawable.ic_configure)),
                        AppUtils.createTapTarget(binding.alarmConfigFajr, "\u0626\u0627\u06af\u0627\u062f\u0627\u0631\u0643\u0631\u062f\u0646\u06d5\u0648\u06d5", "\u0628\u06c6 \u06af\u06c6\u0695\u06cc\u0646\u06cc \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u0643\u0631\u062f\u0646\u06d5\u0648\u06d5 \u0628\u06c6 \u0647\u06d5\u0631 \u0628\u0627\u0646\u06af\u06ce\u0643 \u062f\u06d5\u0633\u062a \u0644\u06d5 \u062e\u0648\u062f\u06cc \u0628\u0627\u0646\u06af\u06d5\u06a9\u0627\u0646 \u0628\u062f\u06d5", ContextCompat.getDrawable(this, R.drawable.ic_configure))
                };
                tapTargetSequence.targets(targets);
                tapTargetSequence.listener(new FirstOpenTourListener());
                tapTargetSequence.start();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        } else {
            // On later runs, when any permission is missing, the alert shows at most once per
            // activity instance; confirming opens showFixIssuesDialog through ShowFixIssuesAction.
            if (!hasAllPrayerPermissions() && this.canShowAlert) {
                this.canShowAlert = false;
                // has permission issue
                String title = "\u0686\u0627\u0631\u06d5\u0633\u06d5\u0631\u06cc \u06a9\u06ce\u0634\u06d5\u06a9\u0627\u0646";
                String message = "\u0628\u06c6 \u0626\u06d5\u0648\u06d5\u06cc \u0644\u06d5 \u0643\u0627\u062a\u06d5\u06a9\u0627\u0646\u06cc \u0628\u0627\u0646\u06af \u0628\u062a\u0648\u0627\u0646\u06cc\u0646 \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u062a \u0628\u0643\u06d5\u06cc\u0646\u06d5\u0648\u06d5 \u062a\u06a9\u0627\u06cc\u06d5 \u0686\u0627\u0631\u06d5\u0633\u06d5\u0631\u06cc \u06a9\u06ce\u0634\u06d5\u06a9\u0627\u0646 \u0628\u06a9\u06d5 \u0648 \u0647\u06d5\u0645\u0648\u0648 \u0647\u06d5\u0646\u06af\u0627\u0648\u06d5\u06a9\u0627\u0646 \u062a\u06d5\u0648\u0627\u0648 \u0628\u06a9\u06d5.";
                String yesButton = "\u0628\u0627\u0634\u06d5";
                String noButton = "\u0643\u0627\u062a\u06ce\u0643\u06cc \u062a\u0631";
                DialogHelper.showCustomConfirmDialog(
                        title,
                        message,
                        new ShowFixIssuesAction(),
                        yesButton,
                        noButton
                );
            }
        }
    }

    /**
     * Inflates the layout, checks that every required view exists, and builds the static binding
     * and view fields. It then opens the prayer-time database if needed, shows the times or asks
     * for a city, and fills the horizontal date strip. The binding and static views must be set
     * before showUpcomingPrayerTimes runs, so that call comes after them.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.context = this;

        // Inflated without a parent so the root can be checked and wrapped in the binding before
        // setContentView.
        View root = getLayoutInflater().inflate(R.layout.activity_prayer_time, null, false);
        // every view the layout has to contain, in the order they are checked
        int[] requiredViewIds = {
                R.id.alarmConfigAsr, R.id.alarmConfigDhuhr, R.id.alarmConfigFajr, R.id.alarmConfigIsha,
                R.id.alarmConfigMaghrib, R.id.alarmSound, R.id.alarmVibrate, R.id.constTop, R.id.frgDatePicker,
                R.id.gCenterHorz, R.id.gCenterVert, R.id.imgMoon, R.id.ivAsr, R.id.ivConfig, R.id.ivDhuhr,
                R.id.ivFajr, R.id.ivIsha, R.id.ivMaghrib, R.id.ivMonth, R.id.ivShowDate, R.id.ivSunrise,
                R.id.loDate, R.id.rAsr, R.id.rDhuhr, R.id.rFajr, R.id.rIsha, R.id.rMaghrib, R.id.rSunrise,
                R.id.seekArc, R.id.tableLayout, R.id.tmpTimeLeft, R.id.tvAsr, R.id.tvDate, R.id.tvDhuhr,
                R.id.tvFajr, R.id.tvGoToToday, R.id.tvIsha, R.id.tvLocation, R.id.tvMaghrib, R.id.tvMonth,
                R.id.tvPrayerIssueConfig, R.id.tvSunrise, R.id.tvTime, R.id.tvWhich
        };
        // Fails fast with the missing view's resource name, instead of a null surfacing later
        // inside the binding or a static helper.
        for (int id : requiredViewIds) {
            if (app.text.AppUtils.findViewInChildren(root, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
        // The root must be a LinearLayout and each view the listed type, or the casts throw.
        binding = new PrayerTimeBinding(
                (LinearLayout) root,
                (ImageView) app.text.AppUtils.findViewInChildren(root, R.id.alarmConfigFajr),
                (ImageView) app.text.AppUtils.findViewInChildren(root, R.id.alarmSound),
                (ImageView) app.text.AppUtils.findViewInChildren(root, R.id.alarmVibrate),
                (FrogoRecyclerView) app.text.AppUtils.findViewInChildren(root, R.id.frgDatePicker),
                (ImageView) app.text.AppUtils.findViewInChildren(root, R.id.imgMoon),
                (ImageView) app.text.AppUtils.findViewInChildren(root, R.id.ivAsr),
                (ImageView) app.text.AppUtils.findViewInChildren(root, R.id.ivConfig),
                (ImageView) app.text.AppUtils.findViewInChildren(root, R.id.ivDhuhr),
                (ImageView) app.text.AppUtils.findViewInChildren(root, R.id.ivFajr),
                (ImageView) app.text.AppUtils.findViewInChildren(root, R.id.ivIsha),
                (ImageView) app.text.AppUtils.findViewInChildren(root, R.id.ivMaghrib),
                (ImageView) app.text.AppUtils.findViewInChildren(root, R.id.ivMonth),
                (ImageView) app.text.AppUtils.findViewInChildren(root, R.id.ivSunrise),
                (LinearLayout) app.text.AppUtils.findViewInChildren(root, R.id.loDate),
                (TextView) app.text.AppUtils.findViewInChildren(root, R.id.tvGoToToday),
                (TextView) app.text.AppUtils.findViewInChildren(root, R.id.tvMonth),
                (LinearLayout) app.text.AppUtils.findViewInChildren(root, R.id.tvPrayerIssueConfig));
        // findViewById works only after this call, so the static view fields are assigned below
        // it.
        setContentView(root);

        // make sure the database is initialized
        new Random().nextInt(10000000);
        try {
            // The database object is created only while the static field is null; creation errors
            // are logged and the screen carries on.
            if (QuranDatabase.prayerTimesDb == null) {
                new QuranDatabase(AppUtils.context);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // initialize views
        fajrView = (TextView) findViewById(R.id.tvFajr);
        sunriseView = (TextView) findViewById(R.id.tvSunrise);
        dhuhrView = (TextView) findViewById(R.id.tvDhuhr);
        asrView = (TextView) findViewById(R.id.tvAsr);
        maghribView = (TextView) findViewById(R.id.tvMaghrib);
        ishaView = (TextView) findViewById(R.id.tvIsha);
        locationView = (TextView) findViewById(R.id.tvLocation);
        showDateImage = (ImageView) findViewById(R.id.ivShowDate);
        seekArc = (SeekArc) findViewById(R.id.seekArc);
        whichPrayerView = (TextView) findViewById(R.id.tvWhich);
        timeLeftView = (TextView) findViewById(R.id.tvTime);
        hijriDateView = (TextView) findViewById(R.id.tvDate);

        TableRow trFajr = (TableRow) findViewById(R.id.rFajr);
        TableRow trSunrise = (TableRow) findViewById(R.id.rSunrise);
        TableRow trDhuhr = (TableRow) findViewById(R.id.rDhuhr);
        TableRow trAsr = (TableRow) findViewById(R.id.rAsr);
        TableRow trMaghrib = (TableRow) findViewById(R.id.rMaghrib);
        TableRow trIsha = (TableRow) findViewById(R.id.rIsha);

        // the callback hides the date picker
        AppUtils.setOnClickOutside(binding.loDate, new HideDatePickerAction());

        // ask for a location when none is chosen yet
        if (AppUtils.getCityKey(true).isEmpty()) {
            // With no city the picker opens and no times are shown; onResume likewise skips the
            // countdown and alarm until a city key exists.
            NavigationHelper.showLocationPicker(true);
        } else {
            // Display the prayer times
            showUpcomingPrayerTimes();
        }

        try {
            // getSupportActionBar returns null when the theme has no action bar; the empty catch
            // leaves the screen as it is in that case.
            getSupportActionBar().hide();
        } catch (Exception e) {
        }

        // handle the date picker
        ArrayList<Long> dates = new ArrayList<>();
        // Rebuilt on each create with its Calendar.HOUR, minute, second and millisecond fields
        // zeroed; the month label below reads it.
        today = Calendar.getInstance();
        today.set(Calendar.HOUR, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        binding.tvGoToToday.setVisibility(View.INVISIBLE);

        // The month is shown 1 to 12, zero-padded, so month index 2 appears as 03, followed by the
        // year.
        binding.tvMonth.setText(AppUtils.normalizeDigits("\u0645\u0627\u0646\u06af\u06cc " + String.format("%02d", today.get(Calendar.MONTH) + 1) + " / " + today.get(Calendar.YEAR)));

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Stepping back four days, then adding one day before each of 364 additions, gives one
        // date per day from three days ago to 360 days ahead, stored as epoch millis with the same
        // cleared time fields.
        cal.add(Calendar.DATE, -4);
        for (int i = 1; i < 365; i++) {
            // allow prayer time for a year
            cal.add(Calendar.DATE, 1);
            long ml = cal.getTimeInMillis();
            dates.add(ml);
        }

        // main setting for the adapter
        DayViewBinder dayViewBinder = new DayViewBinder(this);
        // The FrogoRecyclerView's injector builds the adapter in order: row layout, horizontal
        // linear layout, DayViewBinder for each day, then the data. build is called last, once all
        // of these are set.
        FrogoSingleRv<Long> datePickerAdapter = binding.frgDatePicker.injector();
        // design for each row
        datePickerAdapter.addCustomView(R.layout.layout_each_day_prayertime_calendar);
        datePickerAdapter.createLayoutLinearHorizontal(false);
        // setup the logic to bind data in each row
        datePickerAdapter.addCallback(dayViewBinder);
        // add the dates
        datePickerAdapter.addData(dates);
        // render all data to be shown in recycler view
        datePickerAdapter.build();

        binding.tvGoToToday.setOnClickListener(new TodayClickListener(this));
    }

    /**
     * Opens PrayNowActivity for the next prayer, passing its name as current_prayer, and
     * reschedules that prayer's alarm.
     */
    public void runPrayerTest(View view) {
        Intent intent = new Intent(this, PrayNowActivity.class);
        intent.putExtra("current_prayer", PrayerData.getNextPrayer().prayerName);
        startActivity(intent);
        AlarmReceiver.triggerAlarm(this, PrayerData.getNextPrayer().prayerName);
    }

    public void openLocationDialog(View view) {
        NavigationHelper.showLocationPicker(true);
    }

    public void openConfig(View view) {
        Intent intent = new Intent(this, PrayConfigActivity.class);
        startActivity(intent);
    }

    public void openMonthPrayer(View view) {
        Intent intent = new Intent(this, PrayFullMonthActivity.class);
        startActivity(intent);
    }

    /**
     * Only GONE opens the picker, so any other state, INVISIBLE included, closes it.
     */
    public void openCloseDatePicker(View view) {
        if (binding.loDate.getVisibility() == View.GONE) {
            binding.loDate.setVisibility(View.VISIBLE);
        } else {
            binding.loDate.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the per-prayer flag is_<tag>_notification_enabled, which defaults to enabled, and
     * confirms with a snackbar naming the prayer. The view's tag is the prayer key: a view tagged
     * fajr toggles is_fajr_notification_enabled. A view without a tag throws on toString.
     */
    public void setNotification(View view) {
        String message;

        if (AppUtils.getBoolean("is_" + view.getTag().toString() + "_notification_enabled", true)) {
            AppUtils.putPreference(false, "is_" + view.getTag().toString() + "_notification_enabled");
            message = " \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u0643\u0631\u062f\u0646\u06d5\u0648\u06d5 \u0644\u06d5 \u0633\u06d5\u0631\u06d5\u0648\u06d5\u06cc \u0634\u0627\u0634\u06d5 \u0644\u06d5\u0643\u0627\u0631 \u062e\u0631\u0627";
        } else {
            AppUtils.putPreference(true, "is_" + view.getTag().toString() + "_notification_enabled");
            message = " \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u0643\u0631\u062f\u0646\u06d5\u0648\u06d5 \u0644\u06d5 \u0633\u06d5\u0631\u06d5\u0648\u06d5\u06cc \u0634\u0627\u0634\u06d5 \u0643\u0627\u0631\u0627 \u0643\u0631\u0627";
        }

        String operation = message + " \u0628\u06c6 \u0628\u0627\u0646\u06af\u06cc " + PrayerData.getPrayerLabel(view.getTag().toString());
        showSnackbar(view, operation);
    }

    /**
     * Same flip as setNotification, for is_<tag>_alarm_enabled; only the enable message carries
     * the marker that turns the snackbar green.
     */
    public void setAlarm(View view) {
        String message;

        if (AppUtils.getBoolean("is_" + view.getTag().toString() + "_alarm_enabled", true)) {
            AppUtils.putPreference(false, "is_" + view.getTag().toString() + "_alarm_enabled");
            message = " \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u0643\u0631\u062f\u0646\u06d5\u0648\u06d5 \u0628\u06d5 \u0695\u0648\u0648\u0646\u0627\u0643 \u0643\u0631\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0634\u0627\u0634\u06d5 \u0644\u06d5\u0643\u0627\u0631 \u062e\u0631\u0627";
        } else {
            AppUtils.putPreference(true, "is_" + view.getTag().toString() + "_alarm_enabled");
            message = " \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u0643\u0631\u062f\u0646\u06d5\u0648\u06d5 \u0628\u06d5 \u0695\u0648\u0648\u0646\u0627\u0643 \u0643\u0631\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0634\u0627\u0634\u06d5 \u0643\u0627\u0631\u0627 \u0643\u0631\u0627";
        }

        String operation = message + " \u0628\u06c6 \u0628\u0627\u0646\u06af\u06cc " + PrayerData.getPrayerLabel(view.getTag().toString());
        showSnackbar(view, operation);
    }

    /**
     * Flips the global sound_for_prayer flag. Enabling calls checkAlarmPermissions first,
     * disabling doesn't, and the icons are refreshed afterwards to match.
     */
    public void setSound(View view) {
        String message;

        if (AppUtils.getBoolean("sound_for_prayer", true)) {
            AppUtils.putPreference(false, "sound_for_prayer");
            message = " \u062f\u06d5\u0646\u06af\u06cc \u0628\u0627\u0646\u06af\u062f\u0627\u0646 \u0644\u06d5\u0643\u0627\u0631 \u062e\u0631\u0627";
        } else {
            AppUtils.checkAlarmPermissions();
            AppUtils.putPreference(true, "sound_for_prayer");
            message = " \u062f\u06d5\u0646\u06af\u06cc \u0628\u0627\u0646\u06af\u062f\u0627\u0646 \u0643\u0627\u0631\u0627 \u0643\u0631\u0627";
        }
        showSnackbar(view, message);
        updateSoundVibrateIcons();
    }

    /**
     * Mirror of setSound for the global vibrate_for_prayer flag, including the permission check on
     * enabling and the icon refresh.
     */
    public void setVibrate(View view) {
        String message;
        if (AppUtils.getBoolean("vibrate_for_prayer", true)) {
            AppUtils.putPreference(false, "vibrate_for_prayer");
            message = " \u0647\u06d5\u0632\u06d5\u06cc \u0645\u06c6\u0628\u0627\u06cc\u0644 \u0644\u06d5\u0643\u0627\u0631 \u062e\u0631\u0627";
        } else {
            AppUtils.checkAlarmPermissions();
            AppUtils.putPreference(true, "vibrate_for_prayer");
            message = " \u0647\u06d5\u0632\u06d5\u06cc \u0645\u06c6\u0628\u0627\u06cc\u0644 \u0643\u0627\u0631\u0627 \u0643\u0631\u0627";
        }
        showSnackbar(view, message);
        updateSoundVibrateIcons();
    }

    public void showFixIssue(View view) {
        showFixIssuesDialog();
    }


    /**
     * Returns epoch millis for "HH:mm" on today's date shifted by dayOffset days, in the default
     * time zone, with seconds at zero. "05:30" with offset 1 is tomorrow at 05:30:00 and offset -1
     * is yesterday; Calendar.add handles month and year rollover.
     */
    public static long toMillis(int dayOffset, String time) {
        int prayerHour = Integer.parseInt(time.substring(0, time.indexOf(":")));
        int prayerMin = Integer.parseInt(time.substring(time.indexOf(":") + 1));
        Calendar prayerTime = Calendar.getInstance();
        prayerTime.set(
                prayerTime.get(Calendar.YEAR),
                prayerTime.get(Calendar.MONTH),
                prayerTime.get(Calendar.DATE),
                prayerHour,
                prayerMin,
                0);
        prayerTime.add(Calendar.DATE, dayOffset);
        return prayerTime.getTimeInMillis();
    }

    /**
     * Opens a full-screen dialog for one prayer, named by the view's tag, with alarm,
     * notification, sound and vibrate rows. Each row is a holder over its switch, card and icon:
     * the card's listener toggles it and refresh draws the stored state. The alarm holder is also
     * given the sound and vibrate holders, so those two are built first.
     */
    public void setPrayerConfig(View view) {
        final String which = view.getTag().toString();
        final Dialog dialog = new Dialog(AppUtils.context, R.style.alert_fullscreen);
        dialog.setContentView(R.layout.show_prayer_alarm_notification_sound_vibration_config);

        CardView topBar = dialog.findViewById(R.id.topbar);

        // A colour resource named exactly as the tag is looked up for the top bar, so every prayer
        // tag needs a matching colour resource.
        int color = AppUtils.getResourceId("color", which);
        topBar.setCardBackgroundColor(ContextCompat.getColor(AppUtils.context, color));

        final View btnClose = dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new DialogDismissListener(dialog));

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        String prayerName = PrayerData.getPrayerLabel(which);
        // append keeps the title text from the layout and adds the prayer label after it.
        tvTitle.append(prayerName);


        CardView cardAlarm = dialog.findViewById(R.id.cardAlarm);
        CardView cardNotification = dialog.findViewById(R.id.cardNotification);
        CardView cardSound = dialog.findViewById(R.id.cardSound);
        CardView cardVibrator = dialog.findViewById(R.id.cardVibrate);


        // Notification =========================================
        SwitchCompat swNotification = (SwitchCompat) dialog.findViewById(R.id.swNotification);
        ImageView imgNotification = (ImageView) dialog.findViewById(R.id.imgNotification);

        NotificationSettingRow notification = new NotificationSettingRow(
                which,
                swNotification,
                cardNotification,
                imgNotification
        );
        cardNotification.setOnClickListener(
                new NotificationToggleClickListener(
                        which,
                        prayerName,
                        notification
                )
        );
        notification.refresh();


        // Sound =========================================
        SwitchCompat swSound = (SwitchCompat) dialog.findViewById(R.id.swSound);
        ImageView imgSound = (ImageView) dialog.findViewById(R.id.imgSound);
        SoundToggleItem sound = new SoundToggleItem(
                which,
                swSound,
                cardSound,
                imgSound
        );
        cardSound.setOnClickListener(
                new SoundToggleClickListener(
                        which,
                        prayerName,
                        sound
                )
        );
        sound.refresh();


        // Vibrate =========================================
        SwitchCompat swVibrate = (SwitchCompat) dialog.findViewById(R.id.swVibrate);
        ImageView imgVibrate = (ImageView) dialog.findViewById(R.id.imgVibrate);
        VibrateSettingRow vibrate = new VibrateSettingRow(
                which,
                swVibrate,
                cardVibrator,
                imgVibrate
        );
        cardVibrator.setOnClickListener(
                new VibrateToggleListener(
                        which,
                        prayerName,
                        vibrate
                )
        );
        vibrate.refresh();


        // Alarm =========================================
        SwitchCompat swAlarm = (SwitchCompat) dialog.findViewById(R.id.swAlarm);
        ImageView imgAlarm = (ImageView) dialog.findViewById(R.id.imgAlarm);
        NotificationToggleHolder alarm = new NotificationToggleHolder(
                which,
                swAlarm,
                cardAlarm,
                imgAlarm,
                sound,
                vibrate
        );
        cardAlarm.setOnClickListener(new AlarmToggleListener(which, prayerName, alarm));
        // Each row is refreshed after its listener is attached, so the dialog opens showing the
        // stored values.
        alarm.refresh();


        // the switches only show the state, the cards handle the clicks
        SwitchCompat[] widgets = {swAlarm, swNotification, swSound, swVibrate};
        // Not focusable, so focus skips the switches and goes to the cards that handle the clicks.
        int len = widgets.length;
        for (int j = 0; j < len; j++) {
            widgets[j].setOnCheckedChangeListener(null);
            widgets[j].setFocusable(false);
        }

        final View btnConfirmForAll = dialog.findViewById(R.id.btnConfirmForAll);
        final View btnTest = dialog.findViewById(R.id.btnTest);

        btnConfirmForAll.setOnClickListener(
                new ResetReminderClickListener(
                        which,
                        dialog
                )
        );

        btnTest.setOnClickListener(
            new PrayerAlarmClickListener(which)
        );


        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Anchored to the bottom with a 0.8 dim behind it; the slide-in animation is used only
        // when is_animation_enabled is true, which is the default.
        wlp.gravity = Gravity.BOTTOM;
        wlp.dimAmount = 0.8f;
        if (AppUtils.getBoolean("is_animation_enabled", true)) {
            wlp.windowAnimations = R.style.enterFromBottom;
        }
        window.setAttributes(wlp);
        // dimAmount only takes effect with FLAG_DIM_BEHIND set, so the flag is added before show.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
    }

}
