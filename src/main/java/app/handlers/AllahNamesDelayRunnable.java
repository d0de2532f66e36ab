/*
 * Waits about one second on the calling thread, then posts HideLoadingRunnable to the UI thread to
 * hide the AllahNamesActivity loading layout.
 */
package app.handlers;

import android.app.Activity;

import com.dev.hazhanjalal.tafseerinoor.ui.AllahNamesActivity;

import app.binding.SwitchableLayoutBinding;
import app.popup.AppUtils;

public final class AllahNamesDelayRunnable implements Runnable {
    @Override
    public void run() {
        try {
            SwitchableLayoutBinding binding = AllahNamesActivity.binding;
            // An interrupted sleep is swallowed, so the hide still runs, only sooner.
            Thread.sleep(1000);
        } catch (Exception ignored) { }
        ((Activity) AppUtils.context).runOnUiThread(new HideLoadingRunnable());
    }
}
