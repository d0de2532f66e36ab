package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.noor.tafseer.mod.AppStart;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Starts the app as it starts, with a prayer city (or none) chosen, and follows the activities it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class PrayerTestBase {

    /** Launches the app with the given prayer city ("" for none) and the prayer-screen tour already seen. */
    public static MainActivity launch(String city) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.noor.tafseer.mod_preferences", Context.MODE_PRIVATE).edit()
                .putString("location_name_prayer", city).putBoolean("first_open_prayer_time", false).commit();
        return (MainActivity) AppStart.launch();
    }

    /** Starts the activity that `from` started last, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppStart.settle();
        return activity;
    }

    /** Front-page prayer button -> PrayerTimeActivity. */
    public static PrayerTimeActivity openPrayerTimes(String city) throws Exception {
        MainActivity main = launch(city);
        MainActivity.menuItems.get("prayer_time").view.performClick();
        return follow(main, PrayerTimeActivity.class);
    }
}
