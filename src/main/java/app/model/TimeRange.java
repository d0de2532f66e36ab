/*
 * Immutable duration split into fields; the constructor takes minutes, seconds, hours and then
 * milliseconds, in that order.
 */
package app.model;

public final class TimeRange {
    public final long millis;
    public final int hours, minutes, seconds;
    public TimeRange(int minutes, int seconds, int hours, long milliseconds) {
        this.millis = milliseconds;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }
}
