package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.noor.tafseer.mod.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;


/** Starts the app as it starts (fresh process, given prayer city) and follows the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class PrayerTestBase {

    @Before
    public void freshProcess() {
        // FileProvider keeps the first test's folders in a static cache
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        AppUtils.context = null;
        QuranDatabase.prayerTimesDb = null;
    }

    @After
    public void stopCountdown() throws Exception {
        PrayerTimeActivity.isVisible = false;
        if (PrayNowActivity.instance != null) { // its countdown and vibration threads end within a second
            PrayNowActivity.running = false;
            PrayNowActivity.instance = null;
            Thread.sleep(1600);
        }
        if (PrayerTimeActivity.countdownThread != null) PrayerTimeActivity.countdownThread.join(3000);
    }

    /** Prefs as a user left them: the prayer city ("" for none), the first-open tour already seen. */
    public static void setCity(String city) {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.noor.tafseer.mod_preferences", Context.MODE_PRIVATE).edit()
                .putString("location_name_prayer", city).putString("location_name_qibla", city).putBoolean("first_open_prayer_time", false).commit();
    }

    public static MainActivity launch(String city) throws Exception {
        setCity(city);
        return (MainActivity) AppStart.launch();
    }

    /** Starts the activity that was started last, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        return AppStart.follow(from, type);
    }

    /** Front-page prayer button -> PrayerTimeActivity. */
    public static PrayerTimeActivity openPrayerTimes(String city) throws Exception {
        MainActivity main = launch(city);
        MainActivity.menuItems.get("prayer_time").view.performClick();
        return follow(main, PrayerTimeActivity.class);
    }

    /** The latest shown dialog that holds a view with this id. */
    public static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceName(id));
    }

    public static void click(Dialog dialog, int id) throws Exception {
        dialog.findViewById(id).performClick();
        AppStart.settle();
    }

    /** Clicks the view `id` inside row `position` of a list. */
    public static void clickRow(RecyclerView list, int position, int id) throws Exception {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        AppStart.settle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
