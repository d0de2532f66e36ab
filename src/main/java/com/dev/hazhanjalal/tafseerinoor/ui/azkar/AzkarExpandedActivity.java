/*
 * Shows one chapter of azkar as a list, with per-item tap counters, translations and share
 * buttons, plus a bottom panel that plays downloaded mp3 files. onCreate binds the views into the
 * static binding, loads the chapter's items into zikrList, sizes repeatCounts and expandedStates
 * to match, and wires the adapter and panel listeners. Play requests go through togglePlayback,
 * which counts which mp3 files exist and then starts a PlaylistStartRunnable thread. playCurrent
 * and findPlayableUri build a player for currentIndex, skipping items without a file. Most state
 * is static so the separate listener classes can reach the player, binding and list, and onCreate
 * and onResume set AppUtils.context, which every UI-thread post casts to Activity.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.app.Activity;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.azkar.audio.AdapterPositionUpdate;
import app.azkar.audio.AdapterRefresh;
import app.azkar.audio.AzkarLoadTask;
import app.azkar.audio.CompletionListener;
import app.azkar.audio.DelayedUiUpdate;
import app.azkar.audio.LanguageEntry;
import app.azkar.audio.PlaybackErrorReset;
import app.azkar.audio.PlaybackTrackRunnable;
import app.azkar.audio.PlaylistStartRunnable;
import app.azkar.audio.PreparedListener;
import app.azkar.audio.TimeDisplayRunnable;
import app.azkar.audio.TimeResetRunnable;

import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.FrogoSingleRv;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.google.android.material.slider.RangeSlider;
import com.masoudss.lib.WaveformSeekBar;
import com.noor.tafseer.mod.R;
import com.warkiz.widget.IndicatorSeekBar;

import app.cloud.PrayerData;
import app.cloud.QuranDatabase;

import app.binding.ActivityAzkarBinding;

import app.ui.DialogHelper;

import java.io.File;
import java.util.ArrayList;

import logging.ErrorLogger;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;
import me.zhanghai.android.fastscroll.PopupTextProvider;

import app.popup.AppUtils;
import app.popup.BackupFileUtils;

public class AzkarExpandedActivity extends AppCompatActivity {

    /**
     * Chapter on screen, taken from the chapter_id extra; the bookmark query and the config dialog
     * both use it.
     */
    public static int chapterId;
    /**
     * Toolbar item whose icon switches between the flat and border bookmark after each click.
     */
    public MenuItem bookmarkItem;
    /**
     * Row binder handed to the recycler in onCreate.
     */
    public ZikrAdapterCallbacks adapterCallbacks;

    /**
     * Binds the rows of the chapter. The row listeners reach this screen through activity.
     */
    public abstract class ZikrAdapterCallbacks implements IFrogoViewAdapter<LanguageEntry> {
        public final AzkarExpandedActivity activity = AzkarExpandedActivity.this;
    }

    /**
     * Items of the current chapter, in the order PrayerData returns them. Row positions index into
     * this list and into repeatCounts and expandedStates, so the three must be rebuilt together.
     */
    public static ArrayList<LanguageEntry> zikrList;
    /**
     * Taps counted for each row during this opening of the screen, starting at zero. Unlike
     * item.index, this array lives only in memory.
     */
    public static int[] repeatCounts;
    /**
     * Whether each row's counting section is open. It is read on every bind, so the state survives
     * view recycling.
     */
    public boolean[] expandedStates;
    /**
     * The single active player, or null; static so listener classes can reach it. playCurrent
     * stops and releases any previous player before it creates the next one.
     */
    public static MediaPlayer mediaPlayer;
    public static ActivityAzkarBinding binding;
    /**
     * Language codes in display order for the translation blocks and share buttons. Only ckb is
     * enabled when no pref has been saved.
     */
    public static final String[] languages = new String[]{"ckb", "fa", "en"};
    /**
     * True while the audio panel is shown. Back collapses the panel first and only finishes the
     * screen when it is already collapsed.
     */
    public static boolean isExpanded = true;
    /**
     * Copied from the play_all_azkar_in_chapter pref at each togglePlayback. isAllDownloaded uses
     * this copy to decide whether to check one item or the whole chapter.
     */
    public static boolean playAllInChapter = true;
    /**
     * Copied from the azkar_repeater pref (default 1) at each togglePlayback.
     */
    public static int repeatCount = 1;
    public static int playbackMode = 0;

    /**
     * Index in zikrList of the item playing, or -1 when nothing plays. findPlayableUri may move it
     * forward past items that have no file.
     */
    public static int currentIndex = -1;
    /**
     * Item the main play button should start from, or -1 to start at item 0.
     */
    public static int requestedIndex = -1;

    /**
     * Play/stop toggle for a row or the main button. If audio is playing, it is stopped and
     * released. Tapping the item that was playing ends there with the icons reset, while any other
     * position goes on to start that item. Before starting, it compares the downloaded mp3 files
     * with those needed, then either offers a download, reports an error, or continues with a
     * partial set.
     */
    public static void togglePlayback(AzkarExpandedActivity activity, int position) {
        playAllInChapter = AppUtils.getBoolPref("play_all_azkar_in_chapter", true);
        repeatCount = AppUtils.getIntPref(1, "azkar_repeater");

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            // The same row tapped again counts as a stop: rows are redrawn so their icons return
            // to play, and nothing restarts.
            if (currentIndex == position) {
                currentIndex = -1;
                ((Activity) AppUtils.context).runOnUiThread(new AdapterRefresh());
                binding.btnPlayer.setImageResource(R.drawable.ic_play);
                return;
            }
            currentIndex = -1;
        }
        // With play-all off, only the tapped item must have its mp3. With it on, every item in the
        // chapter that has a sound must, e.g. 7 such items with 5 files gives 5 != 7.
        int downloadedCount = 0;
        int expectedCount = 1;
        if (!playAllInChapter) {
            if (zikrList.get(position).label != null && BackupFileUtils.fileExists("azkar", zikrList.get(position).label + ".mp3"))
                downloadedCount = 1;
        } else {
            expectedCount = soundCount();
            for (int i = 0; i < zikrList.size(); i++)
                if (zikrList.get(i).label != null && BackupFileUtils.fileExists("azkar", zikrList.get(i).label + ".mp3"))
                    downloadedCount++;
        }
        // On a mismatch, a download prompt wins if AppUtils allows one. Otherwise, having no files
        // at all aborts, while a partial set shows a message and then falls through to play what
        // exists.
        if (downloadedCount != expectedCount) {
            if (AppUtils.shouldPromptDownload(null)) {
                // A yes answer runs AzkarLoadTask. Playback does not start from this call either
                // way.
                DialogHelper.showYesNoDialog("\u062f\u06d5\u0646\u06af\u06cc \u062f\u0627 \u0646\u06d5\u06af\u06cc\u0631\u0627\u0648",
                        "\u0686\u06d5\u0646\u062f \u062f\u06d5\u0646\u06af\u06ce\u06a9 \u062f\u0627\u0646\u06d5\u06af\u06cc\u0631\u0627\u0648\u0646\u060c \u0626\u06d5\u062a\u06d5\u0648\u06ce\u062a \u0647\u06d5\u0645\u0648\u0648 \u062f\u06d5\u0646\u06af\u06d5\u06a9\u0627\u0646\u06cc \u0626\u06d5\u0645 \u0628\u06d5\u0634\u06d5 \u062f\u0627\u06af\u0631\u06cc\u062a \u067e\u06ce\u0634 \u0628\u06d5\u0631\u062f\u06d5\u0648\u0627\u0645 \u0628\u0648\u0648\u0646 \u061f",
                        new AzkarLoadTask());
                return;
            }
            if (downloadedCount <= 0) {
                app.azkar.ui.AppUtils.showErrorMessage("\u062f\u06d5\u0646\u06af\u06d5\u06a9\u0627\u0646 \u062f\u0627\u0646\u06d5\u06af\u06cc\u0631\u0627\u0648\u06d5 \u0648 \u0647\u06ce\u06b5\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5 !");
                return;
            }
            app.azkar.ui.AppUtils.showErrorMessage("\u0647\u06d5\u0646\u062f\u06ce\u06a9 \u0644\u06d5 \u062f\u06d5\u0646\u06af\u06d5\u06a9\u0627\u0646 \u062f\u0627\u0646\u06d5\u06af\u06cc\u0631\u0627\u0648\u06d5 !");
        }
        // The tapped item is accepted if its file exists or if it has no label at all;
        // findPlayableUri later skips unlabeled items. The player is set up off the UI thread by
        // PlaylistStartRunnable.
        if (zikrList.get(position).label == null || BackupFileUtils.fileExists("azkar", zikrList.get(position).label + ".mp3")) {
            binding.btnPlayer.setImageResource(R.drawable.ic_stop);
            new Thread(new PlaylistStartRunnable(position)).start();
        }
    }

    /**
     * Adds one tap to a row. item.index is the running total shown in tvCountTotal,
     * repeatCounts[position] is the count for this opening, and adjustAzkarCounter records the tap
     * against item.id. Only that one row is redrawn, posted through runOnUiThread on
     * AppUtils.context.
     */
    public static void incrementCount(LanguageEntry item, int position) {
        item.index++;
        repeatCounts[position]++;
        ((Activity) AppUtils.context).runOnUiThread(new AdapterPositionUpdate(position));
        PrayerData.adjustAzkarCounter(item.id, true);
    }

    /**
     * Sets isExpanded to false first, so the next Back finishes the screen. The hide button turns
     * 180 degrees, and both the button and the panel slide down by the panel's height over 1000
     * ms. The rest is left to DelayedUiUpdate on its own thread.
     */
    public static void collapsePanel(AzkarExpandedActivity activity) {
        isExpanded = false;
        AppUtils.animateFloat(binding.btnHideDisplay, "rotation", 180, 10);
        AppUtils.animateFloat(binding.btnHideDisplay, "translationY", binding.loAudioPlayer.getHeight(), 1000);
        AppUtils.animateFloat(binding.loAudioPlayer, "translationY", binding.loAudioPlayer.getHeight(), 1000);
        new Thread(new DelayedUiUpdate()).start();
    }

    /**
     * Turns the seek bar's millisecond progress into minutes and seconds for the time label. For
     * example, 125400 gives 125 seconds, which is minutes 2 and seconds 5. A negative progress
     * resets the label instead.
     */
    public static void updateProgressText() {
        if (binding.skSeek.getProgress() >= 0) {
            int totalSeconds = binding.skSeek.getProgress() / 1000;
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;
            ((Activity) AppUtils.context).runOnUiThread(new TimeDisplayRunnable(minutes, seconds));
        } else {
            ((Activity) AppUtils.context).runOnUiThread(new TimeResetRunnable());
        }
    }

    /**
     * Replaces the player with one for currentIndex, which findPlayableUri may first move past
     * items without a file. If no playable item is left (index -1 or past the end), currentIndex
     * becomes -1 and PlaybackErrorReset is posted. Exceptions while creating or starting the
     * player are logged, not thrown.
     */
    public static void playCurrent() {
        Uri uri = findPlayableUri(currentIndex);
        if (uri == null) {
            currentIndex = -1;
            ((Activity) AppUtils.context).runOnUiThread(new PlaybackErrorReset());
            return;
        }
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = MediaPlayer.create(AppUtils.context, uri);
            ((Activity) AppUtils.context).runOnUiThread(new PlaybackTrackRunnable());
            // The completion listener is set before the prepared step starts playback, so it is in
            // place from the first moment of the track.
            mediaPlayer.setOnCompletionListener(new CompletionListener());
            // MediaPlayer.create returns an already prepared player, so no prepared callback
            // follows: the prepared step (seek bar max, start, progress poller) runs now.
            new PreparedListener().onPrepared(mediaPlayer);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Builds an anchor from text. It drops every run of characters that are not ASCII word
     * characters (\w here has no Unicode flag), whitespace, apostrophes or in U+0600–U+06FF (the
     * other two ranges lie inside that block). It then lowercases and joins words with
     * underscores. For example, "Morning Azkar!" becomes "morning azkar" and returns
     * "#morning_azkar".
     */
    public static String toAnchor(String text) {
        String raw = text.replaceAll("[^\\w\\s'\\u0600-\\u06FF\\u0620-\\u064A\\u0670-\\u06F0]+", "").toLowerCase();
        return "#" + raw.replaceAll("\\s+", "_");
    }

    // Skips forward to the next item whose audio is downloaded, moving currentIndex along
    public static Uri findPlayableUri(int index) {
        // -1 means nothing is selected. Running past the end returns null, which makes playCurrent
        // stop.
        if (index == -1 || index >= zikrList.size())
            return null;
        if (zikrList.get(index).label != null && BackupFileUtils.fileExists("azkar", AppUtils.asText(zikrList.get(index).label + ".mp3"))) {
            File mp3File = BackupFileUtils.backupFile("azkar", AppUtils.asText(zikrList.get(index).label + ".mp3"));
            return Uri.fromFile(mp3File);
        }
        // Recursion makes one call per skipped item. For example, starting at 2 when items 2 and 3
        // have no file but 4 does leaves currentIndex at 4 and returns item 4's file.
        currentIndex = index + 1;
        return findPlayableUri(currentIndex);
    }

    /** The items of the chapter that have a sound (label): play-all waits for these only. */
    public static int soundCount() {
        int count = 0;
        for (int i = 0; i < zikrList.size(); i++)
            if (zikrList.get(i).label != null) count++;
        return count;
    }

    /**
     * Same count check as togglePlayback, but using currentIndex instead of a tapped row, together
     * with the cached playAllInChapter. With play-all off and nothing playing, Math.max makes it
     * check item 0. With play-all on, a chapter with no sounds counts as complete, since 0 == 0.
     */
    public static boolean isAllDownloaded() {
        int downloadedCount = 0;
        int expectedCount = 1;
        if (!playAllInChapter) {
            int safeIndex = Math.max(currentIndex, 0);
            if (zikrList.get(safeIndex).label != null && BackupFileUtils.fileExists("azkar", zikrList.get(safeIndex).label + ".mp3"))
                downloadedCount = 1;
        } else {
            expectedCount = soundCount();
            for (int i = 0; i < zikrList.size(); i++)
                if (zikrList.get(i).label != null && BackupFileUtils.fileExists("azkar", zikrList.get(i).label + ".mp3"))
                    downloadedCount++;
        }
        return downloadedCount == expectedCount;
    }

    /**
     * Reads fav_time for chapterId. Any positive value means bookmarked, and 0, which the menu
     * writes on unbookmark, means not. With no open database, it shows an error and returns false.
     */
    public static boolean isBookmarked() {
        int cId = chapterId;
        if (QuranDatabase.prayerTimesDb == null)
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        else {
            String query = String.format("SELECT fav_time FROM azkar_chapters WHERE _id=%s", AppUtils.asText(cId));
            Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(query, null);
            cursor.moveToNext();
            long favTime = cursor.getLong(cursor.getColumnIndex("fav_time"));
            if (favTime > 0)
                return true;
        }
        return false;
    }

    /**
     * Leaves the icon alone while audio plays, because togglePlayback set it to stop. Otherwise it
     * shows play if the needed files exist, or the download cloud if not.
     */
    public static void updatePlayIcon() {
        if (mediaPlayer == null || !mediaPlayer.isPlaying())
            if (isAllDownloaded())
                binding.btnPlayer.setImageResource(R.drawable.ic_play);
            else
                binding.btnPlayer.setImageResource(R.drawable.ic_cloud_download);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, because every static helper here casts AppUtils.context to
        // Activity to post UI work.
        AppUtils.context = this;

        // Look up every required view, stopping at the first one that is missing
        View root = getLayoutInflater().inflate(R.layout.activity_azkar_expanded, null, false);
        ActivityAzkarBinding inflated = null;
        // Holds the id being looked up, so the exception below names the first view that was not
        // found. break bind leaves inflated null.
        int missingId = R.id.audioSlider;
        bind:
        {
            RangeSlider audioSlider = (RangeSlider) app.text.AppUtils.findViewInChildren(root, missingId);
            if (audioSlider == null)
                break bind;
            missingId = R.id.audioWave;
            WaveformSeekBar audioWave = (WaveformSeekBar) app.text.AppUtils.findViewInChildren(root, missingId);
            if (audioWave == null)
                break bind;
            missingId = R.id.btnHideDisplay;
            ImageView btnHideDisplay = (ImageView) app.text.AppUtils.findViewInChildren(root, missingId);
            if (btnHideDisplay == null)
                break bind;
            missingId = R.id.btnMyPosition;
            ImageView btnMyPosition = (ImageView) app.text.AppUtils.findViewInChildren(root, missingId);
            if (btnMyPosition == null)
                break bind;
            missingId = R.id.btnPlayer;
            ImageView btnPlayer = (ImageView) app.text.AppUtils.findViewInChildren(root, missingId);
            if (btnPlayer == null)
                break bind;
            missingId = R.id.chkPlayAll;
            SwitchCompat chkPlayAll = (SwitchCompat) app.text.AppUtils.findViewInChildren(root, missingId);
            if (chkPlayAll == null)
                break bind;
            missingId = R.id.frgAzkars;
            FrogoRecyclerView frgAzkars = (FrogoRecyclerView) app.text.AppUtils.findViewInChildren(root, missingId);
            if (frgAzkars == null)
                break bind;
            missingId = R.id.imgRepeat;
            ImageView imgRepeat = (ImageView) app.text.AppUtils.findViewInChildren(root, missingId);
            if (imgRepeat == null)
                break bind;
            missingId = R.id.loAudioPlayer;
            LinearLayout loAudioPlayer = (LinearLayout) app.text.AppUtils.findViewInChildren(root, missingId);
            if (loAudioPlayer == null)
                break bind;
            missingId = R.id.loRepeat;
            LinearLayout loRepeat = (LinearLayout) app.text.AppUtils.findViewInChildren(root, missingId);
            if (loRepeat == null)
                break bind;
            missingId = R.id.skSeek;
            IndicatorSeekBar skSeek = (IndicatorSeekBar) app.text.AppUtils.findViewInChildren(root, missingId);
            if (skSeek == null)
                break bind;
            missingId = R.id.tvAudioName;
            TextView tvAudioName = (TextView) app.text.AppUtils.findViewInChildren(root, missingId);
            if (tvAudioName == null)
                break bind;
            missingId = R.id.tvPlayerTime;
            TextView tvPlayerTime = (TextView) app.text.AppUtils.findViewInChildren(root, missingId);
            if (tvPlayerTime == null)
                break bind;
            inflated = new ActivityAzkarBinding((RelativeLayout) root, btnHideDisplay, btnPlayer, chkPlayAll, frgAzkars,
                    imgRepeat, loAudioPlayer, loRepeat, skSeek, tvAudioName, tvPlayerTime);
        }
        // A layout missing any required view fails at once, with that view's resource name in the
        // message.
        if (inflated == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        // Static, so the separate listener classes reach the views through it; it always points at
        // the newest instance.
        binding = inflated;
        setContentView(root);

        // Falls back to chapter 1 when the extra is absent.
        chapterId = getIntent().getIntExtra("chapter_id", 1);
        setTitle(getIntent().getStringExtra("chapter_name"));

        // Turning off change animations stops the cross-fade when a single row is redrawn after a
        // counter tap. The catch covers an animator that is null or not a SimpleItemAnimator.
        try {
            ((SimpleItemAnimator) binding.frgAzkars.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Binds a row each time the recycler shows it, so all per-row state is read again from
        // item, repeatCounts and expandedStates rather than kept in the view.
        adapterCallbacks = new ZikrAdapterCallbacks() {
            @Override
            public void setupInitComponent(View itemView, LanguageEntry item, int position, FrogoRecyclerNotifyListener<LanguageEntry> holder) {
                ViewGroup mainLayout = itemView.findViewById(R.id.mainLayout);
                TextView arabicTxt = itemView.findViewById(R.id.tvArabic);
                TextView kurdishTxt = itemView.findViewById(R.id.tvKurdish);
                TextView refTxt = itemView.findViewById(R.id.tvReference);
                TextView expandTxt = itemView.findViewById(R.id.tvExpand);
                LinearLayout shareLayout = itemView.findViewById(R.id.btnToImage);
                View copyBtn = itemView.findViewById(R.id.btnCopy);
                View sharePopupBtn = itemView.findViewById(R.id.tvSorani);
                ImageView playIcon = itemView.findViewById(R.id.imgPlay);
                ImageView deleteIcon = itemView.findViewById(R.id.imgDelete);

                // Three icon states. No label hides play. A downloaded file shows stop for the row
                // now playing, or play otherwise, in blue with delete visible. Otherwise the row
                // gets a green download icon and no delete.
                if (item.label == null) {
                    playIcon.setVisibility(View.GONE);
                } else if (BackupFileUtils.fileExists("azkar", item.label + ".mp3")) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying() && currentIndex == position)
                        playIcon.setImageResource(R.drawable.ic_stop);
                    else
                        playIcon.setImageResource(R.drawable.ic_play);
                    AppUtils.tintViews(AppUtils.context, R.color.colorBlueChosen, true, playIcon);
                    deleteIcon.setVisibility(View.VISIBLE);
                } else {
                    playIcon.setImageResource(R.drawable.ic_cloud_download);
                    AppUtils.tintViews(AppUtils.context, R.color.colorGreenChosen, true, playIcon);
                    deleteIcon.setVisibility(View.GONE);
                }

                playIcon.setOnClickListener(new ZikrItemClickListener(this, position));
                deleteIcon.setOnClickListener(new DownloadClickListener(item, playIcon, deleteIcon));
                arabicTxt.setText(item.arabicName);
                arabicTxt.setTextSize(AppUtils.getIntPref(26, "text_azkar_size_ayah"));
                kurdishTxt.setTextSize(AppUtils.getIntPref(24, "text_azkar_size_tafseer"));
                kurdishTxt.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));
                // Cleared before appending, because a recycled row still holds the previous item's
                // text.
                kurdishTxt.setText("");

                // For each language whose is_zikr_lang_enabled_<code> pref is on, it appends the
                // localized language name in grey, then the item's translation if it has one, then
                // a blank line.
                for (int langIdx = 0; langIdx < languages.length; langIdx++) {
                    boolean isEnabled = languages[langIdx].equalsIgnoreCase("ckb");
                    if (AppUtils.getBoolPref("is_zikr_lang_enabled_" + languages[langIdx], isEnabled)) {
                        kurdishTxt.append(Html.fromHtml("<font color=\"#808080\">" + LanguageEntry.localizedName(languages[langIdx]) + " </font>  <br> "));
                        if (item.translations.containsKey(languages[langIdx]))
                            kurdishTxt.append(Html.fromHtml(item.translations.get(languages[langIdx]) + "<br>"));
                        kurdishTxt.append(Html.fromHtml("<br>"));
                    }
                }

                View counterLayout = itemView.findViewById(R.id.loFullCounter);
                LinearLayout counterContent = itemView.findViewById(R.id.loCountingSection);
                counterLayout.setVisibility(View.GONE);
                counterContent.setVisibility(View.GONE);

                refTxt.setText(item.parent.kurdishName);
                expandTxt.setVisibility(View.VISIBLE);
                sharePopupBtn.setVisibility(View.GONE);
                counterLayout.setVisibility(View.VISIBLE);

                // Restores the open or closed counter section and its arrow from expandedStates,
                // indexed by adapter position.
                if (AzkarExpandedActivity.this.expandedStates[position]) {
                    counterContent.setVisibility(View.VISIBLE);
                    AppUtils.setArrowDrawable(R.drawable.ic_arrow_up, "l", itemView.findViewById(R.id.vExpandCounting));
                } else {
                    counterContent.setVisibility(View.GONE);
                    AppUtils.setArrowDrawable(R.drawable.ic_arrow_down, "l", itemView.findViewById(R.id.vExpandCounting));
                }

                counterLayout.setOnClickListener(new ExpandToggleClickListener(this, counterContent, itemView, position));
                TextView totalCountTxt = itemView.findViewById(R.id.tvCountTotal);
                // %,d groups digits with the default locale's separator, so 12345 shows as 12,345
                // in an English locale.
                totalCountTxt.setText(AppUtils.asText(String.format("%,d", item.index)));
                TextView sessionCountTxt = itemView.findViewById(R.id.tvCountThisOpen);
                sessionCountTxt.setText(AppUtils.asText(String.format("%,d", repeatCounts[position])));

                View incBtn = itemView.findViewById(R.id.btnInc);
                View decBtn = itemView.findViewById(R.id.btnDec);
                incBtn.setOnClickListener(new TasbihCountClickListener(item, position));
                decBtn.setOnClickListener(new CounterDecrementClickListener(item, position, totalCountTxt, sessionCountTxt));

                expandTxt.setOnClickListener(new ToggleVisibilityClickListener(refTxt, expandTxt));

                // Share buttons are rebuilt on every bind, so buttons left from a recycled row are
                // removed first.
                shareLayout.removeAllViews();
                for (int langIdx = 0; langIdx < languages.length; langIdx++) {
                    boolean isEnabled = languages[langIdx].equalsIgnoreCase("ckb");
                    if (AppUtils.getBoolPref("is_zikr_lang_enabled_" + languages[langIdx], isEnabled)) {
                        String langName = LanguageEntry.localizedName(languages[langIdx]);
                        // One small button per enabled language, labelled with the first letter of
                        // its localized name. ShowImageClickListener receives langIdx for the
                        // language.
                        LinearLayout shareRow = (LinearLayout) ((Activity) AppUtils.context).getLayoutInflater().inflate(R.layout.single_image_allah_names, null);
                        shareRow.setOnClickListener(new ShowImageClickListener(this, item, langIdx));
                        ((TextView) shareRow.findViewById(R.id.tvTranslation)).setText(langName.substring(0, 1));
                        shareLayout.addView(shareRow);
                    }
                }
                shareLayout.setOnClickListener(new ShareImageClickListener(this, item));

                copyBtn.setOnClickListener(new ShareTextClickListener(refTxt, item, kurdishTxt));
            }

            @Override
            public void onItemClicked(LanguageEntry item) {
            }

            @Override
            public void onItemLongClicked(LanguageEntry item) {
            }
        };
        // The fast-scroll popup shows the id of the item at the scroll position.
        PopupTextProvider ktp = new ZikrTitleProvider();

        FastScrollerBuilder azkarMainAdapter = new FastScrollerBuilder(binding.frgAzkars);
        azkarMainAdapter.useMd2Style();
        azkarMainAdapter.setPopupStyle(app.azkar.ui.AppUtils.createEmptyState());
        azkarMainAdapter.setPopupTextProvider(ktp);
        azkarMainAdapter.build();

        // The arrays are sized from the freshly loaded list, so every row position is valid in all
        // three.
        zikrList = new ArrayList<>();
        zikrList.addAll(PrayerData.getAzkarItems(chapterId));
        repeatCounts = new int[zikrList.size()];
        expandedStates = new boolean[zikrList.size()];

        // The Frogo injector is given the row layout, a vertical linear layout, an empty-state
        // view, the data and the row callbacks, and build() comes after all of them.
        FrogoSingleRv<LanguageEntry> azkarAdapter = binding.frgAzkars.injector();
        azkarAdapter.addCustomView(R.layout.layout_zikr);
        azkarAdapter.createLayoutLinearVertical(false);
        azkarAdapter.addEmptyView(android.R.layout.simple_spinner_item);
        azkarAdapter.addData(zikrList);
        azkarAdapter.addCallback(adapterCallbacks);
        azkarAdapter.build();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Stops playback if something is playing; this path does not release the player, which
        // playCurrent or onDestroy does later. Otherwise it starts from requestedIndex, or from
        // item 0 when none was requested.
        binding.btnPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    currentIndex = -1;
                    binding.btnPlayer.setImageResource(R.drawable.ic_play);
                    binding.skSeek.setProgress(0);
                    binding.tvPlayerTime.setText("00:00");
                    binding.frgAzkars.getAdapter().notifyDataSetChanged();
                } else {
                    if (requestedIndex != -1)
                        togglePlayback(AzkarExpandedActivity.this, requestedIndex);
                    else
                        togglePlayback(AzkarExpandedActivity.this, 0);
                }
            }
        });

        // Toggles the panel. Expanding first slides the button back from any sideways shift
        // PanelScrollListener made, then slides the button and panel up and turns the arrow back.
        binding.btnHideDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.loAudioPlayer.getVisibility() == View.VISIBLE)
                    collapsePanel(AzkarExpandedActivity.this);
                else {
                    isExpanded = true;
                    if (binding.btnHideDisplay.getTranslationX() != 0)
                        AppUtils.animateFloat(binding.btnHideDisplay, "translationX", 0, 100);
                    AppUtils.animateFloat(binding.btnHideDisplay, "translationY", 0, 1000);
                    binding.loAudioPlayer.setVisibility(View.VISIBLE);
                    AppUtils.animateFloat(binding.loAudioPlayer, "translationY", 0, 1000);
                    AppUtils.animateFloat(binding.btnHideDisplay, "rotation", 0, 10);
                }
            }
        });

        // Choosing the icon needs zikrList and binding, both of which are set above.
        updatePlayIcon();

        binding.frgAzkars.addOnScrollListener(new PanelScrollListener());
        binding.skSeek.setProgress(0);
        binding.skSeek.setOnSeekChangeListener(new AudioSeekListener());

        // The switch shows the saved play-all pref. PlayAllCheckListener writes changes back, and
        // togglePlayback rereads the pref on the next play.
        binding.chkPlayAll.setChecked(AppUtils.getBoolPref("play_all_azkar_in_chapter", true));
        binding.chkPlayAll.setOnCheckedChangeListener(new PlayAllCheckListener());

        // Picks the drawable ic_repeat_<n> for the saved repeat count, so a drawable must exist
        // for every value the pref can hold.
        binding.imgRepeat.setImageResource(AppUtils.getResourceId("drawable", AppUtils.asText("ic_repeat_" + AppUtils.getIntPref(1, "azkar_repeater"))));
        // Cycle order used by RepeatCountClickListener: 1 → 3 → 5 → 10 → 1.
        ArrayList<String> repeatOptions = new ArrayList<>();
        repeatOptions.add("1");
        repeatOptions.add("3");
        repeatOptions.add("5");
        repeatOptions.add("10");
        binding.loRepeat.setOnClickListener(new RepeatCountClickListener(repeatOptions));

        isExpanded = true;

        if (AppUtils.isKeepScreenOnEnabled())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Back collapses the panel first; a second Back, with the panel collapsed, closes the
        // screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isExpanded)
                    collapsePanel(AzkarExpandedActivity.this);
                else
                    finish();
            }
        });
    }

    /**
     * Adds a bookmark item whose icon reflects the stored fav_time, and a settings item. Both
     * click listeners return true, which consumes the click, so onOptionsItemSelected does not see
     * these items.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        bookmarkItem = menu.add(0, 0, 0, "\u0632\u06cc\u0627\u062f\u0643\u0631\u062f\u0646 \u0628\u06c6 \u0628\u06d5\u0634\u06cc \u0633\u06d5\u0631\u06d5\u0648\u06d5\u06cc \u0644\u06cc\u0633\u062a");
        if (isBookmarked())
            bookmarkItem.setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_bookmark_flat));
        else
            bookmarkItem.setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_bookmark_border));
        bookmarkItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        bookmarkItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Toggles by writing the current time or 0, then queries again, so the message and
                // icon show what was actually stored.
                if (!isBookmarked())
                    PrayerData.setChapterFavTime(chapterId, System.currentTimeMillis());
                else
                    PrayerData.setChapterFavTime(chapterId, 0L);
                if (isBookmarked()) {
                    app.azkar.ui.AppUtils.showSuccessMessage("\u0632\u06cc\u0627\u062f\u0643\u0631\u0627 \u0628\u06c6 \u0628\u06d5\u0634\u06cc \u0633\u06d5\u0631\u06d5\u0648\u06d5\u06cc \u0644\u06cc\u0633\u062a");
                    bookmarkItem.setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_bookmark_flat));
                } else {
                    app.azkar.ui.AppUtils.showWarningMessage("\u0644\u0627\u062f\u0631\u0627 \u0644\u06d5 \u0628\u06d5\u0634\u06cc \u0633\u06d5\u0631\u06d5\u0648\u06d5\u06cc \u0644\u06cc\u0633\u062a");
                    bookmarkItem.setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_bookmark_border));
                }
                return true;
            }
        });
        MenuItem expandMenuItem = menu.add(0, 0, 0, "\u0695\u06ce\u06a9\u062e\u0633\u062a\u0646");
        expandMenuItem.setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_configure));
        expandMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        expandMenuItem.setOnMenuItemClickListener(new ExpandMenuListener());
        return true;
    }

    /**
     * Stops and releases the shared player so audio does not outlive the screen, and resets the
     * panel fields. Any exception is logged so that super.onDestroy still runs.
     */
    @Override
    public final void onDestroy() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                currentIndex = -1;
                binding.btnPlayer.setImageResource(R.drawable.ic_play);
                binding.skSeek.setProgress(0);
                binding.tvPlayerTime.setText("00:00");
            }
            if (mediaPlayer != null)
                mediaPlayer.release();
            mediaPlayer = null;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow just closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Another screen may have replaced AppUtils.context while this one was hidden, so it is
        // set back here. The icon is then rechecked, since the files on disk may have changed.
        AppUtils.context = this;
        updatePlayIcon();
    }
}
