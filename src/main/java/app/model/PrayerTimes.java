/*
 * Builds one day's prayer schedule from raw "H:MM" strings. Each time is moved by a per-prayer
 * user shift and by a correction table, formatted as localized "HH:MM", and then turned into epoch
 * millis. The constructor sets the date once, and every adjustedTime and toMillis call then
 * mutates that same Calendar in turn. A minute addition that crosses midnight therefore moves the
 * date seen by every later call.
 */
package app.model;

import app.cloud.PrayerData;
import app.popup.AppUtils;
import logging.ErrorLogger;

import java.util.Calendar;

public final class PrayerTimes {

    public final String date;
    public final String fajr;
    public final String sunrise;
    public final String dhuhr;
    public final String asr;
    public final String maghrib;
    public final String isha;

    public long fajrMillis;
    public long dhuhrMillis;
    public long asrMillis;
    public long maghribMillis;
    public long ishaMillis;

    /**
     * Splits at the first colon, so "4:55" becomes 4 and 55. A missing colon or a non-numeric part
     * throws before any adjustment, and that exception is not caught here.
     */
    public static String adjustedTime(Calendar calendar, String time, String prayerCode) {
        int hour = Integer.parseInt(time.substring(0, time.indexOf(":")));
        int minutes = Integer.parseInt(time.substring(time.indexOf(":") + 1));
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, 0);
        // The user shift is applied before the correction: with a shift of 3 and a correction of
        // 2, "4:55" ends as 05:00.
        int minutesShift = AppUtils.getInt(0, "prayer_shift_azan_time_" + prayerCode);
        calendar.add(Calendar.MINUTE, minutesShift);
        try { //adjust correction values
            int[] correctionValues = PrayerData.getCorrections();
            if (correctionValues.length > 0) {
                // An unrecognised prayer code leaves the index at -1, which matches no case below,
                // so only the user shift applies.
                int correctionIndex = -1;
                switch (prayerCode) {
                    case "fajr":
                        correctionIndex = 0;
                        break;
                    case "sunrise":
                        correctionIndex = 1;
                        break;
                    case "dhuhr":
                        correctionIndex = 2;
                        break;
                    case "asr":
                        correctionIndex = 3;
                        break;
                    case "maghrib":
                        correctionIndex = 4;
                        break;
                    case "isha":
                        correctionIndex = 5;
                        break;
                }
                // If the array is shorter than the needed index, it throws and the catch logs the
                // error, after the user shift has already moved the calendar.
                switch (correctionIndex) {
                    case 0:
                        calendar.add(Calendar.MINUTE, correctionValues[0]);
                        break;
                    case 1:
                        calendar.add(Calendar.MINUTE, correctionValues[1]);
                        break;
                    case 2:
                        calendar.add(Calendar.MINUTE, correctionValues[2]);
                        break;
                    case 3:
                        calendar.add(Calendar.MINUTE, correctionValues[3]);
                        break;
                    case 4:
                        calendar.add(Calendar.MINUTE, correctionValues[4]);
                        break;
                    case 5:
                        calendar.add(Calendar.MINUTE, correctionValues[5]);
                        break;
                }
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        // Zero-pads both fields before localizing digits, so the result is two digits, a colon and
        // two digits.
        return AppUtils.localizeDigits(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
    }

    public PrayerTimes(String date, String fajr, String sunrise, String dhuhr, String asr, String maghrib, String isha) {
        this.date = date;
        Calendar calendar = Calendar.getInstance();
        // A date longer than five characters is read as month-day-year: the part after the last
        // dash is set as the year and then stripped, leaving month-day.
        if (date.length() > 5) {
            int year = Integer.parseInt(date.substring(date.lastIndexOf("-") + 1));
            calendar.set(Calendar.YEAR, year);
            date = date.substring(0, date.lastIndexOf("-"));
        }
        int day = Integer.parseInt(date.substring(date.indexOf("-") + 1));
        // Calendar months are zero-based, hence the minus one.
        int month = Integer.parseInt(date.substring(0, date.indexOf("-"))) - 1;
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.MONTH, month);
        // Order matters: each call reuses the same calendar, and toMillis later parses back the
        // localized strings stored here.
        this.fajr = adjustedTime(calendar, fajr, "fajr");
        this.sunrise = adjustedTime(calendar, sunrise, "sunrise");
        this.dhuhr = adjustedTime(calendar, dhuhr, "dhuhr");
        this.asr = adjustedTime(calendar, asr, "asr");
        this.maghrib = adjustedTime(calendar, maghrib, "maghrib");
        this.isha = adjustedTime(calendar, isha, "isha");
        try {
            this.fajrMillis = toMillis(calendar, this.fajr);
            // Sunrise is converted only for its effect on the calendar; no millis field keeps it.
            toMillis(calendar, this.sunrise);
            this.dhuhrMillis = toMillis(calendar, this.dhuhr);
            this.asrMillis = toMillis(calendar, this.asr);
            this.maghribMillis = toMillis(calendar, this.maghrib);
            this.ishaMillis = toMillis(calendar, this.isha);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    /**
     * Writes an "HH:MM" string into the given calendar and returns that instant. If parsing fails,
     * the error is logged and the method returns whatever time earlier calls left in the calendar.
     */
    public static long toMillis(Calendar calendar, final String timeString) {
        try {
            int hour = Integer.parseInt(timeString.substring(0, timeString.indexOf(":")));
            int minutes = Integer.parseInt(timeString.substring(timeString.indexOf(":") + 1));
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minutes);
            calendar.set(Calendar.SECOND, 0);
            // Milliseconds are set to 999, so the instant falls at the end of the named minute's
            // first second rather than at its exact start.
            calendar.set(Calendar.MILLISECOND, 999);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        return calendar.getTimeInMillis();
    }

}
