package app.model;

import java.util.Calendar;

/**
 * The next prayer as PrayerData.getNextPrayer finds it: when it is, its index in the day's prayer
 * list and its name.
 */
public final class PrayerAlarm {
    public Calendar time;
    public int index;
    public String prayerName;
}
