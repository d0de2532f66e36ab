package app.cloud;

import android.content.Context;
import android.database.Cursor;

import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayerTimeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Locale;

import app.model.PrayerAlarm;
import app.model.PrayerTimes;
import app.popup.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the prayer screens rest on: where times come from, shifts, and which prayer is next. */
@RunWith(RobolectricTestRunner.class)
public class PrayerDataTest {

    @Before
    public void openData() {
        Context app = RuntimeEnvironment.getApplication();
        QuranDatabase.prayerTimesDb = null;
        new AppUtils(app);
        new QuranDatabase(app);
        AppUtils.putPreference("Erbil", "location_name_prayer");
    }

    static int minutes(String time) {
        return Integer.parseInt(time.substring(0, time.indexOf(':'))) * 60 + Integer.parseInt(time.substring(time.indexOf(':') + 1));
    }

    @Test
    public void nextPrayerIsTheFirstOneStillAhead() {
        PrayerAlarm next = PrayerData.getNextPrayer();
        long now = System.currentTimeMillis();
        long at = next.time.getTimeInMillis();
        assertTrue(at > now - 1000);
        assertEquals(PrayerData.prayerNames[next.index], next.prayerName);
        PrayerTimes today = PrayerData.getPrayerTimes(0);
        for (String time : new String[]{today.fajr, today.dhuhr, today.asr, today.maghrib, today.isha}) {
            long t = PrayerTimeActivity.toMillis(0, time);
            assertFalse(time + " lies between now and the next prayer", t > now && t / 60000 < at / 60000);
        }
    }

    @Test
    public void minuteShiftMovesOnlyThatPrayer() {
        PrayerTimes before = PrayerData.getPrayerTimes(0);
        AppUtils.putPreference(-15, "prayer_shift_azan_time_asr");
        PrayerTimes after = PrayerData.getPrayerTimes(0);
        assertEquals(minutes(before.asr) - 15, minutes(after.asr));
        assertEquals(before.dhuhr, after.dhuhr);
        assertEquals(before.maghrib, after.maghrib);
    }

    @Test
    public void staticCityReadsItsTableOtherCitiesAreComputedInTheStoredTimeZone() {
        Calendar today = Calendar.getInstance();
        Cursor row = QuranDatabase.prayerTimesDb.rawQuery("SELECT fajr, isha FROM staticprayertimes WHERE city=? AND date=?",
                new String[]{"Erbil", String.format(Locale.US, "%02d-%02d", today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE))});
        row.moveToNext();
        AppUtils.putPreference(0, "prayer_lib_gmt_diff");
        PrayerTimes erbil = PrayerData.getPrayerTimes(0);
        assertEquals(minutes(row.getString(0)), minutes(erbil.fajr)); // the time zone does not touch static times
        assertEquals(minutes(row.getString(1)), minutes(erbil.isha));

        AppUtils.putPreference("London", "location_name_prayer");
        int noon = minutes(PrayerData.getPrayerTimes(0).dhuhr);
        assertTrue("dhuhr in London near 12:00 GMT: " + noon, noon > 11 * 60 + 40 && noon < 12 * 60 + 20);
        AppUtils.putPreference(3, "prayer_lib_gmt_diff");
        assertEquals(noon + 180, minutes(PrayerData.getPrayerTimes(0).dhuhr));
    }
}
