package com.dev.hazhanjalal.tafseerinoor.ui.page_style;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.TajweedActivity;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.noor.tafseer.mod.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;

import app.ayah.AyahItem;
import app.ayah.AyahListAdapter;
import app.cloud.QuranDatabase;
import app.pellemex.AutoScrollTask;
import app.pellemex.AyahListLoader;
import app.pellemex.AyahListTapTargetListener;
import app.popup.AppUtils;
import app.ui.AudioPlayer;
import app.ui.NavigationHelper;
import logging.ErrorLogger;

/**
 * List reader (view mode LIST): one row per ayah of one surah (AyahListAdapter, layout_list_ayah).
 * Extras: selected_surah (default 1), selected_ayah (one-based, scrolled to by
 * AyahListScrollToPosition). Like the other readers its state is static so the row listeners,
 * loader and audio player reach it.
 */
public class AyahListActivity extends AppCompatActivity {

    public static FastScrollRecyclerView recyclerView;

    /**
     * Filled by AyahListLoader on a worker thread; the adapter reads it as AyahListAdapter.ayahs.
     */
    public static final ArrayList<AyahItem> ayahList = new ArrayList<>();

    public static AyahListAdapter adapter;

    public static int surahNumber = 1;

    /**
     * First visible row, kept up to date while scrolling.
     */
    public static int currentPosition = 0;

    /**
     * True only between onResume and onPause.
     */
    public static boolean isActive = false;

    /**
     * AutoScrollTask runs while this is true; every row action clears it.
     */
    public static boolean autoScroll = false;

    public static boolean tapTargetShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.context = this;
        setContentView(R.layout.activity_ayah_list);
        if (AppUtils.isKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // A saved list position (AppUtils.savedScrollState, written while scrolling) wins over
        // selected_ayah; whoever opens another surah or ayah clears it first.
        surahNumber = getIntent().getIntExtra("selected_surah", 1);
        currentPosition = 0;
        autoScroll = false;

        recyclerView = findViewById(R.id.rvAyahList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ayahList.clear();
        AyahListAdapter.ayahs = ayahList;
        adapter = new AyahListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int first = ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();
                if (first >= 0) {
                    currentPosition = first;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                AppUtils.savedScrollState = view.getLayoutManager().onSaveInstanceState();
            }
        });

        final ImageView btnAutoScroll = findViewById(R.id.btnAutoScroll);
        btnAutoScroll.setVisibility(AppUtils.getBoolean("is_auto_scroll_visible", true) ? View.VISIBLE : View.GONE);
        btnAutoScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon shows what the next tap will do.
                if (autoScroll) {
                    btnAutoScroll.setImageResource(R.drawable.ic_auto_scroll);
                    autoScroll = false;
                } else {
                    btnAutoScroll.setImageResource(R.drawable.ic_auto_scroll_off);
                    autoScroll = true;
                    new Thread(new AutoScrollTask()).start();
                }
            }
        });
        findViewById(R.id.btnPauseAudio).setVisibility(AppUtils.getBoolean("is_audio_pause_play_visible", true) ? View.VISIBLE : View.GONE);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        new Thread(new AyahListLoader(this)).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ayah_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        autoScroll = false;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_audio:
                AudioPlayer.showAudioDialog(surahNumber, -1, false, true, false);
                return true;
            case R.id.menu_jump_main:
                NavigationHelper.showJumpToAyahDialog(surahNumber, currentPosition + 1, this);
                return true;
            case R.id.menu_configure:
                NavigationHelper.showListConfig(this, null, "list");
                return true;
            case R.id.menu_tajweed:
                startActivity(new Intent(this, TajweedActivity.class));
                return true;
            default:
                return false;
        }
    }

    /**
     * Pause/play button of the audio player, the same as in AyahPellemexTextActivity.
     */
    public void playPauseAudio(View view) {
        if (AudioPlayer.player != null) {
            if (AudioPlayer.isAudioPlaying()) {
                AudioPlayer.player.pause();
                ((ImageView) view).setImageResource(R.drawable.ic_play);
            } else if (AudioPlayer.player.isPaused()) {
                AudioPlayer.player.continueAudio();
                ((ImageView) view).setImageResource(R.drawable.ic_pause);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.context = this;
        isActive = true;
        // Same tour as the text mushaf (both use menu_ayah_list); the delay lets the menu views
        // exist before they are measured.
        if (!tapTargetShown && AppUtils.getBoolean("taptarget_show_list_ayah_activity_info", true)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AyahListActivity activity = AyahListActivity.this;
                    try {
                        new TapTargetSequence(activity).targets(
                                AppUtils.tapTargetForView(activity.findViewById(R.id.menu_audio),
                                        "\u0644\u06ce\u062f\u0627\u0646\u06cc \u062f\u06d5\u0646\u06af",
                                        "\u0644\u06d5\u0645 \u0628\u06d5\u0634\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u06af\u0648\u06ce \u0628\u06af\u0631\u06cc\u062a \u0644\u06d5 \u0642\u0648\u0631\u0626\u0627\u0646\u06cc \u067e\u06cc\u0631\u06c6\u0632 \u0628\u06d5 \u062f\u06d5\u0646\u06af\u06cc \u0686\u06d5\u0646\u062f\u06cc\u0646 \u0642\u0648\u0631\u0626\u0627\u0646 \u062e\u0648\u06ce\u0646 (\u06cc\u06d5\u0643\u062c\u0627\u0631 \u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u0626\u06d5\u0648\u06ce\u062a \u0628\u06c6 \u06a9\u0627\u0631\u0643\u0631\u062f\u0646 \u0628\u06d5\u0628\u06ce \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a).",
                                        ContextCompat.getDrawable(activity, R.drawable.ic_audiotrack)),
                                AppUtils.tapTargetForViewPlain(activity.findViewById(R.id.menu_configure),
                                        "\u0634\u06ce\u0648\u06d5\u06cc \u0646\u06cc\u0634\u0627\u0646\u062f\u0627\u0646",
                                        "\u0644\u06ce\u0631\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0642\u06d5\u0628\u0627\u0631\u06d5 \u0648 \u0634\u06ce\u0648\u06d5\u06cc \u0626\u0627\u06cc\u06d5\u062a \u0648 \u062e\u06ce\u0631\u0627\u06cc\u06cc \u0695\u06c6\u0634\u062a\u0646\u06d5 \u062e\u0648\u0627\u0631 \u0628\u06af\u06c6\u0695\u06cc\u062a."),
                                AppUtils.tapTargetForRect(
                                        new Rect(AppUtils.screenWidth() / 2, AppUtils.screenHeight() / 2,
                                                AppUtils.screenWidth() / 2 + 100, AppUtils.screenHeight() / 2 + 100),
                                        "\u062a\u0627\u06cc\u0628\u06d5\u062a \u0628\u06d5 \u0626\u0627\u06cc\u06d5\u062a\u06d5\u0643\u0627\u0646",
                                        "\u062f\u06d5\u0633\u062a \u0628\u062f\u06d5 \u0644\u06d5 \u0626\u0627\u06cc\u06d5\u062a\u06d5\u0643\u0627\u0646 \u0628\u06c6 \u0643\u0631\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0626\u06d5\u0648\u0643\u0627\u0631\u0627\u0646\u06d5\u06cc \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u062c\u06ce\u0628\u06d5\u062c\u06ce\u06cc \u0628\u0643\u06d5\u06cc\u062a \u0644\u06d5\u0633\u06d5\u0631\u06cc\u0627\u0646 (\u0632\u06cc\u0627\u062f\u0643\u0631\u062f\u0646 \u0628\u06c6 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646/\u0646\u0648\u0648\u0633\u06cc\u0646\u06cc \u0633\u06d5\u0631\u0646\u062c... \u0647\u062a\u062f)",
                                        ContextCompat.getDrawable(activity, R.drawable.ic_menu))
                        ).listener(new AyahListTapTargetListener()).start();
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        autoScroll = false;
    }

    @Override
    public void onDestroy() {
        // Records the first visible ayah as the list's last-read event (type 0).
        try {
            if (currentPosition < ayahList.size()) {
                QuranDatabase.insertEvent(System.currentTimeMillis(), surahNumber, ayahList.get(currentPosition).ayahNumber, 0);
            }
            MainActivity.updateLastReadVisibility();
            MainActivity.reloadLastRead();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        autoScroll = false;
        super.onDestroy();
    }
}
