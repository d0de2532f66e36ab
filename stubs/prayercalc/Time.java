// Stand-in for the time-of-day type of the prayer-time calculator library the app calls (not
// served by any registry): local wall-clock time of one prayer.
package prayercalc;

public class Time {
    public int hour;
    public int minute;
    public int second;

    public Time(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%02d:%02d", hour, minute);
    }
}
