package com.dev.hazhanjalal.tafseerinoor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.view.menu.MenuBuilder;
import app.cloud.QuranDatabase;
import app.model.FrontPageButton;
import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.books.BookListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.non_essentials.SplashActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahBookActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayerTimeActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.settings.RekxstnActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreActivity;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The home screen as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String[] TIPS = {"taptarget_show_search_jump", "show_choose_style_v2", "show_facebook_page", "taptarget_show_last_read_new"};

    @Before
    public void fresh() {
        ShadowLog.stream = System.out;
        AppUtils.context = RuntimeEnvironment.getApplication();
        QuranDatabase.quranDb = null; // each test has its own data dir
        MainActivity.startupDone = false; // a fresh process
        for (String tip : TIPS) AppUtils.setBooleanSetting(false, tip);
        AppUtils.putValue(1, "app_open"); // not a first start: the promo shows only when asked for
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Class name of the next started screen, after checking that the screen can be created. */
    private static String open(MainActivity main, List<String> crashed) {
        Intent intent = next();
        String name = intent.getComponent().getClassName();
        try {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
            AppStart.settle();
            screen.pause().stop().destroy();
        } catch (Throwable e) {
            crashed.add(name.substring(name.lastIndexOf('.') + 1) + ": " + e + " at " + e.getStackTrace()[0]);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppUtils.context = main;
        return name;
    }

    @Test
    public void homeShowsSurahsAndLastReadAndSurahRowOpensReader() throws Exception {
        AppStart.launch();
        QuranDatabase.quranDb.execSQL("INSERT INTO my_events(time, surah_no, verse_id, type) VALUES(?, ?, ?, ?)", new Object[]{1L, 2, 255, 0});
        AppStart.launch();
        assertEquals(114, MainActivity.surahAdapter.getItemCount());
        assertEquals(View.VISIBLE, MainActivity.lastReadLayout.getVisibility());
        TextView label = MainActivity.lastReadRecycler.getChildAt(0).findViewById(R.id.tvText);
        assertEquals(QuranDatabase.getSurahArabicName(2) + ":" + AppUtils.formatNumber(255), label.getText().toString());
        MainActivity.surahRecycler.getChildAt(0).findViewById(R.id.mainLayout).performClick();
        Intent reader = next();
        assertEquals(AyahListActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(1, reader.getIntExtra("selected_surah", 0));
    }

    @Test
    public void frontPageButtonsAndDrawerItemsOpenTheirScreens() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Map<String, Class<?>> screens = new HashMap<>();
        screens.put("prayer_time", PrayerTimeActivity.class);
        screens.put("store", StoreActivity.class);
        screens.put("lexicon", WordsLexiconActivity.class);
        screens.put("bookstore", BookListActivity.class);
        screens.put("farmuda", ZikrChaptersActivity.class);
        screens.put("tasbih", TasbihListActivity.class);
        screens.put("qibla", QiblaActivity.class);
        screens.put("zikr", AzkarListActivity.class);
        screens.put("allah_names", AllahNamesActivity.class);
        screens.put("how_to_read_quran", AyahBookActivity.class);
        List<String> crashed = new ArrayList<>();
        for (FrontPageButton button : new ArrayList<>(MainActivity.menuItems.values())) {
            button.view.performClick();
            // the store first shows its disclaimer (first_time_store); its OK opens the store
            if (button.key.equals("store") && AppUtils.getBoolean("first_time_store", true)) ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
            assertEquals(button.key, screens.get(button.key).getName(), open(main, crashed));
        }
        List<String> drawer = new ArrayList<>();
        Menu menu = MainActivity.navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
            if (menu.getItem(i).getItemId() == 7) { // feedback opens its dialog
                assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.etNote).isShown());
                continue;
            }
            String key = null;
            for (FrontPageButton button : MainActivity.menuItems.values()) if (button.hash == menu.getItem(i).getItemId()) key = button.key;
            if ("store".equals(key) && AppUtils.getBoolean("first_time_store", true)) ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
            if (key == null) drawer.add(open(main, crashed));
            else assertEquals(key, screens.get(key).getName(), open(main, crashed));
        }
        assertEquals(Arrays.asList(BookmarkSearchCommentActivity.class.getName(), BookmarkSearchCommentActivity.class.getName(),
                ImageFromAyahActivity.class.getName(), RekxstnActivity.class.getName()), drawer);
        assertTrue(crashed.toString(), crashed.isEmpty());
        // the tajweed book's reader copied its PDF out of the assets to open it
        assertTrue(new java.io.File(main.getCacheDir(), "tajwid.pdf-pdfview.pdf").length() > 0);
    }

    @Test
    public void nightToggleFlipsModeAndRelaunchesThroughSplash() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        shadowOf(main).clickMenuItem(R.id.menu_night);
        assertTrue(AppUtils.isNightMode());
        assertTrue(main.isFinishing());
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ayahOfTheDayOpensImageScreen() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        MainActivity.ayahOfTheDayLabel.performClick();
        List<String> crashed = new ArrayList<>();
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertTrue(intent.getBooleanExtra("isQuran", false));
        assertEquals(ImageFromAyahActivity.class.getName(), open(main, crashed));
        assertTrue(crashed.toString(), crashed.isEmpty());
    }

    @Test
    public void deepLinkExtrasOpenAyahOrPrayerTimes() throws Exception {
        AppStart.installProviders();
        // destroyed at the end: the night-mode test recreates every activity left open in this JVM
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("surah", 2).putExtra("ayah", 255)).setup();
        Intent reader = next();
        assertEquals(AyahListActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("selected_surah", 0));
        assertEquals(255, reader.getIntExtra("selected_ayah", 0));
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("open_prayer_time", true)).setup();
        assertEquals(PrayerTimeActivity.class.getName(), next().getComponent().getClassName());
        first.pause().stop().destroy();
        second.pause().stop().destroy();
    }

    @Test
    public void storedFeedbackReplyIsShownAndForgotten() throws Exception {
        AppStart.installProviders();
        Map<String, Object> doc = new HashMap<>();
        doc.put("feedback", "my question");
        doc.put("_reply", "our answer");
        FirebaseFirestore.getInstance().collection("feedback").document("4711").set(doc);
        AppUtils.putValue("4711", "feedback_last_message_id");
        AppUtils.putValue(System.currentTimeMillis(), "feedback_last_message_time");
        AppStart.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.lblMessage)).getText().toString().contains("our answer"));
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals("", AppUtils.getString("feedback_last_message_id", ""));
        assertEquals(0L, AppUtils.getLong(0L, "feedback_last_message_time"));
        // the reply is marked as seen in its document, which keeps the message and the reply
        DocumentSnapshot seen = FirebaseFirestore.getInstance().collection("feedback").document("4711").get().getResult();
        assertEquals(Boolean.TRUE, seen.get("_reply_seen"));
        assertEquals("our answer", seen.get("_reply"));
    }

    private static boolean tipShown(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) if (decor.getChildAt(i) instanceof TapTargetView) return true;
        return false;
    }

    @Test
    public void tipsAndSocialPromoFollowTheirPrefs() throws Exception {
        AppUtils.setBooleanSetting(true, "taptarget_show_search_jump");
        Activity main = AppStart.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(tipShown(main));
        AppUtils.setBooleanSetting(false, "taptarget_show_search_jump");
        main = AppStart.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(tipShown(main));
        Dialog before = ShadowDialog.getLatestDialog();
        AppUtils.setBooleanSetting(true, "show_facebook_page");
        AppStart.launch();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertNotSame(before, promo);
        promo.findViewById(R.id.lblDismiss).performClick();
        assertFalse(promo.isShowing());
        assertFalse(AppUtils.getBoolean("show_facebook_page", true));
    }

    @Test
    public void storageQuestionLeadsToPermissionRequest() throws Exception {
        Activity main = AppStart.launchAsInstalled();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }
}
