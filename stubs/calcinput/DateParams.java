// Stand-in for the date input of the prayer-time calculator library the app calls (not served by
// any registry): a Gregorian day, month 1..12.
package calcinput;

public class DateParams {
    public int day;
    public int month;
    public int year;
}
