/*
 * Main screen: it builds the row of front-page shortcut buttons and the navigation drawer, fills
 * the surah list and the horizontal last-read list, and shows the next prayer time. Screen state
 * lives in public static fields so that listeners in other classes can call the static reload
 * methods, and onCreate must run first to assign the views, lists and adapters they use. onResume
 * re-opens services, refreshes the lists, restarts the app if the view mode changed, and then
 * picks at most one of an onboarding tip sequence, the style picker, a social promotion dialog or
 * a notification permission request. The tapTargetPending flag gates the tips: each tip starter
 * clears it before showing.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.books.BookListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.non_essentials.SplashActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahBookActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayerTimeActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreActivity;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.noor.tafseer.mod.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import ads.AdsInitializer;
import app.callback.Callback;
import app.ui.AudioPlayer;
import app.ui.CloseDialogClickListener;
import app.ui.DialogDismissResetListener;
import app.ui.DialogHelper;
import app.ui.EnterKeyListener;
import app.ui.ExpandToggleClickListener;
import app.ui.FallbackReloadListener;
import app.ui.ScrollPositionListener;
import app.ui.SearchAction;
import app.ui.SearchHistoryAdapter;
import app.ui.ShowHelpClickListener;
import app.ui.SwitchOffOnCheckListener;
import app.ui.SwitchUncheckListener;
import cloud.CloudManager;
import cloud.TokenListener;
import app.cloud.FeedbackReplyListener;
import app.cloud.PrayerData;
import app.cloud.QuranDatabase;
import app.handlers.ClickMenuListener;
import app.handlers.NavigationHelper;
import app.handlers.NavigationListener;
import app.handlers.OpenBookmarksMenuListener;
import app.handlers.OpenImageMenuListener;
import app.handlers.OpenNotesMenuListener;
import app.handlers.OpenSettingsMenuListener;
import app.handlers.ShowSearchTipTask;
import app.handlers.StyleChoiceListener;
import app.lastread.LastReadAdapter;
import logging.ErrorLogger;
import app.model.FrontPageButton;
import app.model.HideButtonTask;
import app.model.TimeRange;
import app.model.ShowButtonTask;
import app.surahlist.SurahAdapter;
import app.surahlist.SurahInfo;
import app.popup.AppGlobals;
import app.popup.AppUtils;
import app.popup.DownloadCallback;
import utils.StartupTasks;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    /**
     * Set to the newest instance in onCreate.
     */
    public static MainActivity instance;
    public static NavigationView navigationView;
    public static Toolbar toolbar;
    public static RecyclerView lastReadRecycler;
    public static FastScrollRecyclerView surahRecycler;
    public static SurahAdapter surahAdapter;
    public static LastReadAdapter lastReadAdapter;
    /**
     * The same list object is given to lastReadAdapter.items, so reloadLastRead changes it in
     * place instead of replacing it.
     */
    public static ArrayList<TimeRange> lastReadItems;
    /**
     * Shared with surahAdapter.items in the same way; reloadSurahList clears and refills this list
     * object.
     */
    public static ArrayList<SurahInfo> surahItems;
    /**
     * True between onResume and onPause.
     */
    public static boolean isActivityResumed;
    public static LinearLayout topButtonBar;
    /**
     * Assigned twice in onCreate: first from the activity layout, then buildMenuItems overwrites
     * it with the badge inside the store button's view, which is the value that remains.
     */
    public static TextView storeBadge = null;
    /**
     * Keyed by button id; after buildMenuItems its iteration order is the sorted order, which sets
     * the order of both the top bar and the drawer entries.
     */
    public static LinkedHashMap<String, FrontPageButton> menuItems = new LinkedHashMap<String, FrontPageButton>();
    /**
     * Set true in onCreateOptionsMenu, cleared by whoever starts a tip, and set true again by
     * LastReadDismissListener and ChooseStyleTapAction.
     */
    public static boolean tapTargetPending;
    /**
     * Static, so StartupTasks.run happens once per process even when this activity is created
     * again.
     */
    public static boolean startupDone;
    /**
     * False while onCreate builds the drawer menu and true once that menu is complete.
     */
    public static boolean isMenuReady = false;
    public static LinearLayout headerLayout, lastReadLayout;
    public static TextView ayahOfTheDayLabel;
    public static HorizontalScrollView buttonScrollViewHolder;
    public static TextView nextPrayerLabel;
    public static LinearLayout nextPrayerLayout;
    public static final ArrayList<Integer> pendingIds = new ArrayList<>();
    public DrawerLayout drawerLayout;

    /**
     * The view mode read in onCreate; onResume restarts the app when the current mode differs from
     * it.
     */
    public AppUtils.ViewMode initialMode;

    public MainActivity() {
        new ArrayList<>();
    }

    /**
     * Rebuilds menuItems from scratch and places the button views in topButtonBar. It reads
     * AppUtils.context as an Activity and needs topButtonBar already found, which onCreate does
     * before calling it. Each FrontPageButton gets an id key, a title, a number, a Callback run on
     * tap, a background color, a text color and an icon.
     */
    public static void buildMenuItems() {
        // Emptied first so a rebuild starts with no old entries.
        menuItems.clear();

        // Each callback starts its screen from AppUtils.context cast to Activity, so that context
        // must be an Activity when the button is tapped.
        menuItems.put("prayer_time", new FrontPageButton("prayer_time", "\u0643\u0627\u062a\u06d5\u0643\u0627\u0646\u06cc \u0628\u0627\u0646\u06af", 100, new Callback() {
            @Override
            public void run() {
                ((Activity) AppUtils.context).startActivity(new Intent(AppUtils.context, PrayerTimeActivity.class));
            }
        }, Color.parseColor("#4285F3"), ContextCompat.getColor(AppUtils.context, R.color.white), R.drawable.ic_mosque));


        menuItems.put("store", new FrontPageButton("store", "\u067e\u06ce\u062f\u0627\u0648\u06cc\u0633\u062a\u06cc", 150, new Callback() {
            @Override
            public void run() {
                // first_time_store defaults to true, so until it is stored false a tap shows a
                // notice dialog whose confirm action (OpenStoreAction) opens the store; otherwise
                // the store opens directly.
                if (AppUtils.getBoolean("first_time_store", true)) {
                    DialogHelper.showOkDialogColored(AppUtils.context,
                            "\u067e\u06ce\u062f\u0627\u0648\u06cc\u0633\u062a\u06cc\u06cc\u06d5 \u0626\u0627\u06cc\u0646\u06cc\u06cc\u06d5\u06a9\u0627\u0646",
                            "\u062a\u06a9\u0627\u06cc\u06d5 \u0644\u06d5\u0648\u06d5 \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u0628\u06d5 \u06a9\u06d5 \u0647\u06cc\u0686 \u06a9\u06d5\u0633\u06ce\u0643 \u067e\u06d5\u06cc\u0648\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5 \u0633\u06d5\u0631\u062f\u0627\u0646\u06cc \u0626\u06d5\u0645 \u0628\u06d5\u0634\u06d5 \u0628\u06a9\u0627\u062a \u06cc\u0627\u062e\u0648\u062f \u0644\u06d5 \u0695\u06ce\u06af\u06d5\u06cc \u0626\u06ce\u0645\u06d5\u0648\u06d5 \u067e\u06ce\u0648\u06cc\u0633\u062a\u06cc\u06cc\u06d5\u06a9\u0627\u0646\u06cc \u062f\u0627\u0628\u06cc\u0646 \u0628\u06a9\u0627\u062a. \n" +
                                    "\u0626\u06d5\u0645 \u0628\u06d5\u0634\u06d5 \u062a\u06d5\u0646\u0647\u0627 \u0648\u06d5\u0643 \u06cc\u0627\u0631\u0645\u06d5\u062a\u06cc\u06cc\u06d5\u0643\u06d5 \u0628\u06c6 \u0628\u06d5\u0631\u062f\u06d5\u0648\u0627\u0645\u06cc \u067e\u0695\u06c6\u0698\u06d5\u06a9\u06d5 \u0648 \u067e\u06d5\u0631\u06d5\u067e\u06ce\u062f\u0627\u0646\u06cc." +
                                    "\n\n\u062a\u0643\u0627\u06cc\u06d5 \u0647\u06d5\u0631 \u0643\u06ce\u0634\u06d5\u06cc\u06d5\u06a9 / \u0695\u06d5\u062e\u0646\u06d5\u06cc\u06d5\u0643 / \u0633\u06d5\u0631\u0646\u062c\u06ce\u0643\u062a \u0647\u06d5\u0628\u0648\u0648 \u0644\u06d5 \u067e\u06d5\u0695\u06d5\u06a9\u0627\u0646\u06cc \u062a\u0627\u06cc\u0628\u06d5\u062a \u0628\u06d5 \u0626\u06ce\u0645\u06d5 \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u0645\u0627\u0646 \u0628\u06a9\u06d5\u0648\u06d5." + "\n",
                            ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_error),
                            new OpenStoreAction(),
                            AppUtils.context.getString(R.string.ok_button),
                            ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen)
                    );
                } else {
                    Intent storeIntent = new Intent(AppUtils.context, StoreActivity.class);
                    ((Activity) AppUtils.context).startActivity(storeIntent);
                }
            }
        }, ContextCompat.getColor(AppUtils.context, R.color.colorTurquoiseChosen), ContextCompat.getColor(AppUtils.context, R.color.white), R.drawable.ic_store));
        // Must follow the put above; it takes the badge view from inside the new store button.
        storeBadge = (TextView) menuItems.get("store").view.findViewById(R.id.tvBadge);


        menuItems.put("lexicon", new FrontPageButton("lexicon", "\u0641\u06d5\u0631\u0647\u06d5\u0646\u06af", 300, new Callback() {
            @Override
            public void run() {
                ((Activity) AppUtils.context).startActivity(new Intent(AppUtils.context, WordsLexiconActivity.class));
            }
        }, ContextCompat.getColor(AppUtils.context, R.color.colorYellowChosen), ContextCompat.getColor(AppUtils.context, R.color.black), R.drawable.ic_translation_ku_ar));


        menuItems.put("bookstore", new FrontPageButton("bookstore", "\u0643\u062a\u06ce\u0628\u062e\u0627\u0646\u06d5", 400, new Callback() {
            @Override
            public void run() {
                ((Activity) AppUtils.context).startActivity(new Intent(AppUtils.context, BookListActivity.class));
            }
        }, ContextCompat.getColor(AppUtils.context, R.color.colorPurpleChosen), ContextCompat.getColor(AppUtils.context, R.color.white), R.drawable.ic_books));


        // This button and the zikr button both pass an is_zikr extra, with the values farmuda and
        // zikr, but to different activities.
        menuItems.put("farmuda", new FrontPageButton("farmuda", "\u0641\u06d5\u0631\u0645\u0648\u0648\u062f\u06d5", 500, new Callback() {
            @Override
            public void run() {
                Intent intent = new Intent(AppUtils.context, ZikrChaptersActivity.class);
                intent.putExtra("is_zikr", "farmuda");
                ((Activity) AppUtils.context).startActivity(intent);
            }
        }, ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen), ContextCompat.getColor(AppUtils.context, R.color.white), R.drawable.ic_hadith));


        menuItems.put("tasbih", new FrontPageButton("tasbih", "\u062a\u06d5\u0633\u0628\u06cc\u062d", 600, new Callback() {
            @Override
            public void run() {
                ((Activity) AppUtils.context).startActivity(new Intent(AppUtils.context, TasbihListActivity.class));
            }
        }, ContextCompat.getColor(AppUtils.context, R.color.colorYellowChosen), ContextCompat.getColor(AppUtils.context, R.color.black), R.drawable.ic_tasbih));


        menuItems.put("qibla", new FrontPageButton("qibla", "\u0642\u06cc\u0628\u0644\u06d5", 700, new Callback() {
            @Override
            public void run() {
                ((Activity) AppUtils.context).startActivity(new Intent(AppUtils.context, QiblaActivity.class));
            }
        }, ContextCompat.getColor(AppUtils.context, R.color.colorGreenChosen), ContextCompat.getColor(AppUtils.context, R.color.white), R.drawable.ic_macca));


        menuItems.put("zikr", new FrontPageButton("zikr", "\u0632\u06cc\u0643\u0631\u06d5\u0643\u0627\u0646", 800, new Callback() {
            @Override
            public void run() {
                Intent intent = new Intent(AppUtils.context, AzkarListActivity.class);
                intent.putExtra("is_zikr", "zikr");
                ((Activity) AppUtils.context).startActivity(intent);
            }
        }, ContextCompat.getColor(AppUtils.context, R.color.colorPurpleChosen), ContextCompat.getColor(AppUtils.context, R.color.white), R.drawable.ic_pray));


        menuItems.put("allah_names", new FrontPageButton("allah_names", "\u0646\u0627\u0648\u06d5 \u067e\u06cc\u0631\u06c6\u0632\u06d5\u0643\u0627\u0646", 900, new Callback() {
            @Override
            public void run() {
                ((Activity) AppUtils.context).startActivity(new Intent(AppUtils.context, AllahNamesActivity.class));
            }
        }, ContextCompat.getColor(AppUtils.context, R.color.colorTurquoiseChosen), ContextCompat.getColor(AppUtils.context, R.color.white), R.drawable.ic_allah_name));


        menuItems.put("how_to_read_quran", new FrontPageButton("how_to_read_quran", "\u062e\u0648\u06ce\u0646\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0642\u0648\u0631\u0626\u0627\u0646", 1000, new Callback() {
            @Override
            public void run() {
                // Opens the page-style book viewer with a custom_pdf file name and a title extra
                // instead of a surah selection.
                Intent intent = new Intent(AppUtils.context, AyahBookActivity.class);
                intent.putExtra("custom_pdf", "tajwid.pdf");
                intent.putExtra("title", "\u0695\u06ce\u0646\u0645\u0627\u06cc\u06cc \u062e\u0648\u06ce\u0646\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0642\u0648\u0631\u0626\u0627\u0646");
                ((Activity) AppUtils.context).startActivity(intent);
            }
        }, ContextCompat.getColor(AppUtils.context, R.color.colorGreenChosen), ContextCompat.getColor(AppUtils.context, R.color.white), R.drawable.ic_classroom));

        // sort
        List<Map.Entry<String, FrontPageButton>> list = new LinkedList<Map.Entry<String, FrontPageButton>>(menuItems.entrySet());
        // NavigationHelper serves as the comparator on the map entries, so its ordering decides
        // the final button order.
        Collections.sort(list, new NavigationHelper());

        // put data from sorted list to hashmap
        LinkedHashMap<String, FrontPageButton> temp = new LinkedHashMap<String, FrontPageButton>();
        // A LinkedHashMap iterates in insertion order, so copying the sorted entries into a new
        // map makes later iteration follow the sort; the field is then replaced by the new map.
        for (Map.Entry<String, FrontPageButton> aa : list) {
            temp.put(aa.getKey(), aa.getValue());
        }
        menuItems = temp;

        // build the top buttons

        topButtonBar.removeAllViews();
        // The bar is emptied just above, so a rebuild adds each button once, in the sorted order.
        for (FrontPageButton item : menuItems.values()) {
            topButtonBar.addView(item.view);
        }

        // show_store defaults to false, so the store button stays hidden until that flag is stored
        // true; the show or hide task is run through runOnUiThread on the current activity.
        if (AppUtils.getBoolean("show_store", false)) {
            ((Activity) AppUtils.context).runOnUiThread(new ShowButtonTask(menuItems.get("store")));
        } else {
            ((Activity) AppUtils.context).runOnUiThread(new HideButtonTask(menuItems.get("store")));
        }
    }

    /**
     * Opens one social page chosen by a substring of name, trying the matching installed app first
     * and falling back to a plain view intent, then does bookkeeping that runs for every name. A
     * name matching none of the keys, such as the empty string passed by the promotion dialog's
     * dismiss label, only runs the bookkeeping.
     */
    public static void openSocialLink(final String name) {
        // Keys are tested in this order, so a name containing more than one key takes the first
        // matching branch.
        if (name.contains("fb")) {
            // This branch catches any Exception from the app-scheme intent, not only
            // ActivityNotFoundException, and then opens the web page in a browser.
            try {
                // Try the Facebook app first if installed
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + "YOUR_FACEBOOK_PAGE_ID" + "/"));
                ((Activity) AppUtils.context).startActivity(intent);
            } catch (Exception e) {
                //Open URL inside a browser
                ((Activity) AppUtils.context).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.page/")));
                ErrorLogger.log(e);
            }
        } else if (name.contains("insta")) {
            Uri uri = Uri.parse("http://instagram.com/example.page");
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

            // setPackage limits the intent to that one app; if it is not installed, startActivity
            // throws ActivityNotFoundException and the catch retries the same URI with no package
            // set.
            likeIng.setPackage("com.instagram.android");

            try {
                ((Activity) AppUtils.context).startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                ((Activity) AppUtils.context).startActivity(new Intent(Intent.ACTION_VIEW, uri));
                ErrorLogger.log(e);
            }
        } else if (name.contains("tiktok")) {
            Uri uri = Uri.parse("https://www.tiktok.com/@example.page");
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

            // Same app-first pattern, with its own package name.
            likeIng.setPackage("com.zhiliaoapp.musically");

            try {
                ((Activity) AppUtils.context).startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                ((Activity) AppUtils.context).startActivity(new Intent(Intent.ACTION_VIEW, uri));
                ErrorLogger.log(e);
            }
        } else if (name.contains("telegram")) {
            Uri uri = Uri.parse("https://t.me/example_page");
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

            // Same app-first pattern, with its own package name.
            likeIng.setPackage("org.telegram.messenger");

            try {
                ((Activity) AppUtils.context).startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                ((Activity) AppUtils.context).startActivity(new Intent(Intent.ACTION_VIEW, uri));
                ErrorLogger.log(e);
            }
        } else if (name.contains("youtube")) {
            String url = "https://www.youtube.com/@example_page";
            // This key skips the package-targeted intent and goes through AppUtils.openUrl.
            AppUtils.openUrl(url);
        }

        // Every dialog button reaches this point: bumping app_open moves it off a multiple of 50
        // and clearing show_facebook_page stops onResume from reopening the promotion. Example:
        // shown at app_open 50, any button stores 51 and false.
        AppUtils.putValue(AppUtils.getInt(-1, "app_open") + 1, "app_open");
        AppUtils.putValue(Boolean.FALSE, "show_facebook_page");
    }

    /**
     * Shows or hides the next-prayer row from the stored preference (shown by default), then
     * writes the label from PrayerData's next prayer; any failure is logged and leaves the
     * previous label text.
     */
    public static void updateNextPrayer() {
        if (AppUtils.getBoolean("show_next_prayer_in_main", true)) {
            nextPrayerLayout.setVisibility(View.VISIBLE);
        } else {
            nextPrayerLayout.setVisibility(View.GONE);
        }

        try {
            // The time field is cast to Calendar and its millis are formatted as 24-hour HH:mm, so
            // 5:07 pm becomes 17:07, before PrayerTimeActivity.formatTime is applied with 1 as its
            // first argument.
            final long nextPrayerTime = ((Calendar) PrayerData.getNextPrayer().time).getTimeInMillis();
            nextPrayerLabel.setText("\u0628\u0627\u0646\u06af\u06cc \u062f\u0627\u0647\u0627\u062a\u0648\u0648 : " + PrayerTimeActivity.formatTime(1, new SimpleDateFormat("HH:mm").format(new Date(nextPrayerTime))));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Creates AppUtils and QuranDatabase again only when they are missing or closed; it runs in
     * onCreate and on every onResume, so they are present again whenever this screen comes back.
     * If a check throws, the object is created anyway and the error is logged.
     */
    public final void initServices() {
        try {
            if (AppUtils.context == null) {
                new AppUtils(this);
            }
        } catch (Exception e) {
            new AppUtils(this);
            ErrorLogger.log(e);
        }

        try {
            // Either database handle being null or closed is enough to create a new QuranDatabase.
            if (QuranDatabase.quranDb == null || !QuranDatabase.quranDb.isOpen() || QuranDatabase.prayerTimesDb == null || !QuranDatabase.prayerTimesDb.isOpen()) {
                new QuranDatabase(this);
            }
        } catch (Exception e) {
            new QuranDatabase(this);
            ErrorLogger.log(e);
        }
    }

    /**
     * Takes a View so it can serve as a click handler. It stores today's date in yyyy_MM_dd form
     * under saved_date, which updateLastReadVisibility compares with today to hide the
     * ayah-of-the-day label for the rest of the day, then opens ImageFromAyahActivity with isQuran
     * set.
     */
    public void goToTodaysAyah(View view) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy_MM_dd");
        String todayKey = mdformat.format(calendar.getTime());
        AppUtils.putValue(todayKey, "saved_date");
        Intent intent = new Intent(this, ImageFromAyahActivity.class);
        intent.putExtra("isQuran", true);

        startActivity(intent);
    }

    /**
     * Refills lastReadItems in place from QuranDatabase.getEventsForMode, so lastReadAdapter,
     * which holds the same list, shows the new rows. Exceptions are logged and leave the list as
     * it is at that point.
     */
    public static void reloadLastRead() {
        try {
            if (lastReadItems != null && lastReadItems.size() > 0) {
                // Clearing and notifying before the add means an empty result ends as an empty
                // list rather than keeping old rows.
                lastReadItems.clear();
                lastReadAdapter.notifyDataSetChanged();
            }

            lastReadItems.addAll(QuranDatabase.getEventsForMode());
            lastReadAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("HAHX", "", e);
        }
    }

    /**
     * Makes two separate decisions: the ayah-of-the-day label shows until goToTodaysAyah has
     * stored today's key, and the header and last-read area show only when the current mode has at
     * least one event. In the second case it may also schedule the one-time last-read tip.
     */
    public static void updateLastReadVisibility() {
        String currentKey = AppUtils.getString("saved_date", "");
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy_MM_dd");
        String todayKey = mdformat.format(calendar.getTime());
        // The keys differ whenever the ayah was last opened on another day, or never.
        if (!currentKey.equals(todayKey)) {
            ayahOfTheDayLabel.setVisibility(View.VISIBLE);
        } else {
            ayahOfTheDayLabel.setVisibility(View.GONE);
        }
        if (QuranDatabase.getEventsForMode() == null || QuranDatabase.getEventsForMode().size() <= 0) {
            headerLayout.setVisibility(View.GONE);
            lastReadLayout.setVisibility(View.GONE);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
            lastReadLayout.setVisibility(View.VISIBLE);

            // Needs both the stored flag (default true) and tapTargetPending; the flag is cleared
            // at once, so a second call during the 500 ms delay cannot schedule the tip again.
            // LastReadDismissListener later stores the flag as false and sets tapTargetPending
            // back on tap.
            if (AppUtils.getBoolean("taptarget_show_last_read_new", true) && tapTargetPending) {
                tapTargetPending = false;
                AppUtils.postDelayed(500, new Callback() {
                    @Override
                    public void execute() {
                        // AppUtils.context is read when the callback runs, 500 ms after posting,
                        // not at the time it was posted.
                        Activity activity = (Activity) AppUtils.context;
                        TapTarget lastReadTapTarget = AppUtils.createTapTarget(lastReadLayout, "\u0643\u06c6\u062a\u0627 \u062e\u0648\u06ce\u0646\u062f\u0646\u06d5\u0648\u06d5\u06a9\u0627\u0646", " \u0644\u06ce\u0631\u06d5\u062f\u0627 \u0643\u06c6\u062a\u0627 \u062e\u0648\u06ce\u0646\u062f\u0646\u06d5\u0648\u06d5\u0643\u0627\u0646\u062a \u0646\u06cc\u0634\u0627\u0646 \u062f\u06d5\u062f\u0631\u06ce\u062a", ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_last_read));
                        lastReadTapTarget.drawShadow(true);
                        TapTargetView.showFor(activity, lastReadTapTarget, new LastReadDismissListener());
                    }
                });
            }
        }
    }

    /**
     * Full-screen dialog made non-cancelable, so the back key does not close it; each of the six
     * clickable views dismisses it and calls openSocialLink, the dismiss label with an empty name,
     * so every way out runs openSocialLink's bookkeeping.
     */
    public static void showSocialPromoteDialog() {
        final Dialog socialDialog = new Dialog(AppUtils.context, R.style.alert_fullscreen);
        socialDialog.setContentView(R.layout.show_social_promote);
        socialDialog.setCancelable(false);

        // The views come from the dialog's own layout, so they are looked up on the dialog and not
        // on the activity.
        ViewGroup openFace = (ViewGroup) socialDialog.findViewById(R.id.openFace);
        View lblDismiss = socialDialog.findViewById(R.id.lblDismiss);
        ViewGroup openInsta = (ViewGroup) socialDialog.findViewById(R.id.openInsta);
        ViewGroup openYoutube = (ViewGroup) socialDialog.findViewById(R.id.openYoutube);
        ViewGroup openTelegram = (ViewGroup) socialDialog.findViewById(R.id.openTelegram);
        ViewGroup openTikTok = (ViewGroup) socialDialog.findViewById(R.id.openTikTok);

        openFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                socialDialog.dismiss();
                openSocialLink("fb");
            }
        });

        openInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                socialDialog.dismiss();
                openSocialLink("insta");
            }
        });

        openTikTok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                socialDialog.dismiss();
                openSocialLink("tiktok");
            }
        });

        openTelegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                socialDialog.dismiss();
                openSocialLink("telegram");
            }
        });

        openYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                socialDialog.dismiss();
                openSocialLink("youtube");
            }
        });

        lblDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                socialDialog.dismiss();
                openSocialLink("");
            }
        });

        socialDialog.show();
    }

    /**
     * Refreshes both lists: visibility first, then the last-read rows, then surahItems rebuilt in
     * place. In BOOK mode a SurahInfo with zeros and the key bargi_kteb is inserted before the
     * surahs. updateLastReadVisibility runs before and after the rebuild; if the first call
     * scheduled the tip it already cleared tapTargetPending, so the second call does not post it
     * again.
     */
    public static void reloadSurahList() {
        updateLastReadVisibility();

        reloadLastRead();
        try {
            if (surahItems != null) {
                // The size is read before clearing so notifyItemRangeRemoved gets the old count;
                // with 10 rows it reports positions 0 to 9 removed.
                int size = surahItems.size();
                if (surahItems.size() > 0) {
                    surahItems.clear();
                    surahAdapter.notifyItemRangeRemoved(0, size);
                }
            }
            if (AppUtils.getMode() == AppUtils.ViewMode.BOOK) {
                surahItems.add(new SurahInfo(0, 0, "bargi_kteb", "\u0628\u06d5\u0631\u06af\u06cc \u0643\u062a\u06ce\u0628", "", ""));
            }
            surahItems.addAll(QuranDatabase.getAllSurahs());

            // surahItems is the list the adapter received in onCreate, so notifying after the add
            // redraws the rebuilt rows.
            surahAdapter.notifyDataSetChanged();

            updateLastReadVisibility();

        } catch (Exception e) {
            Log.e("HAX", "", e);
        }
    }

    /**
     * Order matters here: AppUtils.context and topButtonBar must be set before buildMenuItems,
     * which reads both, and the static views, lists and adapters must exist before onResume calls
     * reloadSurahList and updateNextPrayer. It also wires the drawer, records version and feedback
     * state, forwards deep-link extras and starts ads.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main);

        // Stays false until the drawer menu is fully built further down.
        isMenuReady = false;
        topButtonBar = (LinearLayout) findViewById(R.id.loTopButtonBar);
        storeBadge = (TextView) findViewById(R.id.tvBadge);
        buttonScrollViewHolder = (HorizontalScrollView) findViewById(R.id.hrzScrollView);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        instance = this;
        // Set here and again in onResume; the static helpers above cast AppUtils.context to
        // Activity.
        AppUtils.context = this;
        CloudManager.auth = FirebaseAuth.getInstance();
        CloudManager.firestore = FirebaseFirestore.getInstance();
        // The remote values are applied by RemoteConfigManager (StartupTasks); the Task<Boolean> of
        // this fetch is not a messaging token, so it gets no token listener.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new TokenListener());


        // register phone listener for the audio player
        AudioPlayer.registerPhoneStateListener();

        // build top menu buttons
        buildMenuItems();

        nextPrayerLabel = (TextView) findViewById(R.id.tvNextPrayer);
        nextPrayerLayout = (LinearLayout) findViewById(R.id.loOpenPrayerPage);
        nextPrayerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, PrayerTimeActivity.class));
            }
        });

        findViewById(R.id.btnHidePrayer).setOnClickListener(new HidePrayerClickListener());
        initServices();

        setSupportActionBar(toolbar);
        // A night-mode switch finishes and restarts this activity through SplashActivity, but the
        // static flag keeps StartupTasks from running again in the same process.
        if (!startupDone) {
            startupDone = true;
            StartupTasks.run();
        }

        // app_open counts onCreate calls starting from 0, because the default read is -1; onResume
        // uses it for the every-50 promotion.
        AppUtils.putValue(AppUtils.getInt(-1, "app_open") + 1, "app_open");

        // Captured once; onResume compares it with the current mode to detect a change made in
        // settings.
        initialMode = AppUtils.getMode();
        drawerLayout = findViewById(R.id.drawer_layout);

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        ((TextView) navigationView.getHeaderView(0).findViewById(R.id.tvVersion)).setText("\u06a4\u06ce\u0631\u0698\u0646\u06cc : " + AppUtils.getVersionName());
        ayahOfTheDayLabel = findViewById(R.id.lblAyahOfTheDay);
        headerLayout = findViewById(R.id.loHeader);
        lastReadLayout = findViewById(R.id.loLastRead);
        final SwipeRefreshLayout layout = findViewById(R.id.swRefresh);
        layout.setOnRefreshListener(new LayoutRefreshListener(MainActivity.this, layout));

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Only LIST mode gets the notes entry.
        if (AppUtils.getMode() != AppUtils.ViewMode.BOOK) {
            if (AppUtils.getMode() == AppUtils.ViewMode.LIST)
                navigationView.getMenu().add(0, 5, 0, "\u0633\u06d5\u0631\u0646\u062c\u06d5\u0643\u0627\u0646").setIcon(R.drawable.ic_comment).setOnMenuItemClickListener(new OpenNotesMenuListener(this));
        }

        navigationView.getMenu().add(0, 4, 0, "\u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646").setIcon(R.drawable.ic_bookmark_flat).setOnMenuItemClickListener(new OpenBookmarksMenuListener(this));
        navigationView.getMenu().add(0, 6, 0, "\u0626\u0627\u06cc\u06d5\u062a\u06cc \u0626\u06d5\u0645\u0695\u06c6").setIcon(R.drawable.ic_baseline_image_24).setOnMenuItemClickListener(new OpenImageMenuListener(this));
        navigationView.getMenu().add(0, 6, 0, "\u0695\u06ce\u0643\u062e\u0633\u062a\u0646").setIcon(R.drawable.ic_configure).setOnMenuItemClickListener(new OpenSettingsMenuListener(this));
        navigationView.getMenu().add(0, 7, 0, R.string.store2_feedback_title).setIcon(R.drawable.ic_comment).setOnMenuItemClickListener(item -> {
            app.cloud.FeedbackDialog.show();
            return true;
        });

        // Dividers separate the fixed group 0 entries from the group 1 shortcut entries added
        // next.
        MenuCompat.setGroupDividerEnabled(navigationView.getMenu(), true);

        for (FrontPageButton button : menuItems.values()) {
            // Mirrors each front-page button into drawer group 1 in the same sorted order, each
            // with a ClickMenuListener built for that button.
            navigationView.getMenu().add(1, button.hash, 0, button.title).setIcon(button.position).setOnMenuItemClickListener(new ClickMenuListener(button));
        }

        // The XML menu is inflated after the code-added items, into the same menu.
        getMenuInflater().inflate(R.menu.activity_main_drawer, navigationView.getMenu());
        navigationView.setNavigationItemSelectedListener(new NavigationListener(this));

        isMenuReady = true;
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The same store show or hide as at the end of buildMenuItems, applied again once the
        // drawer is built.
        if (AppUtils.getBoolean("show_store", false)) {
            ((Activity) AppUtils.context).runOnUiThread(new ShowButtonTask(menuItems.get("store")));
        } else {
            ((Activity) AppUtils.context).runOnUiThread(new HideButtonTask(menuItems.get("store")));
        }

        // ==================== RECYCLER VIEW ===================

        surahRecycler = (FastScrollRecyclerView) findViewById(R.id.recSurah);

        // The adapter gets the list object itself, which reloadSurahList later clears and refills.
        surahItems = new ArrayList<>();
        surahAdapter = new SurahAdapter();
        surahAdapter.items = surahItems;
        surahRecycler.setAdapter(surahAdapter);
        int verticalOrientation = LinearLayoutManager.VERTICAL, horizontalOrientation = LinearLayoutManager.HORIZONTAL;
        surahRecycler.setLayoutManager(new LinearLayoutManager(this, verticalOrientation, false));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.divider)));
        // Index -1 appends the divider decoration after any existing ones.
        surahRecycler.addItemDecoration(dividerItemDecoration, -1);

        lastReadRecycler = ((RecyclerView) findViewById(R.id.recLastRead));
        lastReadRecycler.setLayoutManager(new LinearLayoutManager(this, horizontalOrientation, false));
        lastReadItems = new ArrayList<TimeRange>();
        lastReadAdapter = new LastReadAdapter();
        lastReadAdapter.items = lastReadItems;
        lastReadRecycler.setAdapter(lastReadAdapter);

        // save last version code
        if (AppUtils.getVersionCode() > AppUtils.getLong(1L, "current_version_code")) {
            AppUtils.putValue(AppUtils.getVersionCode(), "current_version_code");
        }

        // check if user received feedback and didn't check it
        if (!AppUtils.getString("feedback_last_message_id", "").isEmpty()) {
            // Runs only when today's date in slashDateFormat differs from the date of the last
            // check, so once a check time is stored, further launches that day skip the network
            // read.
            if (!AppGlobals.slashDateFormat.format(new Date().getTime()).equals(AppGlobals.slashDateFormat.format(AppUtils.getLong(0L, "feedback_last_message_time_check")))) {
                try {
                    // The Firestore document id comes from the stored message id through
                    // AppUtils.toFeedbackId; FeedbackReplyListener handles the fetched document.
                    final DocumentReference docRef = CloudManager.firestore.collection("feedback").document(AppUtils.toFeedbackId(AppUtils.getString("feedback_last_message_id", "")));

                    docRef.get().addOnCompleteListener(new FeedbackReplyListener(docRef));
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }

                // older than 30 days
                if (System.currentTimeMillis() - AppUtils.getLong(0L, "feedback_last_message_time") > 2592000000L) {
                    AppUtils.removeValue("feedback_last_message_id");
                    AppUtils.removeValue("feedback_last_message_time");
                    AppUtils.removeValue("feedback_last_message_time_check");
                } else {
                    // Stamps the check time, which the date comparison above uses to skip further
                    // checks today.
                    AppUtils.putValue(System.currentTimeMillis(), "feedback_last_message_time_check");
                }
            }
        }

        // A surah extra opens that surah's ayah list, with the ayah defaulting to 1 when no ayah
        // extra is present.
        if (this.getIntent().hasExtra("surah")) {
            int surah = this.getIntent().getIntExtra("surah", 1);
            int ayah = 1;
            if (this.getIntent().hasExtra("ayah")) {
                ayah = this.getIntent().getIntExtra("ayah", 1);
            }
            Intent intent = new Intent(this, AyahListActivity.class);
            intent.putExtra("selected_surah", surah);
            intent.putExtra("selected_ayah", ayah);

            this.startActivity(intent);
        }

        // Only the presence of open_prayer_time matters; its value is never read.
        if (this.getIntent().hasExtra("open_prayer_time")) {
            Intent intent = new Intent(this, PrayerTimeActivity.class);
            this.startActivity(intent);
        }

        // Ad setup failures are logged and do not stop the activity from starting.
        try {
            AdsInitializer.init(this);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Shows the day-mode icon while night mode is on and the night-mode icon otherwise, matching
     * what a tap on that item switches to.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        if (AppUtils.isNightMode()) {
            menu.findItem(R.id.menu_night).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_day_mode));
        } else {
            menu.findItem(R.id.menu_night).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_night_mode));
        }

        // Set only once the toolbar items exist, since the onResume tips look up menu_jump_main,
        // menu_night and menu_search by id; onResume's delayed callback reads it.
        tapTargetPending = true;

        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {
            if (AudioPlayer.phoneListenerRegistered && AudioPlayer.telephonyManager != null) {
                // Below Android 12 (API level S) the older PhoneStateListener is detached with
                // LISTEN_NONE; from S on, the TelephonyCallback is unregistered instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    AudioPlayer.telephonyManager.listen(AppGlobals.phoneStateListener, PhoneStateListener.LISTEN_NONE);
                } else {
                    AudioPlayer.telephonyManager.unregisterTelephonyCallback(AudioPlayer.telephonyCallback);
                }
            }
            // Reset inside the try, so an exception from unregistering skips this reset and is
            // only logged.
            AudioPlayer.phoneListenerRegistered = false;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        AudioPlayer.stopPlayback(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_search:
                // Builds a new search dialog on each tap. SearchAction gets all the switches, the
                // text field and the history list, and both the Enter key listener and the search
                // button run that one action.
                final Dialog dialog = new Dialog(this, R.style.alert_fullscreen);
                dialog.setTitle("\u06af\u06d5\u0695\u0627\u0646 \u0628\u06c6 \u0626\u0627\u06cc\u06d5\u062a");
                dialog.setContentView(R.layout.show_search);
                final EditText txtSearch = (EditText) dialog.findViewById(R.id.txtSearch);
                final SwitchCompat chkQuranNoHaraka = (SwitchCompat) dialog.findViewById(R.id.chkQuranNoHaraka);
                final SwitchCompat chkQuranWithHaraka = (SwitchCompat) dialog.findViewById(R.id.chkQuranWithHaraka);
                final SwitchCompat chkRaman = (SwitchCompat) dialog.findViewById(R.id.chkRaman);
                final SwitchCompat chkAsan = (SwitchCompat) dialog.findViewById(R.id.chkAsan);
                final SwitchCompat chkPuxta = (SwitchCompat) dialog.findViewById(R.id.chkPuxta);
                final SwitchCompat chkSanahi = (SwitchCompat) dialog.findViewById(R.id.chkSanahi);
                final SwitchCompat chkNote = (SwitchCompat) dialog.findViewById(R.id.chkNote);
                final SwitchCompat chkExact = (SwitchCompat) dialog.findViewById(R.id.chkExact);
                final View btnSearch = dialog.findViewById(R.id.btnSearch);
                final ImageView btnClose = (ImageView) dialog.findViewById(R.id.btnClose);
                final ImageView imgMoreInfo = (ImageView) dialog.findViewById(R.id.imgMoreInfo);
                final ImageView imgMoreInfoFit = (ImageView) dialog.findViewById(R.id.imgMoreInfoFit);
                imgMoreInfo.setOnClickListener(new ShowHelpClickListener());
                imgMoreInfoFit.setOnClickListener(new ShowHelpClickListener());
                btnClose.setOnClickListener(new CloseDialogClickListener(dialog));
                final SwitchCompat chkAdvancedSearch = (SwitchCompat) dialog.findViewById(R.id.chkAdvancedSearch);
                // The advanced and exact switches each get a listener that holds the other switch.
                chkAdvancedSearch.setOnCheckedChangeListener(new SwitchUncheckListener(chkExact));
                chkExact.setOnCheckedChangeListener(new SwitchOffOnCheckListener(chkAdvancedSearch));
                final FrogoRecyclerView myPreviousSearches = (FrogoRecyclerView) dialog.findViewById(R.id.frgMySearches);
                myPreviousSearches.addOnScrollListener(new ScrollPositionListener());
                // The history adapter is kept in a static field of app.ui.NavigationHelper and
                // also passed to showLastRead below; DialogDismissResetListener runs when the
                // dialog is dismissed.
                app.ui.NavigationHelper.pageStyleHolder = new SearchHistoryAdapter(txtSearch, myPreviousSearches);

                final SearchAction searchAction = new SearchAction(chkQuranNoHaraka, chkQuranWithHaraka, chkRaman, chkAsan, chkPuxta, chkSanahi, chkNote, txtSearch, chkAdvancedSearch, myPreviousSearches, chkExact);
                txtSearch.setOnKeyListener(new EnterKeyListener(searchAction));
                btnSearch.setOnClickListener(new FallbackReloadListener(searchAction));

                final TextView tvShowMoreClick = (TextView) dialog.findViewById(R.id.tvShowMoreClick);
                final ViewGroup loStepTwo = (ViewGroup) dialog.findViewById(R.id.loStepTwo);
                // The second step starts hidden; ExpandToggleClickListener toggles it from the
                // show-more label.
                loStepTwo.setVisibility(View.GONE);

                tvShowMoreClick.setOnClickListener(new ExpandToggleClickListener(loStepTwo, tvShowMoreClick));

                app.ui.NavigationHelper.showLastRead(myPreviousSearches, app.ui.NavigationHelper.pageStyleHolder);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.TOP;
                // The enter-from-top animation applies only while is_animation_enabled is true,
                // which is its default.
                if (AppUtils.getBoolean("is_animation_enabled", true)) {
                    wlp.windowAnimations = R.style.enterFromTop;
                }
                window.setAttributes(wlp);
                dialog.setOnDismissListener(new DialogDismissResetListener());

                dialog.show();
                return true;
            case R.id.menu_night:
                // Stores the opposite of the current night setting, then returns through
                // SplashActivity and finishes this activity, so the screens are created again with
                // the new setting.
                AppUtils.putValue(!AppUtils.isNightMode(), "isNightEnabled");
                startActivity(new Intent(MainActivity.this, SplashActivity.class));
                finish();
                return true;
            case R.id.menu_jump_main:
                app.ui.NavigationHelper.showJumpToAyahDialog(1, 1, this);
                return true;
            case android.R.id.home: {
                // The home button toggles the left drawer; super is still called and its result
                // returned.
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                return super.onOptionsItemSelected(item);
            }
            default:
                return false;
        }
    }

    /**
     * Called by NavigationListener for drawer items that have no click listener of their own (the
     * items inflated from activity_main_drawer); it closes the drawer.
     */
    public final void handleNavigationSelection(MenuItem item) {
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Read by other code to tell whether this screen is in front.
        isActivityResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        initServices();
        updateNextPrayer();
        AppUtils.context = this;
        isActivityResumed = true;

        if (!AppUtils.isPermissionGranted()) {
            DialogHelper.showCustomConfirmDialog("\u0695\u06ce\u06af\u06d5\u062f\u0627\u0646 \u0628\u06d5 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5",
                    "\u062a\u0643\u0627\u06cc\u06d5 \u0644\u06d5 \u0695\u0648\u0648\u0643\u0627\u0631\u06cc \u062f\u0648\u0627\u062a\u0631 \u0626\u06d5\u06af\u06d5\u0631 \u0633\u0645\u0627\u062d/Allow \u062f\u06d5\u0631\u0643\u06d5\u0648\u062a \u062f\u06d5\u0633\u062a\u06cc \u0644\u06ce \u0628\u062f\u06d5 \u062a\u0627 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u0643\u06d5 \u0628\u062a\u0648\u0627\u0646\u06ce\u062a \u0643\u0627\u0631\u0628\u0643\u0627\u062a \u0628\u06d5\u0628\u06ce \u0643\u06ce\u0634\u06d5.",
                    new DownloadCallback(),
                    "\u0628\u0627\u0634\u06d5", "\u0644\u0627\u0628\u0631\u062f\u0646");
        } else {
            reloadSurahList();

            // If the mode changed since onCreate, playback stops and the app restarts; the return
            // skips every prompt below.
            if (initialMode != AppUtils.getMode()) {
                AudioPlayer.stopPlayback(true);
                AppUtils.restartApp(AppUtils.context, -1);
                return;
            }

            // First match wins: the toolbar tip sequence, then the style picker, then the social
            // promotion, then at most two notification permission requests.
            if (AppUtils.getBoolean("taptarget_show_search_jump", true)) {
                AppUtils.postDelayed(500, new Callback() {
                    @Override
                    public void execute() {
                        // Read inside the delayed callback, so a value set by onCreateOptionsMenu
                        // during the 500 ms wait still counts; when false, nothing is shown or
                        // stored.
                        if (tapTargetPending) {
                            MainActivity myContext = MainActivity.this;
                            ShowSearchTipTask callback = new ShowSearchTipTask(myContext);

                            try {
                                // Cleared before building, so the last-read tip or a second post
                                // cannot start another tip while this one is running.
                                tapTargetPending = false;
                                TapTarget searchJumpTapTarget = AppUtils.createPlainTapTarget(myContext.findViewById(R.id.menu_jump_main), "\u0695\u06c6\u0634\u062a\u0646 \u0628\u06c6 \u0626\u0627\u06cc\u06d5\u062a", "\u0644\u06ce\u0631\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0695\u0627\u0633\u062a\u06d5\u0648\u062e\u06c6 \u0628\u0686\u06cc\u062a \u0628\u06c6 \u0626\u0627\u06cc\u06d5\u062a\u06ce\u0643\u06cc \u062f\u06cc\u0627\u0631\u06cc \u0643\u0631\u0627\u0648.");
                                TapTargetSequence tapTargetSequence = new TapTargetSequence(myContext);
                                tapTargetSequence.continueOnCancel(true);
                                // The tips run in array order: night toggle, search, jump to ayah,
                                // then a settings target at a fixed spot; continueOnCancel lets
                                // the sequence go on when a step is dismissed.
                                TapTarget[] targets = new TapTarget[4];
                                targets[0] = AppUtils.createPlainTapTarget(myContext.findViewById(R.id.menu_night), "\u062f\u06c6\u062e\u06cc \u062a\u0627\u0631\u06cc\u0643", "\u0644\u06ce\u0631\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u062f\u06c6\u062e\u06cc \u062a\u06d5\u0648\u0627\u0648\u06cc \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u0643\u06d5 \u0628\u0643\u06d5\u06cc\u062a\u06d5 \u062a\u0627\u0631\u06cc\u0643");
                                targets[1] = AppUtils.createPlainTapTarget(myContext.findViewById(R.id.menu_search), "\u06af\u06d5\u0695\u0627\u0646", "\u0644\u06ce\u0631\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0628\u06af\u06d5\u0695\u06ce\u06cc\u062a \u0628\u06c6 \u0626\u0627\u06cc\u06d5\u062a\u06ce\u0643");
                                searchJumpTapTarget.drawShadow(true);
                                targets[2] = searchJumpTapTarget;
                                // Rect spans 30 to 60 dp from the left edge and from mid-screen
                                // down 30 dp; on a 2000 px high screen at density 2 that is x 60
                                // to 120 and y 1000 to 1060.
                                TapTarget settingsTapTarget = AppUtils.createTapTargetAt(new Rect(AppUtils.dpToPx(30.0F), AppUtils.getScreenHeight() / 2, AppUtils.dpToPx(60.0F), AppUtils.getScreenHeight() / 2 + AppUtils.dpToPx(30.0F)), "\u0695\u06ce\u0643\u062e\u0633\u062a\u0646", "\u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0644\u06d5 \u0645\u06ce\u0646\u0648\u06d5\u06a9\u06d5\u06cc \u0686\u06d5\u067e \u0626\u06d5\u0648 \u0634\u062a\u0627\u0646\u06d5\u06cc \u0647\u06d5\u06cc\u06d5 \u062a\u0627\u06cc\u0628\u06d5\u062a \u0628\u06d5 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u0643\u06d5 \u0628\u06af\u06c6\u0695\u06cc\u062a.", ContextCompat.getDrawable(myContext, R.drawable.ic_configure));
                                settingsTapTarget.drawShadow(true);
                                targets[3] = settingsTapTarget;
                                tapTargetSequence.targets(targets);
                                tapTargetSequence.listener(new StyleChoiceListener(myContext, callback, searchJumpTapTarget));
                                tapTargetSequence.start();

                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                        }
                    }
                });
            } else if (AppUtils.getBoolean("show_choose_style_v2", true)) {
                AppUtils.postDelayed(500, new ChooseStyleTapAction());
            } else if (AppUtils.getBoolean("show_facebook_page", true) || (AppUtils.getInt(-1, "app_open") % 50) == 0) {
                // Shown while show_facebook_page still has its default true, or when app_open is a
                // multiple of 50; since onCreate counts from 0, the first launch gives 0 % 50 ==
                // 0, later counts 50, 100 and so on. openSocialLink clears the flag and bumps the
                // count, which stops repeats on later resumes.
                showSocialPromoteDialog();
            } else if (AppUtils.getInt(0, "checking_notification_permission") < 2 && !AppUtils.hasNotificationAccess()) {
                // Entered only while fewer than two attempts are stored and notification access is
                // missing; the request is made only on Android 13 (TIRAMISU) and later, with
                // request code 20, but the attempt counter rises on every version.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String[] permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
                        ActivityCompat.requestPermissions((Activity) AppUtils.context, permissions, 20);
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                try {
                    AppUtils.putValue(AppUtils.getInt(0, "checking_notification_permission") + 1, "checking_notification_permission");
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
