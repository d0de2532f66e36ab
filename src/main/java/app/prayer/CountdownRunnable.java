/*
 * Background loop that counts down to the time held in a PrayerAlarm and closes PrayNowActivity
 * when fewer than ten seconds remain. On each pass it computes the seconds left, posts a UI update
 * showing the alarm's hour:minute and the remaining duration, then sleeps one second. It runs
 * while the static PrayNowActivity.running flag is true, so clearing that flag stops it after the
 * current pass. Any exception outside the sleep is logged and ends the thread.
 */
package app.prayer;

import android.app.Activity;
import android.widget.TextView;

import app.model.PrayerAlarm;
import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayNowActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayerTimeActivity;

import java.util.Calendar;

public final class CountdownRunnable implements Runnable {
    public final PrayerAlarm countdownState;
    public final PrayNowActivity activity;

    public CountdownRunnable(PrayNowActivity activity, PrayerAlarm countdownState) {
        this.activity = activity;
        this.countdownState = countdownState;
    }

    public final void run() {
        try {
            while (PrayNowActivity.running) {
                // Whole seconds until the alarm, truncated toward zero and negative once the alarm
                // time has passed.
                final int diff = (int) (((Calendar) countdownState.time).getTimeInMillis() - System.currentTimeMillis()) / 1000;
                ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                    public void run() {
                        ((TextView) activity.binding.prayerTimer).setText(PrayerTimeActivity.formatTime(2, ((Calendar) countdownState.time).get(Calendar.HOUR_OF_DAY) + ":" + ((Calendar) countdownState.time).get(Calendar.MINUTE)) + "\n" + PrayerTimeActivity.formatDuration(diff));
                    }
                });

                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }

                // This check runs after the sleep. For example, a diff of 9 clears running, which
                // also ends the while loop.
                if (diff < 10) {
                    PrayNowActivity.running = false;
                    activity.finish();
                }
            }
        } catch (Exception exception) {
            logging.ErrorLogger.log(exception);
            return;
        }
    }
}
