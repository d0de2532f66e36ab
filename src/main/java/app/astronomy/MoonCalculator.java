package app.astronomy;

import java.util.Calendar;

/**
 * Moon age for a local date and time (read in the device's time zone). moonPhase is the number of
 * days since the last new moon, 0 to just under 29.53, so (int) moonPhase picks one of the
 * drawables moon0..moon29.
 */
public class MoonCalculator {
    /** Mean length of a lunar month in days. */
    public static final double SYNODIC_MONTH = 29.530588853;
    /** Julian day of the new moon of 2000-01-06 18:14 UTC. */
    public static final double NEW_MOON_EPOCH = 2451550.09765;

    public double moonPhase;
    public double longitude;
    public double latitude;

    /** month is 1 to 12. */
    public MoonCalculator(int year, int month, int day, int hour, int minute, int second, double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, day, hour, minute, second);
        cal.set(Calendar.MILLISECOND, 0);
        // Julian day from the Unix epoch (1970-01-01 00:00 UTC = JD 2440587.5).
        double julianDay = cal.getTimeInMillis() / 86400000.0 + 2440587.5;
        double age = (julianDay - NEW_MOON_EPOCH) % SYNODIC_MONTH;
        if (age < 0) {
            age += SYNODIC_MONTH;
        }
        moonPhase = age;
    }
}
