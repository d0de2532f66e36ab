/*
 * Runnable that sets the player's time label to "00:00", using the same format as the time
 * display.
 */
package app.azkar.audio;

import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarExpandedActivity;

public final class TimeResetRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        AzkarExpandedActivity.binding.tvPlayerTime.setText(String.format("%02d:%02d", 0, 0));
    }
}
