/*
 * Resets the titleView time label of AllahNamesActivity to 00:00.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.AllahNamesActivity;

public final class TimeLabelResetter implements Runnable {
    @Override
    public void run() {
        AllahNamesActivity.binding.titleView.setText(String.format("%02d:%02d", 0, 0));
    }
}
