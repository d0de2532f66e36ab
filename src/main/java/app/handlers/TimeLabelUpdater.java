/*
 * Writes two numbers to the titleView label of AllahNamesActivity as two-digit fields, e.g. 3 and
 * 7 show as 03:07.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.AllahNamesActivity;

// Progress Timer
public final class TimeLabelUpdater implements Runnable {
    public final int hours;
    public final int minutes;

    public TimeLabelUpdater(int h, int m) {
        this.hours = h;
        this.minutes = m;
    }

    @Override
    public void run() {
        AllahNamesActivity.binding.titleView.setText(String.format("%02d:%02d", this.hours, this.minutes));
    }
}
