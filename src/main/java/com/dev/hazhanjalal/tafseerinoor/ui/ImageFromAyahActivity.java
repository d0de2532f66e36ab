/*
 * Drives the ayah image editor. onCreate checks and inflates the layout, picks a surah and ayah
 * from the intent or from today's date, then wires the tabs, seek bars, colour bars and the font
 * and image lists to handler classes. refreshAyahViews and setAyahAndTafseerText fill the three
 * labels by posting to the UI thread through AppUtils.context; nextAyah, prevAyah and the menu
 * reuse them. playAyahAudio steps through the ayahs of a range, advancing the labels before each
 * file, and stopAudio ends it and restores the controls. Flags and counters in
 * app.azkar.ui.AppUtils connect the video dialog, the playback loop and onDestroy.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.divyanshu.colorseekbar.ColorSeekBar;
import com.frogobox.recycler.core.FrogoSingleRv;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;
import com.warkiz.widget.IndicatorSeekBar;

import app.binding.SeekBarPanelBinding;
import app.cloud.QuranDatabase;
import app.ui.AyahRangeExportClickListener;
import app.ui.DismissDialogClickListener;
import app.ui.DualValueTextListener;
import app.handlers.AlphaSeekListener;
import app.handlers.AyahItemBinder2;
import app.handlers.AyahLayoutListener;
import app.handlers.BackgroundColorListener;
import app.handlers.CaptureImageClickListener;
import app.handlers.ColorPickListener;
import app.handlers.DialogCloseListener;
import app.handlers.ExpandToggleListener;
import app.handlers.ImageDragListener;
import app.handlers.ImageFromAyahButtonsUpdater;
import app.handlers.ImageFromAyahIntentSetup;
import app.handlers.ImageFromAyahSeekListener;
import app.handlers.ImageFromAyahSeekListenerThree;
import app.handlers.ImageFromAyahSeekListenerTwo;
import app.handlers.ImageItemBinder;
import app.handlers.ImageTouchDragListener;
import app.handlers.ItemSelectedListener;
import app.handlers.LayoutMarginSeekListener;
import app.handlers.PairSpinnerListener;
import app.handlers.SeekBarValueListener;
import app.handlers.ShowWarningClickListener;
import app.handlers.SpinnerSelectionListener;
import app.handlers.TextColorListener;
import app.handlers.TextColorListener2;
import app.fonts.FontEntry;
import backgrounds.BackgroundImage;
import logging.ErrorLogger;
import app.model.Note;
import spans.FontSpan;
import app.surahlist.SurahInfo;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Random;

/**
 * Screen that draws an ayah, or custom text, with its tafseer over a background image. The user
 * styles it through tabs and can play recitation ayah by ayah. State is kept in static fields so
 * static helpers and handler classes can reach the views. Those fields point at the most recently
 * created instance, and the static methods post through AppUtils.context, so that must be
 * this activity before they run.
 */
public class ImageFromAyahActivity extends AppCompatActivity {
    /**
     * Container behind the labels; applyBackgroundMode recolours it with
     * R.color.modeBackgroundColor.
     */
    public static RelativeLayout backgroundLayout;
    /**
     * Shows the background picture: a random drawable chosen in onCreate, or the file returned to
     * onActivityResult under request 2404.
     */
    public static ImageView backgroundImage;
    /**
     * The labels drawn over the image: ayahLabel holds the Arabic verse, tafseerLabel the
     * translation, and whatAyahLabel the surah title plus, when the number is not shown in the
     * verse, the ayah number.
     */
    public static TextView tafseerLabel, ayahLabel, whatAyahLabel;
    /**
     * Horizontal lists built in onCreate: arabicFontList from AppUtils.quranFonts, kurdishFontList
     * from AppUtils.tafseerFonts, and imageList from AppUtils.backgroundImages.
     */
    public static FrogoRecyclerView arabicFontList, kurdishFontList, imageList;
    /**
     * Position currently shown, 1-based. setAyah caps ayahNumber at the surah's ayah count and
     * prevAyah keeps it at 1 or more.
     */
    public static int surahNumber, ayahNumber;
    /**
     * Holds either one of the keys refreshAyahViews switches on (puxta, asan, raman, sanahi, none)
     * or a translations table name set from the submenu. findActiveTafseer matches it against
     * QuranDatabase.translations.
     */
    public static String tafseerType = "asan";
    /**
     * Reset to hafs_bold on every onCreate.
     */
    public static String ayahFontName = "hafs_bold";
    public static String tafseerFontName = "adobe_arabic";
    /**
     * True between onResume and onStop. UpdateCheckTask shows its warning only while this is set.
     */
    public static boolean isActivityVisible;
    /**
     * Editable copies of the two labels. syncTextFields fills them from the labels, and
     * setCustomAyahTafseer writes them back.
     */
    public static EditText customAyahInput, customTafseerInput;
    /**
     * Binding built in onCreate only after every required view is found. FadeViewsRunnable,
     * playAyahAudio and stopAudio fade its labelA, labelB and labelC.
     */
    public static SeekBarPanelBinding viewBinding;
    /**
     * Dragged through an ImageDragListener attached in onCreate.
     */
    public static ImageView hideImage;
    /**
     * Styling bars. onCreate attaches each listener first and then sets the starting progress;
     * applyShadows reads the three shadow bars.
     */
    public IndicatorSeekBar ayahSizeBar, tafseerSizeBar, ayahMarginBar, tafseerMarginBar,
            imageAlphaBar, shadowRadiusBar, shadowXBar, shadowYBar;
    /**
     * The three shadow boxes decide which labels applyShadows changes. In this class the two lock
     * boxes only swap their icon when toggled.
     */
    public CheckBox verticalLockBox, horizontalLockBox, ayahShadowCheck, tafseerShadowCheck, ayahNameShadowCheck;
    public int lockAxis;
    public int touchState;
    public float startX, startY;
    /**
     * Holds six tabs, or seven when the devopt preference is on.
     */
    public TabHost tabHost;
    /**
     * Sliding settings panel. A positive translationY means it is pushed down, and the back-press
     * handler treats that as hidden.
     */
    public LinearLayout tabsLayout;
    public View fadeView;
    /**
     * Colour bars for the ayah text, the tafseer text, the background and the shadow.
     */
    public ColorSeekBar cAyah, cTafseer, cImage, cShadow;

    /**
     * playAyahAudio replaces it with a new player for each ayah, and stopAudio may set it to null,
     * so the other methods check it for null before use.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Builds one shadow from the radius bar, the x and y bars and the shadow colour, and applies
     * it to each label whose box is ticked. Labels whose box is unticked keep whatever shadow they
     * already had. A radius of 0 removes the shadow layer under TextView.setShadowLayer.
     */
    public static void applyShadows(ImageFromAyahActivity activity) {
        if (activity.ayahShadowCheck.isChecked()) {
            ayahLabel.setShadowLayer(activity.shadowRadiusBar.getProgressFloat() / 1.0f, activity.shadowXBar.getProgressFloat(), activity.shadowYBar.getProgressFloat(),
                    activity.cShadow.getColor());
        }
        if (activity.tafseerShadowCheck.isChecked()) {
            tafseerLabel.setShadowLayer(activity.shadowRadiusBar.getProgressFloat() / 1.0f, activity.shadowXBar.getProgressFloat(), activity.shadowYBar.getProgressFloat(),
                    activity.cShadow.getColor());
        }
        if (activity.ayahNameShadowCheck.isChecked()) {
            whatAyahLabel.setShadowLayer(activity.shadowRadiusBar.getProgressFloat() / 1.0f, activity.shadowXBar.getProgressFloat(), activity.shadowYBar.getProgressFloat(),
                    activity.cShadow.getColor());
        }
    }

    /**
     * Walks QuranDatabase.translations in list order and returns the verse text of the first entry
     * that matches the current surah and ayah. An entry matches when its name contains tafseerType
     * lowercased, or its lowercased table contains it; the name itself is compared as stored. It
     * returns null when no entry matches, and callers then keep the text they already have.
     */
    public static String findActiveTafseer() {
        for (int index = 0; index < QuranDatabase.translations.size(); index++) {
            if (QuranDatabase.translations.get(index).name.contains(tafseerType.toLowerCase()) || QuranDatabase.translations.get(index).table.toLowerCase().contains(tafseerType.toLowerCase())) {
                return QuranDatabase.getVerseText(QuranDatabase.translations.get(index), surahNumber, ayahNumber, false);
            }
        }
        return null;
    }

    /**
     * Stores the number and caps it at the surah's count but not below it; for a 7-ayah surah, 9
     * becomes 7. It posts the intent setup and button update through AppUtils.context, so that
     * must be the live activity, and then rebuilds the labels.
     */
    public static void setAyah(int ayahNum) {
        ayahNumber = ayahNum;
        if (ayahNum > QuranDatabase.getAyahCount(surahNumber)) {
            ayahNumber = QuranDatabase.getAyahCount(surahNumber);
        }
        ((Activity) AppUtils.context).runOnUiThread(new ImageFromAyahIntentSetup());
        ((Activity) AppUtils.context).runOnUiThread(new ImageFromAyahButtonsUpdater());
        refreshAyahViews();
    }

    /**
     * Copies the label text as plain Strings, so spans such as the number font are not carried
     * into the edit fields.
     */
    public static void syncTextFields() {
        customAyahInput.setText(ayahLabel.getText().toString());
        customTafseerInput.setText(tafseerLabel.getText().toString());
    }

    /**
     * Passes setTransparent for both flags of AppUtils.applyBackgroundColor; the share menu item
     * calls this with true. An exception is logged and shown as an error message instead of being
     * thrown.
     */
    public static void applyBackgroundMode(boolean setTransparent) {
        try {
            AppUtils.applyBackgroundColor(backgroundLayout, ContextCompat.getColor(AppUtils.context, R.color.modeBackgroundColor), setTransparent, setTransparent);
        } catch (Exception error) {
            ErrorLogger.log(error);
            app.azkar.ui.AppUtils.showErrorMessage("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627\n" + error.getLocalizedMessage());
        }
    }

    /**
     * Replaces only the tafseer label and leaves the verse as it is. findActiveTafseer runs twice:
     * once to test for a match and once to get the text.
     */
    public static void updateTafseerText() {
        if (findActiveTafseer() != null) {
            setAyahAndTafseerText(null, findActiveTafseer());
        }
    }

    /**
     * Rebuilds all three labels for surahNumber and ayahNumber. The switch picks the built-in
     * translation for the five fixed keys; any entry matched by findActiveTafseer then takes
     * precedence over it.
     */
    public static void refreshAyahViews() {
        String translation = "asan";
        switch (tafseerType) {
            case "puxta":
                translation = QuranDatabase.getPuxtaTranslation(surahNumber, ayahNumber);
                break;
            case "asan":
                translation = QuranDatabase.getAsanTranslation(surahNumber, ayahNumber);
                break;
            case "raman":
                translation = QuranDatabase.getRamanTranslation(surahNumber, ayahNumber);
                break;
            case "sanahi":
                translation = QuranDatabase.getSanahiTranslation(surahNumber, ayahNumber);
                break;
            case "none":
                translation = "";
                break;
        }
        if (findActiveTafseer() != null) {
            translation = findActiveTafseer();
        }
        // The title is set synchronously before the number branch below reads it back.
        whatAyahLabel.setText("\u0633\u0648\u0631\u0629 " + QuranDatabase.getSurahArabicName(surahNumber));
        // onCreate and menu handlers run on the UI thread, where runOnUiThread runs its action at
        // once. From there ayahLabel already holds the new verse when the else branch reads it.
        setAyahAndTafseerText(QuranDatabase.getVerseArabicText(surahNumber, ayahNumber), translation);
        // The show_ayah_number_in_ayah preference decides where the number goes: when off it is
        // appended to the surah title, and when on it is appended to the verse. In both branches
        // the hafs_bold span starts at the first occurrence of the formatted number and runs to
        // the end. If the same digits occur earlier in the text, the span starts there.
        if (!AppUtils.getBoolean("show_ayah_number_in_ayah", false)) {
            String whatText = whatAyahLabel.getText().toString() + " " + AppUtils.formatNumber(ayahNumber);
            Spannable sb = Spannable.Factory.getInstance().newSpannable(whatText);
            int start = whatText.indexOf(AppUtils.formatNumber(ayahNumber));
            // SPAN_EXCLUSIVE_INCLUSIVE means that text appended at the end would also take the
            // number font.
            sb.setSpan(new FontSpan(AppUtils.quranFonts.get("hafs_bold").typeface), start, whatText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            whatAyahLabel.setText(sb);
        } else {
            String ayahText = ayahLabel.getText().toString() + " " + AppUtils.formatNumber(ayahNumber);
            Spannable sb = Spannable.Factory.getInstance().newSpannable(ayahText);
            int start = ayahText.indexOf(AppUtils.formatNumber(ayahNumber));
            sb.setSpan(new FontSpan(AppUtils.quranFonts.get("hafs_bold").typeface), start, ayahText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ayahLabel.setText(sb);
        }
    }

    /**
     * A null argument leaves that label unchanged, and each non-null argument is set in its own
     * UI-thread post. The verse is set as given. Tafseer text is parsed as HTML only when it
     * contains both a < and a > somewhere; otherwise it is set literally, so an empty string
     * blanks the label.
     */
    public static void setAyahAndTafseerText(String ayahText, String tafseerText) {
        if (ayahText != null) {
            ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String safeText = ayahText;
                    if (safeText != null && !safeText.isEmpty() && safeText.contains(" ")) {
                        if (((Activity) AppUtils.context).getIntent().hasExtra("isQuran")) {
                            String suffix = AppUtils.localizeDigits(safeText.substring(safeText.lastIndexOf(" "))).trim();
                            try {
                                Integer.parseInt(AppUtils.localizeDigits(suffix));
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    ayahLabel.setText(safeText);
                }
            });
        }
        if (tafseerText != null) {
            ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Matching is loose: "a < b > c" also counts as HTML and goes through
                    // Html.fromHtml.
                    if (tafseerText.contains("<") && tafseerText.contains(">")) {
                        tafseerLabel.setText(Html.fromHtml(tafseerText));
                    } else {
                        tafseerLabel.setText(tafseerText);
                    }
                }
            });
        }
    }

    /**
     * Blocks the calling thread for each ayah's full duration, so it must not run on the UI
     * thread. It recurses once per ayah until it passes app.azkar.ui.AppUtils.secondMode or
     * app.azkar.ui.AppUtils.firstFlag is cleared. The file name takes the surah from app.azkar.ui.AppUtils.thirdMode,
     * not surahNumber.
     */
    public final void playAyahAudio(int currentAyah) {
        try {
            // onDestroy sets secondFlag and onCreate clears it. A loop left running after the
            // activity is destroyed calls stopAudio at its next step and returns.
            if (app.azkar.ui.AppUtils.secondFlag) {
                stopAudio();
                return;
            }
            // secondMode is the last ayah to play. Past it the loop ends, and stopAudio runs only
            // if firstFlag is still set.
            if (app.azkar.ui.AppUtils.secondMode < currentAyah) {
                if (app.azkar.ui.AppUtils.firstFlag) {
                    stopAudio();
                }
                return;
            }
            // The directory is mp3/ plus firstText, and the file name is the surah and ayah each
            // zero-padded to three digits; surah 2, ayah 5 gives 002005.mp3.
            File file = BackupFileUtils.backupFile("mp3/" + app.azkar.ui.AppUtils.firstText + "/", String.format("%03d%03d.mp3", app.azkar.ui.AppUtils.thirdMode, currentAyah));
            // The field is swapped to the new player before the old one is released, so other
            // methods reading mediaPlayer meanwhile see the new instance.
            MediaPlayer previousPlayer = mediaPlayer;
            mediaPlayer = new MediaPlayer();
            if (previousPlayer != null) {
                previousPlayer.release();
            }
            // prepare() is synchronous and loads the file before start. A missing or unreadable
            // file throws into the outer catch, which logs the error and ends the loop without
            // calling stopAudio.
            mediaPlayer.setDataSource(file.getPath());
            mediaPlayer.prepare();
            ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each played file advances the shown ayah by one through nextAyah and fades
                    // the three labels with first argument 1.
                    nextAyah(null);
                    AppUtils.fadeViews(1, 1000, viewBinding.labelA, viewBinding.labelB, viewBinding.labelC);
                }
            });
            // start() is called right after the post and does not wait for the label update to
            // run.
            mediaPlayer.start();
            // wait until the current ayah has finished playing
            try {
                // getDuration is in milliseconds, matching Thread.sleep. An interrupt only ends
                // the wait early.
                Thread.sleep(mediaPlayer.getDuration());
            } catch (Exception error) {
            }
            // While firstFlag holds, the labels fade through FadeViewsRunnable, a one-second pause
            // follows, and the next ayah plays by recursion. A range therefore adds one stack
            // frame per ayah.
            if (app.azkar.ui.AppUtils.firstFlag) {
                ((Activity) AppUtils.context).runOnUiThread(new FadeViewsRunnable());
                try {
                    Thread.sleep(1000);
                } catch (Exception error) {
                }
                playAyahAudio(currentAyah + 1);
            }
        } catch (Exception error) {
            ErrorLogger.log(error);
        }
    }

    /**
     * Stops the player only if it is still playing, and then drops the reference; an idle player
     * is kept. Clearing firstFlag keeps playAyahAudio from continuing. The fade with value 10 runs
     * on the caller's thread, while restoring the icon, the controls, the tab panel, the action
     * bar and the non-fullscreen window is posted to the UI thread.
     */
    public final void stopAudio() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer = null;
            }
        }
        app.azkar.ui.AppUtils.firstFlag = false;
        AppUtils.fadeViews(1, 10, viewBinding.labelA, viewBinding.labelB, viewBinding.labelC);
        ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewBinding.icon.setVisibility(View.GONE);
                viewBinding.controls.setVisibility(View.VISIBLE);
                hideTabs(null);

                // getSupportActionBar can return null, and any exception from these window changes
                // is ignored.
                try {
                    ImageFromAyahActivity.this.getSupportActionBar().show();
                    ImageFromAyahActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    ImageFromAyahActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Toggles the panel. When it is pushed down (translationY above 0), it animates back to y 0;
     * otherwise it moves down by twice its height, in both cases over 1000 ms. The view argument
     * is not read, so callers pass null.
     */
    public void hideTabs(View view) {
        if (tabsLayout.getTranslationY() > 0) {
            tabsLayout.animate().y(0).setDuration(1000);
        } else {
            tabsLayout.animate().y(tabsLayout.getHeight() * 2).setDuration(1000);
        }
    }

    /**
     * Goes through setAyah, which caps the number at the surah's last ayah, so repeated calls stay
     * there. Moving past the end does not open the next surah.
     */
    public void nextAyah(View view) {
        setAyah(ayahNumber + 1);
        updateTafseerText();
    }

    /**
     * Lowers the static field directly and floors it at 1: going back from 1 gives 0, which is
     * reset to 1. It does not move to the previous surah.
     */
    public void prevAyah(View view) {
        ayahNumber--;
        if (ayahNumber <= 0) {
            ayahNumber = 1;
        }
        setAyah(ayahNumber);
        updateTafseerText();
    }

    /**
     * Pushes both edit fields to the labels exactly as typed. An empty field still blanks its
     * label, because only null is skipped.
     */
    public void setCustomAyahTafseer(View view) {
        setAyahAndTafseerText(customAyahInput.getText().toString(), customTafseerInput.getText().toString());
    }

    /**
     * Only request code 2404 with an extra.file_path string is handled. The file is decoded at
     * full size, and if it cannot be decoded the null bitmap clears the image.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2404 && data != null && data.hasExtra("extra.file_path")) {
            String filePath = data.getStringExtra("extra.file_path");
            File file = new File(filePath);
            Bitmap image = BitmapFactory.decodeFile(file.getAbsolutePath());
            backgroundImage.setImageBitmap(image);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because the static helpers called later in onCreate post through
        // AppUtils.context.
        AppUtils.context = this;
        View root = getLayoutInflater().inflate(R.layout.activity_image_from_ayah, null, false);
        // every view of the layout must be present, otherwise report the first missing one
        int missingId = 0;
        // The labelled block lets each failed lookup jump past the binding construction with
        // break.
        bindViews:
        {
            TextView btnNextAyah = (TextView) app.text.AppUtils.findViewInChildren(root, R.id.btnNextAyah);
            if (btnNextAyah == null) { missingId = R.id.btnNextAyah; break bindViews; }
            TextView btnPrevAyah = (TextView) app.text.AppUtils.findViewInChildren(root, R.id.btnPrevAyah);
            if (btnPrevAyah == null) { missingId = R.id.btnPrevAyah; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.cAyah) == null) { missingId = R.id.cAyah; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.cImage) == null) { missingId = R.id.cImage; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.cShadowColor) == null) { missingId = R.id.cShadowColor; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.cTafseer) == null) { missingId = R.id.cTafseer; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.chkHorizontal) == null) { missingId = R.id.chkHorizontal; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.chkShadowAyah) == null) { missingId = R.id.chkShadowAyah; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.chkShadowAyahName) == null) { missingId = R.id.chkShadowAyahName; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.chkShadowTafseer) == null) { missingId = R.id.chkShadowTafseer; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.chkVertical) == null) { missingId = R.id.chkVertical; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.etCustomAyah) == null) { missingId = R.id.etCustomAyah; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.etCustomTafseer) == null) { missingId = R.id.etCustomTafseer; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.frgFntArb) == null) { missingId = R.id.frgFntArb; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.frgFntKrd) == null) { missingId = R.id.frgFntKrd; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.frgImages) == null) { missingId = R.id.frgImages; break bindViews; }
            FrogoRecyclerView frgTimeline = (FrogoRecyclerView) app.text.AppUtils.findViewInChildren(root, R.id.frgTimeline);
            if (frgTimeline == null) { missingId = R.id.frgTimeline; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.imgBackground) == null) { missingId = R.id.imgBackground; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.imgFade) == null) { missingId = R.id.imgFade; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.imgHide) == null) { missingId = R.id.imgHide; break bindViews; }
            ImageView imgLogo = (ImageView) app.text.AppUtils.findViewInChildren(root, R.id.imgLogo);
            if (imgLogo == null) { missingId = R.id.imgLogo; break bindViews; }
            TextView lblAyah = (TextView) app.text.AppUtils.findViewInChildren(root, R.id.lblAyah);
            if (lblAyah == null) { missingId = R.id.lblAyah; break bindViews; }
            TextView lblTafseer = (TextView) app.text.AppUtils.findViewInChildren(root, R.id.lblTafseer);
            if (lblTafseer == null) { missingId = R.id.lblTafseer; break bindViews; }
            TextView lblWhatAyah = (TextView) app.text.AppUtils.findViewInChildren(root, R.id.lblWhatAyah);
            if (lblWhatAyah == null) { missingId = R.id.lblWhatAyah; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.loTabs) == null) { missingId = R.id.loTabs; break bindViews; }
            LinearLayout normalLogo = (LinearLayout) app.text.AppUtils.findViewInChildren(root, R.id.normalLogo);
            if (normalLogo == null) { missingId = R.id.normalLogo; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.rlImage) == null) { missingId = R.id.rlImage; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.skAlphaImage) == null) { missingId = R.id.skAlphaImage; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.skAyahMarginLeftRight) == null) { missingId = R.id.skAyahMarginLeftRight; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.skShadowRadius) == null) { missingId = R.id.skShadowRadius; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.skShadowX) == null) { missingId = R.id.skShadowX; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.skShadowY) == null) { missingId = R.id.skShadowY; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.skSizeAyah) == null) { missingId = R.id.skSizeAyah; break bindViews; }
            IndicatorSeekBar skSizeTafseer = (IndicatorSeekBar) app.text.AppUtils.findViewInChildren(root, R.id.skSizeTafseer);
            if (skSizeTafseer == null) { missingId = R.id.skSizeTafseer; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.skTafseerMarginLeftRight) == null) { missingId = R.id.skTafseerMarginLeftRight; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.tab1) == null) { missingId = R.id.tab1; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.tab2) == null) { missingId = R.id.tab2; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.tab3) == null) { missingId = R.id.tab3; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.tab4) == null) { missingId = R.id.tab4; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.tab5) == null) { missingId = R.id.tab5; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.tab6) == null) { missingId = R.id.tab6; break bindViews; }
            LinearLayout tab7 = (LinearLayout) app.text.AppUtils.findViewInChildren(root, R.id.tab7);
            if (tab7 == null) { missingId = R.id.tab7; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, android.R.id.tabcontent) == null) { missingId = android.R.id.tabcontent; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, R.id.tabhost) == null) { missingId = R.id.tabhost; break bindViews; }
            if (app.text.AppUtils.findViewInChildren(root, android.R.id.tabs) == null) { missingId = android.R.id.tabs; break bindViews; }
            // Only the views the binding holds are kept in locals. The others are only checked for
            // presence here and are looked up again with findViewById after setContentView.
            viewBinding = new SeekBarPanelBinding((RelativeLayout) root, btnNextAyah, btnPrevAyah, frgTimeline, imgLogo,
                    lblAyah, lblTafseer, lblWhatAyah, normalLogo, skSizeTafseer, tab7);
        }
        if (missingId != 0) {
            // getResourceName turns the ID into its package:type/name form for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        setContentView(root);
        viewBinding.icon.setVisibility(View.GONE);

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer = new MediaPlayer();
            }
        }
        // Clears the stop flag that onDestroy of an earlier instance may have set, so
        // playAyahAudio can run again.
        app.azkar.ui.AppUtils.secondFlag = false;

        AppUtils.context = this;
        ayahFontName = "hafs_bold";
        // These lookups run after setContentView. The presence check above means that none of the
        // checked IDs returns null here.
        tabHost = (TabHost) findViewById(R.id.tabhost);
        tabsLayout = (LinearLayout) findViewById(R.id.loTabs);
        backgroundLayout = (RelativeLayout) findViewById(R.id.rlImage);
        backgroundImage = (ImageView) findViewById(R.id.imgBackground);
        fadeView = (View) findViewById(R.id.imgFade);
        cAyah = (ColorSeekBar) findViewById(R.id.cAyah);
        cTafseer = (ColorSeekBar) findViewById(R.id.cTafseer);
        cImage = (ColorSeekBar) findViewById(R.id.cImage);
        ayahLabel = (TextView) findViewById(R.id.lblAyah);
        tafseerLabel = (TextView) findViewById(R.id.lblTafseer);
        whatAyahLabel = (TextView) findViewById(R.id.lblWhatAyah);
        ayahSizeBar = (IndicatorSeekBar) findViewById(R.id.skSizeAyah);
        tafseerSizeBar = (IndicatorSeekBar) findViewById(R.id.skSizeTafseer);
        imageAlphaBar = (IndicatorSeekBar) findViewById(R.id.skAlphaImage);
        ayahMarginBar = (IndicatorSeekBar) findViewById(R.id.skAyahMarginLeftRight);
        tafseerMarginBar = (IndicatorSeekBar) findViewById(R.id.skTafseerMarginLeftRight);
        cShadow = (ColorSeekBar) findViewById(R.id.cShadowColor);
        shadowRadiusBar = (IndicatorSeekBar) findViewById(R.id.skShadowRadius);
        shadowXBar = (IndicatorSeekBar) findViewById(R.id.skShadowX);
        shadowYBar = (IndicatorSeekBar) findViewById(R.id.skShadowY);
        ayahShadowCheck = (CheckBox) findViewById(R.id.chkShadowAyah);
        tafseerShadowCheck = (CheckBox) findViewById(R.id.chkShadowTafseer);
        ayahNameShadowCheck = (CheckBox) findViewById(R.id.chkShadowAyahName);
        arabicFontList = (FrogoRecyclerView) findViewById(R.id.frgFntArb);
        kurdishFontList = (FrogoRecyclerView) findViewById(R.id.frgFntKrd);
        imageList = (FrogoRecyclerView) findViewById(R.id.frgImages);
        customTafseerInput = (EditText) findViewById(R.id.etCustomTafseer);
        customAyahInput = (EditText) findViewById(R.id.etCustomAyah);
        hideImage = (ImageView) findViewById(R.id.imgHide);

        viewBinding.list.setVisibility(View.GONE);

        // ayah of the day: seeded with today's date at midnight
        final int[] dailyAyah = new int[2];
        Calendar rightNow = Calendar.getInstance();
        // Truncating to local midnight keeps the seed the same all day, so the seeded pick repeats
        // until the date changes.
        rightNow.set(rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH), rightNow.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // The seed is whole seconds. java.util.Random returns the same sequence for equal seeds,
        // and both picks below use this same seed.
        long seed = rightNow.getTimeInMillis() / 1000L;
        // nextInt(114) yields 0 to 113, so the surah falls in 1 to 114. The ayah is drawn the same
        // way from that surah's count.
        surahNumber = new Random(seed).nextInt(114) + 1;
        seed = rightNow.getTimeInMillis() / 1000L;
        ayahNumber = new Random(seed).nextInt(QuranDatabase.getAyahCount(surahNumber)) + 1;
        dailyAyah[0] = surahNumber;
        dailyAyah[1] = ayahNumber;
        // This one pair is replaced by an unseeded random pick, which can differ between starts on
        // the same day.
        if (dailyAyah[0] == 78 && dailyAyah[1] == 33) {
            surahNumber = new Random().nextInt(114) + 1;
            ayahNumber = new Random().nextInt(QuranDatabase.getAyahCount(surahNumber)) + 1;
            dailyAyah[0] = surahNumber;
            dailyAyah[1] = ayahNumber;
        }

        // Intent extras override the daily pick. The surah also becomes app.azkar.ui.AppUtils.thirdMode,
        // the surah used for audio file names and the video dialog.
        if (getIntent().hasExtra("surah")) {
            surahNumber = getIntent().getIntExtra("surah", 1);
            app.azkar.ui.AppUtils.thirdMode = surahNumber;
        }
        // The ayah extra sets both firstMode and secondMode, the last ayah playAyahAudio plays, to
        // that single ayah. The value is not capped to the surah here.
        if (getIntent().hasExtra("ayah")) {
            ayahNumber = getIntent().getIntExtra("ayah", 1);
            app.azkar.ui.AppUtils.firstMode = ayahNumber;
            app.azkar.ui.AppUtils.secondMode = ayahNumber;
        }
        // Fills the labels before the size rules below read their text.
        refreshAyahViews();
        // setup() must come before addTab when the TabHost is not hosted by a TabActivity. Tags 0
        // to 5 show the contents tab2, tab1, tab4, tab5, tab6 and tab3 in that order, so tab
        // indices differ from the layout IDs.
        tabHost.setup();
        TabHost.TabSpec TabSpecSetup = tabHost.newTabSpec("0");
        TabSpecSetup.setContent(R.id.tab2);
        TabSpecSetup.setIndicator("\u0648\u06ce\u0646\u06d5");
        tabHost.addTab(TabSpecSetup);
        TabHost.TabSpec TabSpecAyah = tabHost.newTabSpec("1");
        TabSpecAyah.setContent(R.id.tab1);
        TabSpecAyah.setIndicator("\u0695\u06d5\u0646\u06af/\u0642\u06d5\u0628\u0627\u0631\u06d5");
        tabHost.addTab(TabSpecAyah);
        TabHost.TabSpec TabSpecFont = tabHost.newTabSpec("2");
        TabSpecFont.setContent(R.id.tab4);
        TabSpecFont.setIndicator("\u0641\u06c6\u0646\u062a");
        tabHost.addTab(TabSpecFont);
        TabHost.TabSpec TabSpecShadow = tabHost.newTabSpec("3");
        TabSpecShadow.setContent(R.id.tab5);
        TabSpecShadow.setIndicator("\u0633\u06ce\u0628\u06d5\u0631");
        tabHost.addTab(TabSpecShadow);
        TabHost.TabSpec TabSpecPreset = tabHost.newTabSpec("4");
        TabSpecPreset.setContent(R.id.tab6);
        TabSpecPreset.setIndicator("\u0628\u0695\u06cc\u0646");
        tabHost.addTab(TabSpecPreset);
        TabHost.TabSpec TabSpecGeneral = tabHost.newTabSpec("5");
        TabSpecGeneral.setContent(R.id.tab3);
        TabSpecGeneral.setIndicator("\u062c\u0648\u06b5\u06d5\u06cc \u0646\u0648\u0648\u0633\u06cc\u0646");
        tabHost.addTab(TabSpecGeneral);

        // devopt adds a seventh tab at index 6 holding R.id.tab7 and shows the footer. The
        // setCurrentTab(0) call after this branch makes the first tab current in both cases.
        if (AppUtils.getBoolean("devopt", false)) {
            TabHost.TabSpec TabSpecNotes = tabHost.newTabSpec("6");
            TabSpecNotes.setContent(R.id.tab7);
            TabSpecNotes.setIndicator("\u0646\u0648\u0648\u0633\u06cc\u0646\u06cc \u0626\u0627\u06cc\u06d5\u062a");
            viewBinding.footer.setVisibility(View.VISIBLE);
            tabHost.addTab(TabSpecNotes);
            tabHost.setCurrentTab(6);
        } else {
            viewBinding.footer.setVisibility(View.GONE);
        }
        tabHost.setCurrentTab(0);

        // Each label gets its own drag listener bound to this activity, and hideImage gets a
        // separate ImageDragListener.
        ayahLabel.setOnTouchListener(new ImageTouchDragListener(this, ayahLabel));
        tafseerLabel.setOnTouchListener(new ImageTouchDragListener(this, tafseerLabel));
        whatAyahLabel.setOnTouchListener(new ImageTouchDragListener(this, whatAyahLabel));
        hideImage.setOnTouchListener(new ImageDragListener(this));

        cAyah.setOnColorChangeListener(new TextColorListener());
        cTafseer.setOnColorChangeListener(new TextColorListener2());
        cImage.setOnColorChangeListener(new BackgroundColorListener(this));
        // An app.text.AppUtils instance serves as the ayah size listener. The starting size is 22,
        // but the custom and short-text rules below may override it.
        ayahSizeBar.setOnSeekChangeListener(new app.text.AppUtils());
        ayahSizeBar.setProgress(22);
        tafseerSizeBar.setOnSeekChangeListener(new TafseerSizeSeekListener());
        tafseerSizeBar.setProgress(14);
        // A tafseer under 10 characters gets max 200 and progress 100 instead of 14.
        if (tafseerLabel.getText().toString().length() < 10) {
            tafseerSizeBar.setMax(200);
            tafseerSizeBar.setProgress(100);
        }
        imageAlphaBar.setOnSeekChangeListener(new AlphaSeekListener(this));
        imageAlphaBar.setProgress(40);
        // The ayah margin bar uses LayoutMarginSeekListener and the tafseer margin bar uses
        // AyahLayoutListener; both start at 30.
        ayahMarginBar.setOnSeekChangeListener(new LayoutMarginSeekListener());
        tafseerMarginBar.setOnSeekChangeListener(new AyahLayoutListener());
        ayahMarginBar.setProgress(30);
        tafseerMarginBar.setProgress(30);

        // One AyahItemBinder2 serves both font lists. Each list copies a font map's values into a
        // new ArrayList in the map's iteration order, uses layout_last_read rows in a linear
        // horizontal layout, and shows layout_empty when empty.
        AyahItemBinder2 ayahItemBinder = new AyahItemBinder2();
        FrogoSingleRv<FontEntry> kurdishFontAdapter = kurdishFontList.injector();
        kurdishFontAdapter.addCustomView(R.layout.layout_last_read);
        kurdishFontAdapter.addData(new ArrayList<FontEntry>(AppUtils.tafseerFonts.values()));
        kurdishFontAdapter.createLayoutLinearHorizontal(true);
        kurdishFontAdapter.addEmptyView(R.layout.layout_empty);
        kurdishFontAdapter.addCallback(ayahItemBinder);
        kurdishFontAdapter.build();
        FrogoSingleRv<FontEntry> arabicFontAdapter = arabicFontList.injector();
        arabicFontAdapter.addCustomView(R.layout.layout_last_read);
        arabicFontAdapter.addData(new ArrayList<FontEntry>(AppUtils.quranFonts.values()));
        arabicFontAdapter.createLayoutLinearHorizontal(true);
        arabicFontAdapter.addEmptyView(R.layout.layout_empty);
        arabicFontAdapter.addCallback(ayahItemBinder);
        arabicFontAdapter.build();
        // The shadow bars get their listeners and then start at radius 0 with offsets 5 and 5. At
        // radius 0 no shadow is drawn until the radius is raised.
        shadowXBar.setOnSeekChangeListener(new ImageFromAyahSeekListener(this));
        shadowYBar.setOnSeekChangeListener(new ImageFromAyahSeekListenerTwo(this));
        shadowRadiusBar.setOnSeekChangeListener(new ImageFromAyahSeekListenerThree(this));
        cShadow.setOnColorChangeListener(new ColorPickListener(this));
        shadowRadiusBar.setProgress(0);
        shadowYBar.setProgress(5);
        shadowXBar.setProgress(5);

        ArrayList<BackgroundImage> images = AppUtils.backgroundImages;
        // The background list is loaded only when it is empty.
        if (images.size() < 1) {
            AppUtils.loadBackgroundImages();
        }
        ImageItemBinder imageItemBinder = new ImageItemBinder();
        FrogoSingleRv<BackgroundImage> imageAdapter = imageList.injector();
        imageAdapter.addCustomView(R.layout.layout_background_images);
        imageAdapter.addData(images);
        imageAdapter.createLayoutLinearHorizontal(true);
        imageAdapter.addEmptyView(R.layout.layout_empty);
        imageAdapter.addCallback(imageItemBinder);
        imageAdapter.build();

        // The custom_* extras replace the verse, the tafseer or the title chosen above. Text from
        // a zikr source gets the adobe_arabic font and size 30.
        try {
            if (getIntent().hasExtra("custom_arabic")) {
                setAyahAndTafseerText(AppUtils.localizeDigits(getIntent().getStringExtra("custom_arabic")), null);
            }
            if (getIntent().hasExtra("custom_kurdish")) {
                setAyahAndTafseerText(null, getIntent().getStringExtra("custom_kurdish"));
            }
            if (getIntent().hasExtra("custom_arabic_what")) {
                whatAyahLabel.setText(AppUtils.localizeDigits(getIntent().getStringExtra("custom_arabic_what")));
            }
            // bahij_regular is applied only when this extra is present and false; a missing extra
            // defaults to true.
            if (getIntent().hasExtra("custom_arabic_what_arabic") && !getIntent().getBooleanExtra("custom_arabic_what_arabic", true)) {
                whatAyahLabel.setTypeface(ResourcesCompat.getFont(AppUtils.context, R.font.bahij_regular));
            }
            if (getIntent().hasExtra("custom_is_from_zikr") && getIntent().getBooleanExtra("custom_is_from_zikr", true)) {
                ayahLabel.setTypeface(ResourcesCompat.getFont(AppUtils.context, R.font.adobe_arabic));
                ayahSizeBar.setProgress(30);
            }

            // shorter texts get a larger size range
            if (AppUtils.normalizeText(ayahLabel.getText().toString()).length() <= 10) {
                // Rules on normalized length: 10 or less gives max 200 and progress 70, 11 to 14
                // gives 175 and 60, and 15 to 19 gives 150 and 40. At 20 or more the earlier size
                // stays. For example, 12 characters ends at 60, even after the zikr size of 30.
                ayahSizeBar.setMax(200);
                ayahSizeBar.setProgress(70);
            } else if (AppUtils.normalizeText(ayahLabel.getText().toString()).length() < 15) {
                ayahSizeBar.setMax(175);
                ayahSizeBar.setProgress(60);
            } else if (AppUtils.normalizeText(ayahLabel.getText().toString()).length() < 20) {
                ayahSizeBar.setMax(150);
                ayahSizeBar.setProgress(40);
            }

            // Applies only to custom Arabic text. Under 15 characters widens the tafseer margin
            // range to 200 with progress 30. A text that normalizes to exactly the one fixed word
            // switches to al_qalam at size 170.
            if (getIntent().hasExtra("custom_arabic")) {
                if (AppUtils.normalizeText(ayahLabel.getText().toString()).length() < 15) {
                    tafseerMarginBar.setMax(200);
                    tafseerMarginBar.setProgress(30);
                }
                if (AppUtils.normalizeText(ayahLabel.getText().toString()).equals("\u0627\u0644\u0644\u0647")) {
                    ayahLabel.setTypeface(ResourcesCompat.getFont(AppUtils.context, R.font.al_qalam));
                    ayahSizeBar.setProgress(170);
                }
            }
        } catch (Exception error) {
            // A failure in this optional styling is logged, and the screen still opens.
            ErrorLogger.log(error);
        }

        String image = null;
        // AppUtils.backgroundImages must be non-empty here: nextInt(0) throws, and a list whose
        // drawableName values are all null never ends the loop.
        while (image == null) {
            Random random = new Random();
            ArrayList<BackgroundImage> images1 = AppUtils.backgroundImages;
            int index = random.nextInt(images1.size());
            image = images1.get(index).drawableName;
        }
        try {
            int imageId = AppUtils.getResourceId("drawable", AppUtils.localizeDigits(image));
            // A result of 0 is treated as not found and falls back to background_image_01, as does
            // any exception.
            if (imageId != 0) {
                backgroundImage.setImageResource(imageId);
            } else {
                backgroundImage.setImageResource(R.drawable.background_image_01);
            }
        } catch (Exception error) {
            backgroundImage.setImageResource(R.drawable.background_image_01);
            ErrorLogger.log(error);
            app.azkar.ui.AppUtils.showErrorMessage("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627\n" + error.getLocalizedMessage());
        }
        verticalLockBox = (CheckBox) findViewById(R.id.chkVertical);
        horizontalLockBox = (CheckBox) findViewById(R.id.chkHorizontal);
        // Checking a lock box shows ic_unlock and unchecking it shows ic_lock, both placed on the
        // left.
        verticalLockBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    AppUtils.setLockIcon(R.drawable.ic_unlock, "left", verticalLockBox);
                } else {
                    AppUtils.setLockIcon(R.drawable.ic_lock, "left", verticalLockBox);
                }
            }
        });
        horizontalLockBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    AppUtils.setLockIcon(R.drawable.ic_unlock, "left", horizontalLockBox);
                } else {
                    AppUtils.setLockIcon(R.drawable.ic_lock, "left", horizontalLockBox);
                }
            }
        });
        // Copies the final label text into the edit fields after every intent override has been
        // applied.
        syncTextFields();
        ((Activity) AppUtils.context).runOnUiThread(new ImageFromAyahIntentSetup());
        ((Activity) AppUtils.context).runOnUiThread(new ImageFromAyahButtonsUpdater());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // UpdateCheckTask runs after a delay of 1500 and acts only while isActivityVisible, which
        // onResume sets.
        AppUtils.runDelayed(1500, new UpdateCheckTask());
        // Back press order: audio that is playing or looping is stopped first. Otherwise a
        // pushed-down panel closes the screen and a shown panel is slid away, so two presses leave
        // from the open panel.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // && binds tighter than ||, so this reads as (player exists and is playing) or
                // firstFlag.
                if (mediaPlayer != null && mediaPlayer.isPlaying() || app.azkar.ui.AppUtils.firstFlag) {
                    stopAudio();
                } else {
                    if (tabsLayout.getTranslationY() > 0) {
                        finish();
                    } else {
                        hideTabs(null);
                    }
                }
            }
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ayah_image, menu);
        // The check mark mirrors the stored preference and defaults to unchecked.
        menu.findItem(R.id.menu_ayah_number).setChecked(AppUtils.getBoolean("show_ayah_number_in_ayah", false));
        Menu submenu = menu.findItem(R.id.submenu).getSubMenu();
        // Adds one submenu item per translation, with item ID index + 1 and order 3. Choosing an
        // item sets tafseerType to its table, shows its trimmed text for the current ayah and
        // copies it to the edit fields.
        for (int index = 0; index < QuranDatabase.translations.size(); index++) {
            // A final copy of the loop index lets the anonymous listener read it.
            final int recordIndex = index;
            submenu.add(0, index + 1, 3, QuranDatabase.translations.get(index).name).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    tafseerType = QuranDatabase.translations.get(recordIndex).table;
                    setAyahAndTafseerText(null, QuranDatabase.getVerseText(QuranDatabase.translations.get(recordIndex), surahNumber, ayahNumber, false).trim());
                    syncTextFields();
                    return true;
                }
            });
        }
        // Without the isQuran extra the Quran-only actions are hidden: random ayah, video, batch
        // share, ayah number and the translation submenu.
        if (!getIntent().hasExtra("isQuran")) {
            menu.findItem(R.id.menu_generate_surah_ayah).setVisible(false);
            menu.findItem(R.id.menu_video).setVisible(false);
            menu.findItem(R.id.menu_share_batch).setVisible(false);
            menu.findItem(R.id.menu_ayah_number).setVisible(false);
            menu.findItem(R.id.submenu).setVisible(false);
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Sets the flag that playAyahAudio checks at each step, so a running loop ends. stopAudio
        // runs here only if the player is currently playing.
        app.azkar.ui.AppUtils.secondFlag = true;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                stopAudio();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_video: {
                final Dialog videoDialog = new Dialog(AppUtils.context, R.style.alert_fullscreen);
                videoDialog.setContentView(R.layout.show_video_setup);
                // The dialog opens at the shown ayah; the extras set these only for the ayah sheet.
                app.azkar.ui.AppUtils.thirdMode = surahNumber;
                app.azkar.ui.AppUtils.firstMode = app.azkar.ui.AppUtils.secondMode = ayahNumber;
                // The three counters are reset to zero on every opening of the dialog.
                app.azkar.ui.AppUtils.firstCounter = 0;
                app.azkar.ui.AppUtils.secondCounter = 0;
                app.azkar.ui.AppUtils.thirdCounter = 0;
                View view = videoDialog.findViewById(R.id.btnClose);
                View startButton = videoDialog.findViewById(R.id.btnStartVideo);
                final View expandIcon = videoDialog.findViewById(R.id.imgArrow);
                final View warningCard = videoDialog.findViewById(R.id.cardWarning);
                final View warningText = videoDialog.findViewById(R.id.tvWarning);
                videoDialog.findViewById(R.id.tvBeta).setOnClickListener(new ShowWarningClickListener());
                // Counts openings in a preference and reads the value back after the increment.
                // After more than 20 the warning card is hidden, so the 21st opening is the first
                // without it.
                AppUtils.savePreference(AppUtils.getIntPreference(0, "number_of_times_video_dialog_opened") + 1, "number_of_times_video_dialog_opened");
                if (AppUtils.getIntPreference(0, "number_of_times_video_dialog_opened") > 20) {
                    warningCard.setVisibility(View.GONE);
                }
                warningCard.setOnClickListener(new ExpandToggleListener(warningText, expandIcon));
                // The warning starts expanded, with the arrow turned 180, while
                // show_ayah_to_video_is_experimental is true or unset.
                if (AppUtils.getBoolean("show_ayah_to_video_is_experimental", true) == true) {
                    expandIcon.setRotation(180);
                    warningText.setVisibility(View.VISIBLE);
                } else {
                    expandIcon.setRotation(0);
                    warningText.setVisibility(View.GONE);
                }
                startButton.setOnClickListener(new CaptureImageClickListener(this, videoDialog));
                view.setOnClickListener(new DialogCloseListener(videoDialog));
                Spinner surahSpinner = (Spinner) videoDialog.findViewById(R.id.spSurah);
                final Spinner qariList = (Spinner) videoDialog.findViewById(R.id.spQari);
                final Spinner tafseerList = (Spinner) videoDialog.findViewById(R.id.spTafseer);
                ArrayList<SurahInfo> surahsList = QuranDatabase.getAllSurahs();
                ArrayList<String> surahNames = new ArrayList();
                for (int index = 0; index < surahsList.size(); index++) {
                    // Names are numbered from 1 by list position, in localized digits.
                    surahNames.add(AppUtils.localizeDigits(Integer.valueOf(index + 1)) + ". " + surahsList.get(index).name);
                }
                surahSpinner.setAdapter(new ArrayAdapter(AppUtils.context, android.R.layout.simple_list_item_1, surahNames));
                // The spinner is 0-based, so surah n sits at position n - 1. thirdMode was set to
                // the shown surah above.
                surahSpinner.setSelection(app.azkar.ui.AppUtils.thirdMode - 1);

                final ArrayList<Note> reciterOptions = QuranDatabase.getAudioList();
                // Walking backwards lets remove(index) run without skipping the element that
                // shifts into the freed slot. Entries whose name holds the fixed phrase, or whose
                // value contains Gapless, are dropped.
                for (int index = reciterOptions.size() - 1; index >= 0; index--) {
                    if (reciterOptions.get(index).name.contains("\u0628\u06ce \u0628\u0686\u0695\u0627\u0646") || reciterOptions.get(index).value.contains("Gapless")) {
                        reciterOptions.remove(index);
                    }
                }
                ArrayList<String> reciterNames = new ArrayList();
                // When firstText is null or empty, it is filled from the selected qari, with
                // secondText from that qari's audio URL. If that qari is single-audio, firstText
                // gets a fixed fallback name and secondText a string decoded by
                // AppUtils.decodeString.
                if ((app.azkar.ui.AppUtils.firstText == null || app.azkar.ui.AppUtils.firstText.isEmpty()) && !QuranDatabase.isSingleAudio(QuranDatabase.getSelectedQari())) {
                    app.azkar.ui.AppUtils.firstText = QuranDatabase.getEnglishName(QuranDatabase.getSelectedQari());
                    app.azkar.ui.AppUtils.secondText = QuranDatabase.getAudioUrl(QuranDatabase.getSelectedQari());
                } else if (app.azkar.ui.AppUtils.firstText == null || app.azkar.ui.AppUtils.firstText.isEmpty()) {
                    app.azkar.ui.AppUtils.secondText = AppUtils.decodeString(new int[]{104, 116, 116, 112, 115, 58, 47, 47, 103, 105, 116, 104, 117, 98, 46, 99, 111, 109, 47, 72, 52, 122, 104, 52, 110, 47, 84, 97, 102, 115, 101, 101, 114, 105, 78, 111, 111, 114, 47, 114, 97, 119, 47, 102, 105, 108, 101, 115, 47, 109, 112, 51, 47, 72, 97, 110, 100, 114, 101, 110, 95, 65, 98, 100, 117, 108, 114, 97, 104, 109, 97, 110, 47}, 0);
                    app.azkar.ui.AppUtils.firstText = "Example Reciter (Saad Al Ghamadi)";
                }
                // The selection stays at 0, the first entry, when firstText matches no value. If
                // several values match, the last one wins.
                int selectedReciter = 0;
                for (int index = 0; index < reciterOptions.size(); index++) {
                    reciterNames.add(reciterOptions.get(index).name);
                    if (app.azkar.ui.AppUtils.firstText != null && app.azkar.ui.AppUtils.firstText.equals(reciterOptions.get(index).value)) {
                        selectedReciter = reciterNames.size() - 1;
                    }
                }
                qariList.setAdapter(new ArrayAdapter(AppUtils.context, android.R.layout.simple_list_item_1, reciterNames));
                qariList.setSelection(selectedReciter);
                qariList.setOnItemSelectedListener(new PairSpinnerListener(reciterOptions));
                // LinkedHashMap keeps insertion order, so the spinner lists puxta first, then the
                // translations, then none, asan, raman and sanahi. A repeated key keeps its first
                // position but takes the later value.
                LinkedHashMap<String, String> tafseerOptions = new LinkedHashMap();
                tafseerOptions.put("\u067e\u0648\u062e\u062a\u06d5", "puxta");
                for (int index = 0; index < QuranDatabase.translations.size(); index++) {
                    tafseerOptions.put(QuranDatabase.translations.get(index).name, QuranDatabase.translations.get(index).table);
                }
                tafseerOptions.put("\u0628\u06ce \u062a\u06d5\u0641\u0633\u06cc\u0631", "none");
                tafseerOptions.put("\u0626\u0627\u0633\u0627\u0646", "asan");
                tafseerOptions.put("\u0695\u0627\u0645\u0627\u0646", "raman");
                tafseerOptions.put("\u0633\u06d5\u0646\u0627\u0647\u06cc", "sanahi");
                ArrayList<String> tafseerNames = new ArrayList(tafseerOptions.keySet());
                tafseerList.setAdapter(new ArrayAdapter(AppUtils.context, android.R.layout.simple_list_item_1, tafseerNames));
                // app.azkar.ui.AppUtils.fourthCounter is used as the spinner index, so it must be below the
                // number of tafseer options.
                tafseerList.setSelection(app.azkar.ui.AppUtils.fourthCounter);
                tafseerList.setOnItemSelectedListener(new SpinnerSelectionListener(tafseerOptions, tafseerList));
                TextView selectedStart = (TextView) videoDialog.findViewById(R.id.txtStart);
                TextView selectedEnd = (TextView) videoDialog.findViewById(R.id.txtEnd);
                final CrystalRangeSeekbar rangeBar = (CrystalRangeSeekbar) videoDialog.findViewById(R.id.range);
                // The maximum is the ayah count of the chosen surah, read from the 0-based surahs
                // list.
                rangeBar.setMaxValue(surahsList.get(app.azkar.ui.AppUtils.thirdMode - 1).ayahCount);
                // Both thumbs start on the shown ayah, so the initial range covers one ayah. When
                // ayahNumber is 0 the defaults are left in place.
                int initialAyah = ayahNumber;
                if (initialAyah != 0) {
                    float initialValue = initialAyah;
                    rangeBar.setMaxStartValue(initialValue);
                    rangeBar.setMinStartValue(initialValue);
                }
                rangeBar.apply();
                rangeBar.setOnRangeSeekbarChangeListener(new SeekBarValueListener(rangeBar, selectedStart, selectedEnd));
                surahSpinner.setOnItemSelectedListener(new ItemSelectedListener(rangeBar, surahsList, selectedStart, selectedEnd));
                // The two labels show the range as applied, in localized digits.
                selectedStart.setText(AppUtils.localizeDigits(rangeBar.getSelectedMinValue().toString()));
                selectedEnd.setText(AppUtils.localizeDigits(rangeBar.getSelectedMaxValue().toString()));
                videoDialog.show();
                return true;
            }
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_share:
                // Share passes true for both flags of applyBackgroundColor.
                applyBackgroundMode(true);
                return true;
            case R.id.menu_generate_surah_ayah:
                // Draws an unseeded random surah and ayah in the same ranges as the daily pick.
                surahNumber = new Random().nextInt(114) + 1;
                ayahNumber = new Random().nextInt(QuranDatabase.getAyahCount(surahNumber)) + 1;
                refreshAyahViews();
                syncTextFields();
                syncTextFields();
                return true;
            case R.id.menu_share_batch: {
                // Copies the current position into locals before the dialog is built.
                int surah = surahNumber;
                int ayah = ayahNumber;
                final Dialog batchDialog = new Dialog(this, R.style.alert_fullscreen);
                batchDialog.setContentView(R.layout.show_batch_share_ayah);
                final CrystalRangeSeekbar rangeBar = (CrystalRangeSeekbar) batchDialog.findViewById(R.id.rangeAyah);
                TextView selectedStart = (TextView) batchDialog.findViewById(R.id.txtStart);
                TextView surahNameView = (TextView) batchDialog.findViewById(R.id.tvSurahName);
                TextView selectedEnd = (TextView) batchDialog.findViewById(R.id.txtEnd);
                View shareButton = batchDialog.findViewById(R.id.btnBatchShare);
                View view2 = batchDialog.findViewById(R.id.btnClose);
                ((ImageView) view2).setOnClickListener(new DismissDialogClickListener(batchDialog));
                surahNameView.setText("\u0633\u0648\u0631\u0629 " + QuranDatabase.getSurahArabicName(surah));
                int maxAyahs = QuranDatabase.getAyahCount(surah);
                try {
                    selectedStart.setText(ayah + "");
                    selectedEnd.setText(ayah + "");
                    rangeBar.setMaxValue(maxAyahs);
                    float startValue = ayah;
                    rangeBar.setMaxStartValue(startValue);
                    // The start thumb is placed 0.4 below the ayah; ayah 5 starts the range at 4.6
                    // to 5.
                    rangeBar.setMinStartValue(startValue - 0.4F);
                    rangeBar.apply();
                } catch (Exception error) {
                    ErrorLogger.log(error);
                }
                rangeBar.setOnRangeSeekbarChangeListener(new DualValueTextListener(selectedStart, selectedEnd));
                shareButton.setOnClickListener(new AyahRangeExportClickListener(rangeBar, batchDialog));
                WindowManager.LayoutParams layoutParams = batchDialog.getWindow().getAttributes();
                // Gravity 80 is Gravity.BOTTOM (0x50), so the sheet sits at the bottom. It slides
                // in only when is_animation_enabled is true or unset.
                layoutParams.gravity = 80;
                if (AppUtils.getBoolean("is_animation_enabled", true) == true) {
                    layoutParams.windowAnimations = R.style.enterFromBottom;
                }
                batchDialog.show();
                return true;
            }
            case R.id.menu_preview:
                // Preview only toggles the settings panel.
                hideTabs(null);
                return true;
            case R.id.menu_ayah_number:
                // Flips the stored preference and mirrors it in the check mark. The labels are
                // then rebuilt so the number moves between the title and the verse, and the result
                // is copied to the edit fields.
                AppUtils.savePreference(!AppUtils.getBoolean("show_ayah_number_in_ayah", false), "show_ayah_number_in_ayah");
                item.setChecked(AppUtils.getBoolean("show_ayah_number_in_ayah", false));
                refreshAyahViews();
                updateTafseerText();
                syncTextFields();
                return true;
            case R.id.menu_asan:
                // Each fixed tafseer item sets tafseerType and replaces only the tafseer label
                // with the trimmed text. The none item below clears the label directly instead of
                // posting.
                tafseerType = "asan";
                setAyahAndTafseerText(null, QuranDatabase.getAsanTranslation(surahNumber, ayahNumber).trim());
                syncTextFields();
                return true;
            case R.id.menu_puxta:
                tafseerType = "puxta";
                setAyahAndTafseerText(null, QuranDatabase.getPuxtaTranslation(surahNumber, ayahNumber).trim());
                syncTextFields();
                return true;
            case R.id.menu_raman:
                tafseerType = "raman";
                setAyahAndTafseerText(null, QuranDatabase.getRamanTranslation(surahNumber, ayahNumber).trim());
                syncTextFields();
                return true;
            case R.id.menu_sanahi:
                tafseerType = "sanahi";
                setAyahAndTafseerText(null, QuranDatabase.getSanahiTranslation(surahNumber, ayahNumber).trim());
                syncTextFields();
                return true;
            case R.id.menu_nothing:
                tafseerType = "none";
                tafseerLabel.setText("");
                syncTextFields();
                return true;
            default:
                // Returning false leaves other items to the framework.
                return false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Points the static helpers back at this activity every time it returns to the foreground.
        AppUtils.context = this;
        isActivityVisible = true;
        // The tutorial is scheduled after a delay of 1000 on every resume until TutorialListener
        // stores false at the end of the sequence.
        if (AppUtils.getBoolean("taptarget_show_ayah_to_image_show", true)) {
            AppUtils.runDelayed(1000, new TutorialTask(this));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cleared in onStop, so isActivityVisible stays true while the screen is only partly
        // covered.
        isActivityVisible = false;
    }
}
