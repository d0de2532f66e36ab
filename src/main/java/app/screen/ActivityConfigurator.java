package app.screen;

import android.app.Activity;
import android.view.WindowManager;

import app.popup.AppUtils;

/**
 * Applies the app's screen settings to an activity when it comes to the front: the screen is kept
 * on while the keep-screen-on setting is enabled, as the reading screens do.
 */
public final class ActivityConfigurator {

    public static void configure(Activity activity) {
        if (AppUtils.isKeepScreenOnEnabled()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
