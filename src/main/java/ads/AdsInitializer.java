package ads;

import android.app.Activity;

/**
 * Stand-in for the ad service set-up called from MainActivity.onCreate. The app has no ad
 * library, so this does nothing.
 */
public final class AdsInitializer {

    private AdsInitializer() {
    }

    public static void init(Activity activity) {
    }
}
