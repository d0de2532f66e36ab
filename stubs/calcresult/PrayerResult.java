// Stand-in for the result type of the prayer-time calculator library the app calls (not served by
// any registry): times[0..5] = fajr, sunrise, dhuhr, asr, maghrib, isha (local time).
package calcresult;

import prayercalc.Time;

public class PrayerResult {
    public final Time[] times;

    public PrayerResult(Time[] times) {
        this.times = times;
    }

    public Time getFajr() {
        return times[0];
    }

    public Time getSunrise() {
        return times[1];
    }

    public Time getDhuhr() {
        return times[2];
    }

    public Time getAsr() {
        return times[3];
    }

    public Time getMaghrib() {
        return times[4];
    }

    public Time getIsha() {
        return times[5];
    }
}
