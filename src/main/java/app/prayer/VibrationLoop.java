/*
 * Alert loop for the prayer screen. It runs up to 20 rounds, and each round plays the alert, waits
 * 500 ms, vibrates for 500 ms and waits 1000 ms.
 */
package app.prayer;

import android.content.Context;
import android.os.Vibrator;

import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayNowActivity;

public final class VibrationLoop implements Runnable {
    public final void run() {
        try {
            for (int x = 0; x < 20; x++) {
                // PrayNowActivity.running is checked only at the start of each round, so stopping
                // can lag by up to one round of about 1.5 seconds.
                if (!PrayNowActivity.running)
                    break;
                AppUtils.playAlert();

                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }

                ((Vibrator) AppUtils.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);

                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    logging.ErrorLogger.log(e);
                }
            }
        } catch (Exception exception) {
            logging.ErrorLogger.log(exception);
            return;
        }
    }
}
