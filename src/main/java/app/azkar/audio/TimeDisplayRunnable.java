/*
 * Runnable that shows a fixed minutes and seconds pair in the player's time label as zero-padded
 * "mm:ss"; for example, 3 and 7 become "03:07".
 */
package app.azkar.audio;

import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarExpandedActivity;

public final class TimeDisplayRunnable implements Runnable {
    public final int minutes;
    public final int seconds;

    public TimeDisplayRunnable(int minutes, int seconds) {
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public final void run() {
        AzkarExpandedActivity.binding.tvPlayerTime.setText(String.format("%02d:%02d", this.minutes, this.seconds));
    }
}
