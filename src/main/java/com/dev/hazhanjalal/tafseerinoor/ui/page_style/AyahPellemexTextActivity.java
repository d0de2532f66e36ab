/*
 * Displays one surah's ayahs as a vertical list with one item per page number. onCreate resolves
 * the surah, page and ayah from intent extras, querying quran.db when only a page is given. A
 * background thread then groups the surah's rows by page into pageToAyahs and pageList, and posts
 * the adapter, fast scroller and first scroll back to the UI thread. All state lives in public
 * static fields shared with AutoScrollToggleListener, ScrollPositionSaver and the task classes, so
 * each new instance resets and overwrites it. onPause, the menu actions and onDestroy clear
 * autoScrollEnabled, and onDestroy records the last visible page as an event.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.page_style;

import logging.ErrorLogger;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ayah.AyahItem;
import app.binding.ListLoadingBinding;
import app.cloud.QuranDatabase;
import spans.FontSpan;
import app.pellemex.PellemexTapTargetListener2;
import app.pellemex.OpenPageTask;
import app.pellemex.PageTitleFormatter;
import app.pellemex.ScrollToSelectedRunnable;
import app.azkar.AzkarPlayer;
import app.popup.AppUtils;
import app.ui.NavigationHelper;
import app.ui.AudioPlayer;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.TajweedActivity;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;
import me.zhanghai.android.fastscroll.PopupStyles;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;


import androidx.core.content.ContextCompat;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.example.jean.jcplayer.general.JcStatus;

/**
 * Shows one surah's ayahs grouped by pellemex page, one list item per page. State is static so the
 * listener, task and saver classes can reach it; every new instance overwrites it.
 */
public class AyahPellemexTextActivity extends AppCompatActivity {

    // Binding
    public static ListLoadingBinding binding;

    /**
     * Page number, not list position, last computed by updateVisiblePage and clamped to 0..604;
     * onDestroy stores it.
     */
    public static int visiblePage = 0;

    /**
     * Set by AutoScrollToggleListener; cleared by every handled menu action, by onPause and by
     * onDestroy.
     */
    public static boolean autoScrollEnabled = false;

    // Variables
    public static int selectedPage = -1;

    /**
     * Page of the first row the loader reads; -1 until the loader thread sets it, and reset to -1
     * in each onCreate.
     */
    public static int firstPage = -1;

    /**
     * Page that scrollToPage last moved to; while it is 0 or below, the next call only records the
     * page without scrolling.
     */
    public static int currentPage = -1;

    public static int pendingPage = -1;

    /**
     * Surah shown: from the selected_surah extra, else the surah of the first row on the selected
     * page, else 1.
     */
    public static int selectedSurah = 1;

    /**
     * Only written when the selected_ayah extra is present, so without it the value from an
     * earlier launch stays.
     */
    public static int selectedAyah = -1;

    /**
     * Set once the options menu is inflated; the delayed tip in onResume runs only while it is
     * true and clears it first.
     */
    public static boolean showTapTargetInfo;

    /**
     * Index 0 holds the list position and index 1 the ayah number of the marked ayah; -1 in both
     * means none. Written by onCreate and scrollToPage.
     */
    public static final int[] pageIndexAndAyah = {0, 0};

    /**
     * Maps each page number to that page's ayahs in query row order; the loader thread replaces
     * the whole map when it finishes.
     */
    public static LinkedHashMap<Integer, ArrayList<AyahItem>> pageToAyahs = new LinkedHashMap<>();

    public static boolean isVisible = false;

    /**
     * Adapter data: the page numbers in the same order as pageToAyahs' keys, so list position i
     * shows page pageList.get(i).
     */
    public static final ArrayList<Integer> pageList = new ArrayList<>();

    public static final String ellipsis = " ... ";

    // Looks up a child view of the inflated layout, failing when it is absent
    private static View requireView(View root, int id) {
        // Throws with the resource name so a layout lacking one of the required ids fails here in
        // onCreate.
        View child = app.text.AppUtils.findViewInChildren(root, id);
        if (child == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before the loader thread starts so it records this surah's first page rather than
        // one left by an earlier instance.
        firstPage = -1;
        // The loader posts its UI work through AppUtils.context, so it must point at this activity
        // before the thread starts.
        AppUtils.context = this;
        // Start with no marked ayah; the selected_ayah handling below sets index 1 again.
        pageIndexAndAyah[1] = -1;
        pageIndexAndAyah[0] = -1;
        View view = getLayoutInflater().inflate(R.layout.activity_ayah_pellemex_text, null, false);
        ImageView btnAutoScroll = (ImageView) requireView(view, R.id.btnAutoScroll);
        ImageView btnPauseAudio = (ImageView) requireView(view, R.id.btnPauseAudio);
        FrogoRecyclerView frgPages = (FrogoRecyclerView) requireView(view, R.id.frgPages);
        // loTopLevel is only checked for presence; the binding does not take it.
        requireView(view, R.id.loTopLevel);
        ProgressBar ploading = (ProgressBar) requireView(view, R.id.ploading);
        // The layout's root must be a LinearLayout, or this cast throws.
        LinearLayout root = (LinearLayout) view;
        binding = new ListLoadingBinding(root, btnAutoScroll, btnPauseAudio, frgPages, ploading);
        setContentView(root);
        ((androidx.recyclerview.widget.SimpleItemAnimator) binding.list.getItemAnimator()).setSupportsChangeAnimations(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (AppUtils.isKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // A missing font key throws here; the error is only logged and loading continues.
        try {
            new FontSpan(AppUtils.fonts.get("hafs_bold").typeface);
            new FontSpan(AppUtils.fonts.get("arabic_type").typeface);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        if (getIntent().hasExtra("selected_page")) {
            selectedPage = getIntent().getIntExtra("selected_page", -1);
        }
        if (getIntent().hasExtra("selected_ayah")) {
            selectedAyah = getIntent().getIntExtra("selected_ayah", -1);
            pageIndexAndAyah[1] = selectedAyah;
        } else {
            pageIndexAndAyah[1] = -1;
        }
        // Surah choice, in order: the selected_surah extra; else the surah of the first row on
        // selected_page; else surah 1 with the page looked up from selectedAyah. Example: an
        // intent with only selected_page=50 takes surah_id from the first quran row with page 50.
        if (getIntent().hasExtra("selected_surah")) {
            selectedSurah = getIntent().getIntExtra("selected_surah", 1);
        } else if (getIntent().hasExtra("selected_page")) {
            // Find the surah that starts on the selected page
            int surah = 1;
            // If ensureOpen returns false, surah stays 1.
            if (QuranDatabase.ensureOpen(QuranDatabase.quranDb, "quran.db", 3)) {
                try {
                    String query = String.format("SELECT surah_id FROM quran WHERE page=%s LIMIT 1;",
                            AppUtils.formatNumber(selectedPage));
                    Cursor cursor = QuranDatabase.quranDb.rawQuery(query, null);
                    // When no row has this page, moveToNext returns false and getInt throws; the
                    // outer catch logs it and surah stays 1.
                    cursor.moveToNext();
                    int surahId = cursor.getInt(0);
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                    surah = surahId;
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
            selectedSurah = surah;
        } else {
            selectedSurah = 1;
            // selectedPage comes from surah 1 and whatever selectedAyah holds, which may be -1.
            selectedPage = QuranDatabase.getVersePage(selectedSurah, selectedAyah);
        }
        setTitle(QuranDatabase.getSurahArabicName(selectedSurah));
        // The spinner shows and the list stays hidden until the loader's UI step swaps them.
        binding.progress.setVisibility(View.VISIBLE);
        binding.list.setVisibility(View.GONE);
        // Runs off the UI thread: reads the surah's rows, groups them by page, then posts the list
        // setup back to the UI thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The shared page data is emptied first, so it stays empty while the rows load.
                pageList.clear();
                pageToAyahs.clear();
                int surah = selectedSurah;
                LinkedHashMap<Integer, ArrayList<AyahItem>> map = new LinkedHashMap<>();
                try {
                    if (QuranDatabase.ensureOpen(QuranDatabase.quranDb, "quran.db", 3)) {
                        // Each row carries the ayah columns plus is_bookmarked, 1 when a my_events
                        // row of type 1 exists for the same surah and verse. The LEFT JOIN keeps
                        // ayahs without a matching event; an ayah matching several such events
                        // appears once per event.
                        String query = "SELECT q.surah_id, q.verse_id, q.page, q.quran_arabic, q.quran_withoutharkat ,                    CASE WHEN m.surah_no IS NOT NULL AND m.verse_id IS NOT NULL AND m.type="
                                + AppUtils.formatNumber(1)
                                + " THEN 1 ELSE 0 END AS is_bookmarked  FROM quran q  LEFT JOIN my_events m ON q.surah_id = m.surah_no AND q.verse_id = m.verse_id AND m.type="
                                + AppUtils.formatNumber(1) + " WHERE q.surah_id=" + surah + "; ";
                        SQLiteDatabase db = QuranDatabase.quranDb;
                        Cursor textCursor = null;
                        Cursor cursor = db.rawQuery(query, null);
                        // The second cursor is opened only when the first translation's database
                        // is open and transliteration beside the ayah is enabled.
                        if (QuranDatabase.ensureOpen(QuranDatabase.translations.get(0).database,
                                QuranDatabase.translations.get(0).table, 3) && QuranDatabase.shouldLoadTransliterationBesideAyah()) {
                            textCursor = QuranDatabase.translations.get(0).database
                                    .rawQuery("SELECT * FROM quran WHERE surah_id=" + surah + "; ", null);
                        }
                        // Group the ayahs of the surah by their page
                        while (cursor.moveToNext()) {
                            AyahItem item = QuranDatabase.cursorToVerse(cursor);
                            if (textCursor != null) {
                                // Both cursors advance in step, so the translation rows must
                                // follow the same order and count as the quran rows. If that table
                                // has fewer rows, getString throws and the catch ends the loop
                                // with the pages grouped so far.
                                textCursor.moveToNext();
                                // The same text column fills both hadithText and transliteration.
                                item.hadithText = textCursor.getString(textCursor.getColumnIndex("text"));
                                item.transliteration = textCursor.getString(textCursor.getColumnIndex("text"));
                            }
                            if (firstPage < 0) {
                                firstPage = item.page;
                            }
                            // Example: rows on pages 2, 2, 3 give {2: [a1, a2], 3: [a3]}.
                            // LinkedHashMap keeps first-seen order, so pageList follows the row
                            // order.
                            if (map.containsKey(item.page)) {
                                map.get(item.page).add(item);
                                continue;
                            }
                            ArrayList<AyahItem> ayahs = new ArrayList<>();
                            ayahs.add(item);
                            map.put(item.page, ayahs);
                        }
                    }
                } catch (Exception e) {
                    // Any failure leaves the map partly or fully filled; the UI step still runs
                    // with whatever pages were grouped.
                    ErrorLogger.log(e);
                }
                // The finished map replaces pageToAyahs whole instead of being filled in place.
                pageToAyahs = map;
                pageList.addAll(new ArrayList<>(pageToAyahs.keySet()));
                ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ListLoadingBinding binding;
                        com.frogobox.recycler.core.FrogoSingleRv<Integer> listAdapter;
                        FastScrollerBuilder frogoPagerSnapHelper;
                        Activity activity = AyahPellemexTextActivity.this;
                        binding = AyahPellemexTextActivity.binding;
                        app.azkar.ui.AppUtils pageBinder = new app.azkar.ui.AppUtils();
                        // Keeps up to three off-screen page items bound.
                        AyahPellemexTextActivity.binding.list.setItemViewCacheSize(3);
                        // The adapter's data is pageList, so each item is a page number;
                        // pageBinder is the callback the adapter uses for each item in
                        // layout_pellemex_text_each_page.
                        listAdapter = AyahPellemexTextActivity.binding.list.injector();
                        listAdapter.createLayoutLinearVertical(false);
                        listAdapter.addData(AyahPellemexTextActivity.pageList);
                        listAdapter.addCallback(pageBinder);
                        listAdapter.addCustomView(R.layout.layout_pellemex_text_each_page);
                        listAdapter.build();
                        // Adds a fast-scroll thumb whose popup text comes from PageTitleFormatter.
                        frogoPagerSnapHelper = new FastScrollerBuilder(AyahPellemexTextActivity.binding.list);
                        frogoPagerSnapHelper.useMd2Style();
                        frogoPagerSnapHelper.setPopupStyle(PopupStyles.MD2);
                        frogoPagerSnapHelper.setPopupTextProvider(new PageTitleFormatter());
                        frogoPagerSnapHelper.build();
                        // Jump only when a positive selectedPage came with the jump_to_page extra;
                        // otherwise restore the saved scroll state if one exists. Example:
                        // selected_page=50 with jump_to_page opens at pageList.indexOf(50).
                        if (selectedPage <= 0 || !activity.getIntent().hasExtra("jump_to_page")) {
                            if (AppUtils.savedScrollState != null) {
                                ((Activity) AppUtils.context).runOnUiThread(new ScrollToSelectedRunnable());
                            }
                        } else {
                            try {
                                // indexOf returns -1 when the page is not part of this surah.
                                AppUtils.runPageTask(binding.list, new OpenPageTask(pageList.indexOf(selectedPage)));
                                // Removing the extra makes a later load of this same intent
                                // restore the saved scroll state instead of jumping again.
                                activity.getIntent().removeExtra("jump_to_page");
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                        }
                        binding.progress.setVisibility(View.GONE);
                        binding.list.setVisibility(View.VISIBLE);
                        // ScrollPositionSaver saves the layout manager state on each scroll-state
                        // change, and the restore branch above reads that state on the next load.
                        binding.list.addOnScrollListener(new ScrollPositionSaver());
                    }
                });
            }
        };

        // onCreate returns right away; the list appears once the loader's UI step runs.
        new Thread(runnable).start();

        ((ImageView) binding.emptyView).setOnClickListener(new AutoScrollToggleListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ayah_list, menu);
        // The tip targets menu item views, so it may only run once the menu exists.
        showTapTargetInfo = true;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                autoScrollEnabled = false;
                finish();
                return true;
            case R.id.menu_audio:
                autoScrollEnabled = false;
                AudioPlayer.showAudioDialog(selectedSurah, -1, false, true, false);
                return true;
            case R.id.menu_jump_main:
                autoScrollEnabled = false;
                // Records the visible page before the jump dialog opens.
                updateVisiblePage();
                NavigationHelper.showJumpToAyahDialog(selectedSurah, 1, AppUtils.context);
                return true;
            case R.id.menu_configure:
                // Clearing selectedPage makes the next load restore the saved scroll state instead
                // of jumping.
                selectedPage = -1;
                autoScrollEnabled = false;
                isVisible = true;
                NavigationHelper.showListConfig(AppUtils.context, null, "pellemex_text");
                isVisible = true;
                return true;
            case R.id.menu_tajweed:
                autoScrollEnabled = false;
                Intent intent = new Intent(AyahPellemexTextActivity.this, TajweedActivity.class);
                startActivity(intent);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scroll when the screen leaves the foreground and posts AzkarPlayer.stop() to
        // the UI thread.
        autoScrollEnabled = false;
        ((Activity) AppUtils.context).runOnUiThread(new AutoScrollStopTask());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later UI posts go to whichever instance resumed last.
        AppUtils.context = this;
        isVisible = true;
        // Waits 1000 ms after resume and shows the tip sequence only if the menu has set
        // showTapTargetInfo.
        if (AppUtils.shouldShowTip("taptarget_show_pellemex_text_activity_info", true)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (showTapTargetInfo) {
                        AppCompatActivity activity = AyahPellemexTextActivity.this;
                        try {
                            showTapTargetInfo = false;
                            // A target with zero width at the horizontal centre, running from 10
                            // dp to 15 dp below the vertical centre.
                            TapTarget target0 = AppUtils.tapTargetForRect(
                                    new Rect(AppUtils.screenWidth() / 2, (AppUtils.screenHeight() / 2) + AppUtils.dp(10.0F),
                                            AppUtils.screenWidth() / 2,
                                            (AppUtils.screenHeight() / 2) + AppUtils.dp(15.0F)),
                                    "\u062a\u0627\u06cc\u0628\u06d5\u062a \u0628\u06d5 \u0626\u0627\u06cc\u06d5\u062a\u06d5\u0643\u0627\u0646",
                                    "\u062f\u06d5\u0633\u062a \u0628\u062f\u06d5 \u0644\u06d5 \u0626\u0627\u06cc\u06d5\u062a\u06d5\u0643\u0627\u0646 \u0628\u06c6 \u0643\u0631\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0626\u06d5\u0648\u0643\u0627\u0631\u0627\u0646\u06d5\u06cc \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u062c\u06ce\u0628\u06d5\u062c\u06ce\u06cc \u0628\u0643\u06d5\u06cc\u062a \u0644\u06d5\u0633\u06d5\u0631\u06cc\u0627\u0646 (\u0632\u06cc\u0627\u062f\u0643\u0631\u062f\u0646 \u0628\u06c6 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646/\u0646\u0648\u0648\u0633\u06cc\u0646\u06cc \u0633\u06d5\u0631\u0646\u062c... \u0647\u062a\u062f)",
                                    ContextCompat.getDrawable(activity, R.drawable.ic_menu));
                            TapTargetSequence sequence = new TapTargetSequence(activity);
                            // Shown in order: the audio menu item, the configure menu item, then
                            // the centre target.
                            sequence.targets(Arrays.asList(
                                    AppUtils.tapTargetForView(activity.findViewById(R.id.menu_audio),
                                            "\u0644\u06ce\u062f\u0627\u0646\u06cc \u062f\u06d5\u0646\u06af",
                                            "\u0644\u06d5\u0645 \u0628\u06d5\u0634\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u06af\u0648\u06ce \u0628\u06af\u0631\u06cc\u062a \u0644\u06d5 \u0642\u0648\u0631\u0626\u0627\u0646\u06cc \u067e\u06cc\u0631\u06c6\u0632 \u0628\u06d5 \u062f\u06d5\u0646\u06af\u06cc \u0686\u06d5\u0646\u062f\u06cc\u0646 \u0642\u0648\u0631\u0626\u0627\u0646 \u062e\u0648\u06ce\u0646 (\u06cc\u06d5\u0643\u062c\u0627\u0631 \u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u0626\u06d5\u0648\u06ce\u062a \u0628\u06c6 \u06a9\u0627\u0631\u0643\u0631\u062f\u0646 \u0628\u06d5\u0628\u06ce \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a).",
                                            ContextCompat.getDrawable(activity, R.drawable.ic_audiotrack)),
                                    AppUtils.tapTargetForViewPlain(activity.findViewById(R.id.menu_configure),
                                            "\u0634\u06ce\u0648\u06d5\u06cc \u0646\u06cc\u0634\u0627\u0646\u062f\u0627\u0646",
                                            "\u0644\u06ce\u0631\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0642\u06d5\u0628\u0627\u0631\u06d5 \u0648 \u0634\u06ce\u0648\u06d5\u06cc \u0626\u0627\u06cc\u06d5\u062a \u0648 \u062e\u06ce\u0631\u0627\u06cc\u06cc \u0695\u06c6\u0634\u062a\u0646\u06d5 \u062e\u0648\u0627\u0631 \u0628\u06af\u06c6\u0695\u06cc\u062a."),
                                    target0));
                            sequence.listener(new PellemexTapTargetListener2());
                            sequence.start();
                        } catch (Exception e) {
                            // showTapTargetInfo was already cleared, so a failed sequence is not
                            // retried during this resume.
                            ErrorLogger.log(e);
                        }
                    }
                }
            }, 1000);
        }
        // Every resume stops the azkar player and then refreshes it.
        AzkarPlayer.stop();
        AzkarPlayer.refresh();
    }

    @Override
    public void onDestroy() {
        // Stores the page number, not the list position, as a type-2 event stamped with the
        // current time; MainActivity then reloads its last-read display.
        updateVisiblePage();
        QuranDatabase.insertEvent(
                System.currentTimeMillis(), visiblePage, selectedSurah, 2);
        try {
            MainActivity.updateLastReadVisibility();
            MainActivity.reloadLastRead();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        // Cleared last so any posted tasks see the screen as gone.
        isVisible = false;
        autoScrollEnabled = false;
        super.onDestroy();
    }

    // Audio player buttons
    public void playPauseAudio(View view) {
        // Toggles only when a player exists; a player that is neither playing nor paused is left
        // alone. The icon shows the next action, so ic_play appears after pausing.
        if (AudioPlayer.player != null) {
            if (AudioPlayer.player.getCurrentStatus().getPlayState() == JcStatus.PlayState.PLAYING) {
                AudioPlayer.player.pause();
                ((ImageView) binding.errorView).setImageResource(R.drawable.ic_play);
            } else if (AudioPlayer.player.isPaused()) {
                AudioPlayer.player.continueAudio();
                ((ImageView) binding.errorView).setImageResource(R.drawable.ic_pause);
            }
        }
    }

    // Gets the current visible page within the window
    public static void updateVisiblePage() {
        try {
            // findLastVisibleItemPosition returns -1 when nothing is laid out, and a missing
            // layout manager throws; both end as position 0.
            visiblePage = ((LinearLayoutManager) binding.list.getLayoutManager()).findLastVisibleItemPosition();
        } catch (Exception e) {
            visiblePage = 0;
        }
        if (visiblePage < 0) visiblePage = 0;
        // Turns the position into a page number. Example: position 2 with pageList [49, 50, 51,
        // 52] gives 51, while an empty pageList gives 0.
        visiblePage = visiblePage < pageList.size() ? pageList.get(visiblePage) : 0;
        if (visiblePage < 0) visiblePage = 1;
        // Keeps the stored page within 0..604.
        if (visiblePage > 604) visiblePage = 604;
    }

    /**
     * Moves the list to the page holding surah:ayah and marks that ayah in pageIndexAndAyah; pages
     * outside this surah's pageList are ignored. The first call while currentPage is unset only
     * records the page, and later calls scroll only when the page changes. Example: pageList [2,
     * 3], currentPage 2 and an ayah on page 3 give position 1, a scroll, currentPage 3, then a
     * rebind of items 0 and 1.
     */
    public static void scrollToPage(int surah, int ayah) {
        int page = QuranDatabase.getVersePage(surah, ayah);
        if (!pageList.contains(page)) return;
        int position = pageList.indexOf(page);
        if (currentPage > 0) {
            if (page != currentPage) {
                AppUtils.scrollRecycler(position, binding.list, null, false, false);
                currentPage = page;
            }
        } else {
            currentPage = page;
        }
        pageIndexAndAyah[0] = position;
        pageIndexAndAyah[1] = ayah;
        // Rebinds this item and the one before it so both redraw with the new pageIndexAndAyah.
        if (position > 0) binding.list.getAdapter().notifyItemChanged(position - 1);
        binding.list.getAdapter().notifyItemChanged(position);
    }
}
