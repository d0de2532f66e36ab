package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.hazhanjalal.tafseerinoor.ui.AllahNamesActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.TasbihOpenedActivity;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;


/** Azkar, names, tasbih, qibla and farmuda screens, reached as a user reaches them from the app's start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AzkarTestBase {

    @Before
    public void freshProcess() {
        AppUtils.context = null;
        QuranDatabase.quranDb = null;
        QuranDatabase.prayerTimesDb = null;
    }

    @After
    public void endThreads() {
        TasbihOpenedActivity.running = false;
        AzkarExpandedActivity.mediaPlayer = null;
        AllahNamesActivity.mediaPlayer = null;
    }

    /** Starts the app, taps a front-page button and opens the screen it starts. */
    public static <T extends Activity> T openFromFrontPage(String button, Class<T> type) throws Exception {
        Activity main = AppStart.launch();
        MainActivity.menuItems.get(button).view.performClick();
        return follow(main, type);
    }

    /** Opens the activity that `from` started last, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        return AppStart.follow(from, type);
    }

    /** Row `position` of a list, laid out on a screen `height` pixels high. */
    public static View row(Activity activity, int listId, int position, int height) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, height);
        RecyclerView.ViewHolder holder = ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static View row(Activity activity, int listId, int position) {
        return row(activity, listId, position, 4000);
    }

    /** Taps the index-th icon of the action bar menu. */
    public static void clickMenu(Activity activity, int index) {
        List<View> icons = new ArrayList<>();
        collectMenuIcons(activity.getWindow().getDecorView(), icons);
        icons.get(index).performClick();
    }

    private static void collectMenuIcons(View view, List<View> icons) {
        if (view.getClass().getSimpleName().equals("ActionMenuItemView")) icons.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectMenuIcons(((ViewGroup) view).getChildAt(i), icons);
    }

    /** Taps "yes" in the latest yes/no dialog. */
    public static void confirm() throws Exception {
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AppUtils.context.getString(R.string.yes_button));
        AppStart.settle();
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** The texts a view shows, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        AppStart.texts(view, out);
        return out.toString();
    }

    public static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** The text the chooser that `from` started last shares. */
    public static String sharedText(Activity from) {
        Intent chooser = Shadows.shadowOf(from).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    public static long number(SQLiteDatabase db, String sql, String... args) {
        return DatabaseUtils.longForQuery(db, sql, args);
    }
}
