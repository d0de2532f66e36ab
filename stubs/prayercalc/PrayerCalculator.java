// Stand-in for the calculator of the prayer-time library the app calls (not served by any
// registry). The astronomy is done by the served adhan library (com.batoulapps.adhan): its UTC
// prayer instants are shifted by the location's timezone and dst hours into local wall-clock time.
package prayercalc;

import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import calcinput.CalcParams;
import calcinput.DateParams;
import calcresult.PrayerResult;

public class PrayerCalculator {
    private final CalcParams location;
    private final CalcMethod method;

    public PrayerCalculator(CalcParams location, CalcMethod method) {
        this.location = location;
        this.method = method;
    }

    public PrayerResult calculate(DateParams date) {
        PrayerTimes times = new PrayerTimes(new Coordinates(location.latitude, location.longitude),
                new DateComponents(date.year, date.month, date.day), method.parameters());
        return new PrayerResult(new Time[]{
                local(times.fajr), local(times.sunrise), local(times.dhuhr),
                local(times.asr), local(times.maghrib), local(times.isha)});
    }

    private Time local(Date utc) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTime(utc);
        c.add(Calendar.MINUTE, (int) Math.round((location.timezone + location.dst) * 60));
        return new Time(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }
}
