/*
 * While TasbihOpenedActivity.running stays true, wakes about once a second, adds 1 to the time
 * column of the tasbih row with currentId, and refreshes the counter.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.TasbihOpenedActivity;

import app.cloud.QuranDatabase;
import logging.ErrorLogger;
import app.popup.AppUtils;

public final class TasbihCounterRunnable implements Runnable {

    @Override
    public void run() {
        // The flag is checked only before each sleep, so one more update can happen after it turns
        // false.
        while (TasbihOpenedActivity.running) {
            try {
                Thread.sleep(1000);
            } catch (Exception ex) { ErrorLogger.log(ex); }
            // currentId is read after the sleep, so a change during the wait goes to the new row.
            int id = TasbihOpenedActivity.currentId;
            if (QuranDatabase.prayerTimesDb == null) {
                // With no database, the error message repeats every second and refreshCounter
                // still runs.
                app.azkar.ui.AppUtils.showErrorMessage("نەتوانرا داتا وەربگیرێت");
            } else {
                try {
                    String sql = String.format("UPDATE tasbih SET time=time+%s WHERE id=%s",
                            String.valueOf(1), String.valueOf(id));
                    QuranDatabase.prayerTimesDb.execSQL(sql);
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                }
            }
            TasbihOpenedActivity.refreshCounter();
        }
    }

}
