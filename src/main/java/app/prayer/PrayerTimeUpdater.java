/*
 * Background loop that, while PrayerTimeActivity.isVisible is true, recomputes the next prayer
 * once a second and hands the result to PrayerTimeUiUpdater on the UI thread. It builds a list of
 * today's six times plus tomorrow's fajr, picks the first entry later than now, and converts the
 * previous, next and current instants to epoch seconds.
 */
package app.prayer;

import app.cloud.PrayerData;
import app.model.PrayerTimes;
import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayerTimeActivity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Calendar;

public final class PrayerTimeUpdater implements Runnable {
    public final void run() {
        while (PrayerTimeActivity.isVisible) {
            Calendar calendar = Calendar.getInstance();

            PrayerTimes times = app.cloud.PrayerData.getPrayerTimes(0);

            // Despite its name, this list holds the time strings from PrayerTimes, in order, as
            // indexes 0 to 5, with tomorrow's fajr added as index 6.
            ArrayList<String> prayerNames = new ArrayList<String>();
            prayerNames.add(times.fajr);
            prayerNames.add(times.sunrise);
            prayerNames.add(times.dhuhr);
            prayerNames.add(times.asr);
            prayerNames.add(times.maghrib);
            prayerNames.add(times.isha);

            //add tomorrow's fajr
            prayerNames.add(PrayerData.getPrayerTimes(1).fajr);

            // the index of next prayer
            int nextPrayerIndex = 0;
            // Only the last entry is resolved against tomorrow's date. If no entry is later than
            // now, the index stays 0.
            for (int i = 0; i < prayerNames.size(); i++) {
                boolean tomorrow = i == prayerNames.size() - 1 ? true : false;
                if (calendar.getTimeInMillis() < PrayerTimeActivity.toMillis(tomorrow ? 1 : 0, prayerNames.get(i).toString())) {
                    nextPrayerIndex = i;
                    break;
                }
            }

            // The next time is resolved against today here. For index 6 it is replaced below with
            // tomorrow's date.
            int finalNextSecond = Integer.parseInt("" + PrayerTimeActivity.toMillis(0, prayerNames.get(nextPrayerIndex).toString()) / 1000);
            int finalCurrentSecond = Integer.parseInt("" + calendar.getTimeInMillis() / 1000);
            int finalPrevSecond;

            // The previous instant is the entry before the next one. For example, at 15:00 with
            // asr next (index 3), it is today's dhuhr. When fajr (index 0) is next, it is
            // yesterday's isha instead.
            if (nextPrayerIndex != 0) {
                finalPrevSecond = Integer.parseInt("" + PrayerTimeActivity.toMillis(0, prayerNames.get(nextPrayerIndex - 1).toString()) / 1000);

                if (nextPrayerIndex == prayerNames.size() - 1)
                    finalNextSecond = Integer.parseInt("" + PrayerTimeActivity.toMillis(1, prayerNames.get(nextPrayerIndex).toString()) / 1000);
            } else {
                // if the next prayer is fajr, the previous one is yesterday's isha
                finalPrevSecond = Integer.parseInt("" + PrayerTimeActivity.toMillis(-1, app.cloud.PrayerData.getPrayerTimes(-1).isha) / 1000);
            }

            ((Activity) AppUtils.context).runOnUiThread(new PrayerTimeUiUpdater(nextPrayerIndex, finalNextSecond, finalPrevSecond, finalCurrentSecond));

            // A one-second tick. An interrupted sleep is logged and the loop continues while the
            // screen is visible.
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                logging.ErrorLogger.log(e);
            }
        }
    }
}
