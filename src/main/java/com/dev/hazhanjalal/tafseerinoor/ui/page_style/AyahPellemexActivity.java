/*
 * Shows the 604 mushaf page images in a horizontal list that snaps to one page at a time. It also
 * shows a page and juz header and the bookmark state, has a full-screen mode, and offers menu
 * actions for jumping, tafseer, audio, bookmarks and colour settings. onCreate checks the inflated
 * layout and stores this activity and its views in static fields. It then reads the surah, ayah
 * and page from the intent, builds the list with PageBinder and PageScrollListener, scrolls to
 * selectedPage and resolves the page colours. The static helpers work on those shared statics, so
 * they rely on onCreate having set binding, tvPageNumber, instance, menu and the colours.
 * AppUtils.context is pointed at this activity in onCreate and onResume, because colour lookups,
 * titles and dialogs here resolve through it.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.page_style;

import app.model.Highlight;
import app.model.ColorOption;
import app.model.IconCache;

import app.cloud.QuranDatabase;

import app.binding.ListWithIconBinding;

import app.ui.NavigationHelper;
import app.ui.AudioPlayer;
import app.ui.DialogCloseClickListener;
import app.ui.ScrollPositionListener2;
import app.ui.HighlightPagesToggleListener;
import app.ui.VerseViewHolderBinder;
import app.ui.PellemexDismissListener;

import app.popup.AppUtils;



import app.pellemex.PageBinder;
import app.pellemex.PageScrollListener;
import app.pellemex.PageHighlightLoader;
import app.pellemex.PellemexTapTargetListener;

import app.ayah.AyahItem;


import app.callback.Callback;

import com.frogobox.recycler.core.FrogoSingleRv;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import logging.ErrorLogger;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import androidx.recyclerview.widget.PagerSnapHelper;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.github.chrisbanes.photoview.PhotoView;
import com.noor.tafseer.mod.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Pellemex page viewer. Nearly all of its state is static and shared with the listener and helper
 * classes it references. Static fields outlive any one activity, so onCreate clears highlights and
 * reloads the selection from its intent every time.
 */
public class AyahPellemexActivity extends AppCompatActivity {

    /**
     * True only between onResume and onPause; it is public static so other code can read whether
     * the viewer is in the foreground.
     */
    public static boolean isResumed = false;



    /**
     * Rectangles that highlightBitmap paints over page images. Because the list is static,
     * onCreate and onDestroy both clear it so no highlight carries over to a later opening.
     */
    public static ArrayList<Highlight> highlights = new ArrayList<>();
    /**
     * Resolved in onCreate from the stored setting, falling back to white at night and black by
     * day when the stored value is transparent; updateBookmarkIcon restores the page number to
     * this colour.
     */
    public static int textColor;
    /**
     * Resolved in onCreate like textColor; applyImageFilter uses it as the MULTIPLY colour for the
     * tajweed pellemex.
     */
    public static int backgroundColor;
    /**
     * When true, applyImageFilter inverts the page image; onCreate forces it true for the night
     * default background and false for the day default.
     */
    public static boolean invertImage;
    public static TextView tvPageNumber;
    public static LinearLayout mainLayout;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why updateBookmarkIcon checks it before
     * touching the bookmark item.
     */
    public static Menu menu;
    public static ListWithIconBinding binding;
    /**
     * The most recently created activity; toggleFullScreen reaches the action bar and window
     * through it.
     */
    public static AyahPellemexActivity instance;
    /**
     * One IconCache per page, holding pages 1 to 604 in order, so list position equals page minus
     * 1. It is static and final, so it is reused across openings and rebuilt only when its size is
     * not 604.
     */
    public static final ArrayList<IconCache> pageIcons = new ArrayList<>();
    public static final Class<PhotoView> photoViewClass = PhotoView.class;
    /**
     * The PageBinder that onCreate passes to the list adapter as its callback.
     */
    public static PageBinder adapter;
    /**
     * One-based page number; list positions use selectedPage - 1, and updatePageTitle clamps it to
     * 1..604.
     */
    public static int selectedPage = 1;
    public static int selectedSurah = 1;
    /**
     * Zero means no ayah was given; the jump menu action then falls back to ayah 1.
     */
    public static int selectedAyah = 0;
    /**
     * Tracks the state that toggleFullScreen flips; the back handler leaves full-screen before it
     * finishes the activity.
     */
    public static boolean fullScreen = false;
    public static final RectF tempRect = new RectF();

    /**
     * The drawable must already be set, so callers set the image first. For the tajweed pellemex the
     * old filter is cleared and then one filter is applied: inversion, or MULTIPLY by
     * backgroundColor. MULTIPLY turns white into the background colour and leaves black as black.
     * For other mushafs nothing is cleared, and a filter is applied only when invertImage is true.
     */
    public static void applyImageFilter(PhotoView imageView) {
        // Reads the drawable that the image was just given, so callers must set the image before
        // calling this.
        Drawable d = photoViewClass.cast(imageView).getDrawable();
        if (QuranDatabase.isTajweedPellemex()) {
            d.clearColorFilter();
            if (invertImage) {
                d.setColorFilter(new ColorMatrixColorFilter(AppUtils.invertMatrix));
            } else {
                d.setColorFilter(backgroundColor, PorterDuff.Mode.MULTIPLY);
            }
        } else {
            if (invertImage)
                d.setColorFilter(new ColorMatrixColorFilter(AppUtils.invertMatrix));
        }
        // Sets the drawable, now carrying its filter, back on the same view.
        photoViewClass.cast(imageView).setImageDrawable(d);
    }

    /**
     * Checks QuranDatabase.isBookmarked(selectedPage, 0). A bookmarked page gets a red page
     * number, the visible bookmark image and the flat menu icon; any other page gets textColor,
     * the hidden image and the border icon. It needs tvPageNumber and binding from onCreate, and
     * it is run again 250 ms after each resume by UpdateBookmarkTask.
     */
    public static void updateBookmarkIcon() {
        if (QuranDatabase.isBookmarked(selectedPage, 0)) {
            tvPageNumber.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen));
            binding.icon.setVisibility(View.VISIBLE);
            if (menu != null)
                menu.findItem(R.id.menu_bookmark_book).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_bookmark_flat));
        } else {
            tvPageNumber.setTextColor(textColor);
            // INVISIBLE rather than GONE keeps the image's layout space, so the header does not
            // reflow when the bookmark state changes.
            binding.icon.setVisibility(View.INVISIBLE);
            if (menu != null)
                menu.findItem(R.id.menu_bookmark_book).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_bookmark_border));
        }
    }

    /**
     * Clamps selectedPage and writes it back, then updates the bookmark state and the header text.
     * The title becomes the surah name of the page's first verse, set through AppUtils.context,
     * which therefore must be an Activity.
     */
    public static void updatePageTitle() {
        // the pellemex has 604 pages
        if (selectedPage < 1)
            selectedPage = 1;
        // Pages outside the range are corrected in place, for example 0 becomes 1 and 700 becomes
        // 604, so later position math stays inside the list.
        if (selectedPage > 604)
            selectedPage = 604;
        updateBookmarkIcon();
        // The value from QuranDatabase.clampZoom is used as the juz number and is clamped to 1..30
        // before display.
        int juz = QuranDatabase.clampZoom(selectedPage);
        if (juz < 1)
            juz = 1;
        if (juz > 30)
            juz = 30;
        // The header shows the page number, a fixed label and then the juz number.
        tvPageNumber.setText(String.format("%s - \u062c\u0632\u0621 %s", selectedPage, juz));
        ((Activity) AppUtils.context).setTitle(QuranDatabase.getSurahArabicName(((AyahItem) QuranDatabase.getPageVerses(selectedPage, false).get(0)).surah));
    }

    /**
     * Entering full-screen hides the action bar, swaps FORCE_NOT_FULLSCREEN for FULLSCREEN and
     * shows an info message; leaving does the reverse. Each branch clears one flag before adding
     * the other, so the two are never set together.
     */
    public static void toggleFullScreen() {
        if (!fullScreen) {
            instance.getSupportActionBar().hide();
            instance.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            instance.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            app.azkar.ui.AppUtils.showInfoMessage("\u06af\u06d5\u0695\u0627\u0646\u06d5\u0648\u06d5 \u0628\u06a9\u06d5 \u0628\u06c6 \u062f\u06d5\u0631\u0686\u0648\u0648\u0646 \u0644\u06d5 \u067e\u0695\u0627\u0648\u067e\u0695\u0628\u0648\u0648\u0646");
        } else {
            instance.getSupportActionBar().show();
            instance.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            instance.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        // The flag flips only after the window has changed, so each branch tests the state from
        // before the toggle.
        fullScreen = !fullScreen;
    }

    /**
     * Returns null for a null input. Otherwise it returns a mutable ARGB_8888 copy with every
     * highlight rectangle painted over it, and the caller's bitmap is left unchanged.
     */
    public static Bitmap highlightBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        try {
            if (highlights != null && highlights.size() > 0) {
                for (Highlight highlight : highlights) {
                    RectF rectF = new RectF(highlight.minX, highlight.minY, highlight.maxX, highlight.maxY);
                    // A page value of 0 or -1 draws green; any other value is used directly as the
                    // paint colour.
                    if (highlight.page == 0 || highlight.page == -1) {
                        paint.setColor(Color.GREEN);
                    } else {
                        paint.setColor(highlight.page);
                    }
                    // Set after the colour so that it overrides the colour's own alpha: every
                    // rectangle is drawn at 50/255, about 20% opacity.
                    paint.setAlpha(50);
                    canvas.drawRect(rectF, paint);
                }
            }
        } catch (Exception e) {
        }
        return newBitmap;
    }

    /**
     * With clearIcons true, the current position is rebound first. Either way the list then
     * scrolls to selectedPage - 1; for example, page 3 goes to position 2.
     */
    public static void refreshPage(boolean clearIcons) {
        if (clearIcons) {
            binding.list.getAdapter().notifyItemChanged(selectedPage - 1);
        }
        AppUtils.scrollToPage(selectedPage - 1, binding.list, pageIcons, false, false);
    }

    /**
     * A null bitmap is ignored and the current image stays. The bitmap is set before
     * applyImageFilter because the filter works on the view's current drawable.
     */
    public static void setPageBitmap(PhotoView imageView, Bitmap bitmap) {
        if (bitmap != null) {
            photoViewClass.cast(imageView).setImageBitmap(bitmap);
            applyImageFilter(imageView);
        }
    }

    /**
     * Hides the given view and stores false under isFirstBookOpen.
     */
    public void hideFirstInfo(View view) {
        view.setVisibility(View.GONE);
        AppUtils.setBooleanSetting(false, "isFirstBookOpen");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int missingId;
        // Inflated without a parent; the required views are then looked up one after another.
        // Whenever one is missing, its id goes into missingId and control drops to the throw at
        // the end.
        View inflate = getLayoutInflater().inflate(R.layout.activity_ayah_pellemex, null, false);
        int i = R.id.frgPages;
        FrogoRecyclerView frogoRecyclerView = (FrogoRecyclerView) app.text.AppUtils.findViewInChildren(inflate, i);
        if (frogoRecyclerView != null) {
            i = R.id.imgBookmark;
            ImageView imageView = (ImageView) app.text.AppUtils.findViewInChildren(inflate, i);
            if (imageView != null) {
                i = R.id.lblNext;
                TextView textView = (TextView) app.text.AppUtils.findViewInChildren(inflate, i);
                if (textView != null) {
                    i = R.id.lblPrev;
                    TextView textView2 = (TextView) app.text.AppUtils.findViewInChildren(inflate, i);
                    if (textView2 != null) {
                        i = R.id.loFirstOpenInfo;
                        RelativeLayout relativeLayout = (RelativeLayout) app.text.AppUtils.findViewInChildren(inflate, i);
                        if (relativeLayout != null) {
                            i = R.id.mainLayout;
                            LinearLayout linearLayout = (LinearLayout) app.text.AppUtils.findViewInChildren(inflate, i);
                            if (linearLayout != null) {
                                i = R.id.tvPageNumber;
                                TextView textView3 = (TextView) app.text.AppUtils.findViewInChildren(inflate, i);
                                if (textView3 != null) {
                                    RelativeLayout root = (RelativeLayout) inflate;
                                    // Only the root, the page list and the bookmark image go into
                                    // the binding, which the static helpers use from then on.
                                    binding = new ListWithIconBinding(root, frogoRecyclerView , imageView);
                                    setContentView(root);
                                    // Set here so toggleFullScreen and the other static helpers
                                    // can reach this activity.
                                    instance = this;

                                    ((SimpleItemAnimator) binding.list.getItemAnimator())
                                            .setSupportsChangeAnimations(false);

                                    highlights.clear();


                                    // Set before the ContextCompat lookups and setTitle calls
                                    // below, which go through AppUtils.context.
                                    AppUtils.context = this;
                                    if (AppUtils.isKeepScreenOn()) {
                                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    }
                                    // The extras default to surah 1, ayah 0 and page 1. Whether
                                    // selected_surah was given also decides, in
                                    // onOptionsItemSelected, how jump and audio choose their
                                    // start.
                                    selectedSurah = getIntent().getIntExtra("selected_surah", 1);
                                    selectedAyah = getIntent().getIntExtra("selected_ayah", 0);
                                    selectedPage = getIntent().getIntExtra("selected_page", 1);
                                    // Looked up again after setContentView and stored in the
                                    // static fields that updatePageTitle and the colour code use.
                                    mainLayout = findViewById(R.id.mainLayout);
                                    tvPageNumber = findViewById(R.id.tvPageNumber);


                                    // The rebuild happens only when the count is not 604;
                                    // otherwise the list from an earlier opening is kept, with
                                    // positions 0..603 holding pages 1..604.
                                    if (pageIcons.size() == 0 || pageIcons.size() != 604) {
                                        pageIcons.clear();
                                        for (int i2 = 1; i2 <= 604; i2++) {
                                            pageIcons.add(new IconCache(i2));
                                        }
                                    }

                                    adapter = new PageBinder(this);

                                    binding.list.addOnScrollListener(new PageScrollListener(this));
                                    // The adapter gets the page list, the per-page layout and
                                    // PageBinder as the callback, with a horizontal, non-reversed
                                    // layout. PagerSnapHelper then settles each fling on a single
                                    // page.
                                    FrogoSingleRv<IconCache> listAdapter = binding.list.injector();
                                    listAdapter.addData(pageIcons);
                                    listAdapter.addCustomView(R.layout.layout_each_pellemex_page);
                                    listAdapter.addCallback(adapter);
                                    listAdapter.createLayoutLinearHorizontal(false);
                                    listAdapter.build();
                                    new PagerSnapHelper().attachToRecyclerView(binding.list);
                                    // The list's size never depends on its content, so a fixed
                                    // size is declared.
                                    binding.list.setHasFixedSize(true);


                                    binding.list.setDrawingCacheEnabled(true);
                                    binding.list.setDrawingCacheQuality(1048576);
                                    binding.list.setNestedScrollingEnabled(false);
                                    // Keeps up to three page views that have scrolled off screen,
                                    // so they can return without being rebound.
                                    binding.list.setItemViewCacheSize(3);

                                    // Scrolls to the page from the intent before the colours below
                                    // are resolved.
                                    refreshPage(false);
                                    // Shows the surah from the intent at once; updatePageTitle
                                    // below sets the title again from the page's first verse.
                                    if (getIntent().hasExtra("selected_surah")) {
                                        setTitle(QuranDatabase.getSurahArabicName(selectedSurah));
                                    }
                                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                                    // Color.TRANSPARENT is the default for both colour settings
                                    // and is read as "not chosen", which triggers the night or day
                                    // fallbacks below.
                                    textColor = AppUtils.getIntSetting(Color.TRANSPARENT, "mus_haf_color_text");
                                    backgroundColor = AppUtils.getIntSetting(Color.TRANSPARENT, "mus_haf_color_background");
                                    invertImage = AppUtils.getBooleanSetting("mus_haf_color_invert_image", false);
                                    if (textColor == Color.TRANSPARENT) {
                                        if (AppUtils.isNightMode()) {
                                            textColor = ContextCompat.getColor(AppUtils.context, R.color.white);
                                        } else {
                                            textColor = ContextCompat.getColor(AppUtils.context, R.color.black);
                                        }
                                    }
                                    // A missing background also sets invertImage, overriding the
                                    // stored invert setting: black background with inversion at
                                    // night, light yellow without inversion by day.
                                    if (backgroundColor == Color.TRANSPARENT) {
                                        if (AppUtils.isNightMode()) {
                                            backgroundColor = ContextCompat.getColor(AppUtils.context, R.color.black);
                                            invertImage = true;
                                        } else {
                                            backgroundColor = ContextCompat.getColor(AppUtils.context, R.color.page_color_yellow_light);
                                            invertImage = false;
                                        }
                                    }

                                    // Applied after the fallbacks so the header and page
                                    // background never use the transparent marker colour.
                                    tvPageNumber.setTextColor(textColor);
                                    mainLayout.setBackgroundColor(backgroundColor);
                                    // Runs after textColor is resolved because its non-bookmarked
                                    // branch colours the page number with it.
                                    updatePageTitle();
                                    // Once the list has been laid out, and only if highlighting is
                                    // enabled, PageHighlightLoader runs on a new background
                                    // thread.
                                    AppUtils.onLayoutReady(binding.list, new Callback() {
                                        @Override
                                        public final void execute() {
                                            if (AppUtils.isHighlightEnabled()) {
                                                new Thread(new PageHighlightLoader(true)).start();
                                            }
                                        }
                                    });

                                    // Back leaves full-screen first; only a second back press,
                                    // outside full-screen, finishes the activity.
                                    getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                                        @Override
                                        public final void handleOnBackPressed() {
                                            if (fullScreen) {
                                                toggleFullScreen();
                                            } else {
                                                finish();
                                            }
                                        }
                                    });
                                    // Returning here skips the throw that is reached only when a
                                    // view lookup failed.
                                    return;
                                }
                                missingId = R.id.tvPageNumber;
                            } else {
                                missingId = R.id.mainLayout;
                            }
                        } else {
                            missingId = R.id.loFirstOpenInfo;
                        }
                    } else {
                        missingId = R.id.lblPrev;
                    }
                } else {
                    missingId = R.id.lblNext;
                }
            } else {
                missingId = R.id.imgBookmark;
            }
        } else {
            missingId = R.id.frgPages;
        }
        // Reached only when a required view is missing from activity_ayah_pellemex.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Stores the menu statically so updateBookmarkIcon can swap the bookmark icon. Until this runs
     * the menu is null, and the UpdateBookmarkTask posted from onResume applies the icon later.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ayah_pellemex, menu);
        AyahPellemexActivity.menu = menu;
        return true;
    }

    /**
     * Records an event with the current time and the last page shown, then refreshes
     * MainActivity's last-read state and clears the keep-screen-on flag.
     */
    @Override
    public final void onDestroy() {
        QuranDatabase.insertEvent(System.currentTimeMillis(), selectedPage, 0, 2);
        try {
            MainActivity.updateLastReadVisibility();
            MainActivity.reloadLastRead();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
           ErrorLogger.log(e);
        }
        highlights.clear();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_jump_main:
                // When the activity was opened for a surah and is still on its starting page, the
                // dialog starts at the requested ayah, or at 1 when none was given. Otherwise it
                // starts at the first verse of the current page. For example, opened at surah 2,
                // ayah 5 on page 3: still on page 3 it gives (2, 5), and after scrolling to page 4
                // it gives page 4's first verse.
                if (getIntent().hasExtra("selected_surah") && selectedPage == getIntent().getIntExtra("selected_page", 1)) {
                    if (selectedAyah > 0) {
                        NavigationHelper.showJumpToAyahDialog(selectedSurah, selectedAyah, AppUtils.context);
                    } else {
                        NavigationHelper.showJumpToAyahDialog(selectedSurah, 1, AppUtils.context);
                    }
                } else {
                    AyahItem ayahItem = (AyahItem) QuranDatabase.getPageVerses(selectedPage, true).get(0);
                    NavigationHelper.showJumpToAyahDialog(ayahItem.surah, ayahItem.ayahNumber, AppUtils.context);
                }
                break;
            case R.id.menu_full_screen:
                toggleFullScreen();
                break;
            case R.id.menu_tafseer:
                // Opens tafseer for all verses of the current page.
                NavigationHelper.showTafseer(QuranDatabase.getPageVerses(selectedPage,
                        false));
                break;
            case R.id.menu_dark:
                // Flips the stored night setting, then refreshes the header; textColor and
                // backgroundColor keep the values resolved in onCreate.
                AppUtils.setBooleanSetting(!AppUtils.isNightMode(), "isNightEnabled");
                updatePageTitle();
                break;
            case R.id.menu_bookmark_book:
                // The message is chosen from the state before toggling: an error-style message
                // when the page was bookmarked, a success message when it was not.
                if (QuranDatabase.isBookmarked(selectedPage, 0)) {
                    app.azkar.ui.AppUtils.showErrorMessage("\u0644\u0627\u062f\u0631\u0627 \u0644\u06d5 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
                } else {
                    app.azkar.ui.AppUtils.showSuccessMessage("\u0632\u06cc\u0627\u062f\u0643\u0631\u0627 \u0628\u06c6 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
                }
                // The toggle uses AppUtils.getEventType(), and updateBookmarkIcon then reads the
                // new state.
                QuranDatabase.toggleEventForType(AppUtils.getEventType(), selectedPage, 0);
                updateBookmarkIcon();
                break;
            case R.id.menu_config:
                // Builds the full-screen colour dialog with a close button, the colour list and
                // the highlight switch.
                Dialog dialog = new Dialog(AppUtils.context, R.style.alert_fullscreen);
                dialog.setTitle("\u0695\u06ce\u0643\u062e\u0633\u062a\u0646\u06cc \u0634\u06ce\u0648\u06d5\u06cc \u0626\u0627\u06cc\u06d5\u062a");
                dialog.setContentView(R.layout.show_config_pellemex);
                ((ImageView) dialog.findViewById(R.id.btnClose)).setOnClickListener(new DialogCloseClickListener(dialog));
                FrogoRecyclerView recyclerView = dialog.findViewById(R.id.frgColors);
                recyclerView.addOnScrollListener(new ScrollPositionListener2());
                ArrayList<ColorOption> arrayList = new ArrayList<>();
                LinearLayout view = dialog.findViewById(R.id.loHighlightText);
                SwitchCompat switchCompat = dialog.findViewById(R.id.swHighlightAyah);
                // The switch mirrors isHighlightEnabled, shown with green text when on and red
                // when off; tapping the row toggles it through HighlightPagesToggleListener.
                switchCompat.setChecked(AppUtils.isHighlightEnabled());
                if (switchCompat.isChecked()) {
                    switchCompat.setText("\u0643\u0627\u0631\u0627\u06cc\u06d5");
                    switchCompat.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.colorGreenChosen));
                } else {
                    switchCompat.setText("\u0646\u0627 \u0643\u0627\u0631\u0627\u06cc\u06d5");
                    switchCompat.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen));
                }
                view.setOnClickListener(new HighlightPagesToggleListener(switchCompat));

                // Twelve options. The first six pair white with a dark colour and true, and the
                // last six pair black with a light colour and false, the same invert split that
                // onCreate applies for night and day.
                arrayList.add(new ColorOption(ContextCompat.getColor(AppUtils.context, R.color.white),
                        ContextCompat.getColor(AppUtils.context, R.color.black), true));
                arrayList.add(new ColorOption(ContextCompat.getColor(AppUtils.context, R.color.white),
                        ContextCompat.getColor(AppUtils.context, R.color.colorBackgroundLighter), true));
                arrayList.add(new ColorOption(ContextCompat.getColor(AppUtils.context, R.color.white),
                        ContextCompat.getColor(AppUtils.context, R.color.page_color_blue_dark), true));
                arrayList.add(new ColorOption(ContextCompat.getColor(AppUtils.context, R.color.white),
                        ContextCompat.getColor(AppUtils.context, R.color.page_color_green_dark), true));
                arrayList.add(new ColorOption(ContextCompat.getColor(AppUtils.context, R.color.white),
                        ContextCompat.getColor(AppUtils.context, R.color.page_color_yellow_dark), true));
                arrayList.add(new ColorOption(ContextCompat.getColor(AppUtils.context, R.color.white),
                        ContextCompat.getColor(AppUtils.context, R.color.page_color_red_dark), true));

                arrayList.add(new ColorOption(ContextCompat.getColor(AppUtils.context, R.color.black),
                        ContextCompat.getColor(AppUtils.context, R.color.white), false));
                arrayList.add(new ColorOption(ContextCompat.getColor(AppUtils.context, R.color.black),
                        ContextCompat.getColor(AppUtils.context, R.color.page_color_yellow_light), false));
                arrayList.add(new ColorOption(ContextCompat.getColor(AppUtils.context, R.color.black),
                        ContextCompat.getColor(AppUtils.context, R.color.page_color_yellow_light_2), false));
                arrayList.add(new ColorOption(ContextCompat.getColor(AppUtils.context, R.color.black),
                        ContextCompat.getColor(AppUtils.context, R.color.page_color_blue_light), false));
                arrayList.add(new ColorOption(ContextCompat.getColor(AppUtils.context, R.color.black),
                        ContextCompat.getColor(AppUtils.context, R.color.page_color_green_light), false));
                arrayList.add(new ColorOption(ContextCompat.getColor(AppUtils.context, R.color.black),
                        ContextCompat.getColor(AppUtils.context, R.color.page_color_red_light), false));

                // The colour list is built the same way as the page list: layout, data,
                // VerseViewHolderBinder callback, then a horizontal layout.
                VerseViewHolderBinder binder = new VerseViewHolderBinder(recyclerView);
                FrogoSingleRv<ColorOption> adapter = recyclerView.injector();
                adapter.addCustomView(R.layout.layout_card_single_item_horizontal);
                adapter.addData(arrayList);
                adapter.addCallback(binder);
                adapter.createLayoutLinearHorizontal(false);
                adapter.build();

                // Restores the colour list's scroll position when NavigationHelper holds a saved
                // state.
                if (NavigationHelper.savedScrollState != null) {
                    recyclerView.getLayoutManager().onRestoreInstanceState(NavigationHelper.savedScrollState);
                }
                // The window attributes are changed in place: top gravity, plus the enter-from-top
                // animation when animations are enabled.
                WindowManager.LayoutParams wl2 = dialog.getWindow().getAttributes();
                wl2.gravity = Gravity.TOP;
                if (AppUtils.getBooleanSetting("is_animation_enabled", true)) {
                    wl2.windowAnimations = R.style.enterFromTop;
                }
                // PellemexDismissListener handles the dialog's dismissal.
                dialog.setOnDismissListener(new PellemexDismissListener());
                dialog.show();
                break;
            case R.id.menu_audio:
                // Uses the same starting-page test as the jump action. On the starting page, audio
                // starts at ayah 1 of the intent's surah with the last flag false; otherwise it
                // starts at the current page's first verse with the last flag true.
                if (getIntent().hasExtra("selected_surah") && AyahPellemexActivity.selectedPage == getIntent().getIntExtra("selected_page", 1)) {
                    AudioPlayer.showAudioDialog(getIntent().getIntExtra("selected_surah", 1), 1, false, true, false);
                } else {
                    AyahItem ayahItem = (AyahItem) QuranDatabase.getPageVerses(AyahPellemexActivity.selectedPage, false).get(0);
                    AudioPlayer.showAudioDialog(ayahItem.surah, ayahItem.ayahNumber, false, true, true);
                }
                break;
            // The up arrow, enabled in onCreate, finishes the activity the same way back does
            // outside full-screen.
            case android.R.id.home:
                finish();
                break;
            default:
                // Returning false leaves unknown items to the framework; every handled case falls
                // through to return true.
                return false;
        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared here so isResumed is true only while the activity is in the foreground.
        isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Points AppUtils.context back at this activity, because the colour, title and dialog code
        // here resolves through it.
        AppUtils.context = this;

        isResumed = true;

        // The tour setting is checked now and again after the 500 ms delay, so it does not start
        // if the setting was cleared during the wait.
        if (AppUtils.getBooleanSetting("taptarget_show_pellemex_info", true)) {
            AppUtils.postDelayed(500, new Callback() {
                @Override
                public final void execute() {
                    AyahPellemexActivity activity = AyahPellemexActivity.this;
                    if (AppUtils.getBooleanSetting("taptarget_show_pellemex_info", true)) {
                        try {
                            TapTargetSequence sequence = new TapTargetSequence(activity);
                            // Five targets. Two are fixed screen rectangles: one at x 100..200 and
                            // one at the screen centre, both starting at mid-height and 100 px
                            // tall, so a 2000 px screen gives y 1000..1100. The other three point
                            // at the full-screen, audio and bookmark menu views.
                            TapTarget[] targets = new TapTarget[]{
                                    AppUtils.createTapTargetAt(new Rect(100, AppUtils.getScreenHeight() / 2, 200, AppUtils.getScreenHeight() / 2 + 100),
                                            "\u0695\u06c6\u0634\u062a\u0646 \u0628\u06c6 \u067e\u06d5\u0695\u06d5\u06cc \u062f\u0627\u0647\u0627\u062a\u0648\u0648/\u067e\u06ce\u0634\u0648\u0648",
                                            "\u067e\u06d5\u0646\u062c\u06d5 \u0628\u062e\u0634\u06ce\u0646\u06d5 \u0628\u06c6 \u0695\u06c6\u0634\u062a\u0646 \u0628\u06c6 \u067e\u06d5\u0695\u06d5\u06cc \u062f\u0627\u0647\u0627\u062a\u0648\u0648 \u06cc\u0627\u062e\u0648\u062f \u067e\u06ce\u0634\u0648\u0648",
                                            ContextCompat.getDrawable(activity, R.drawable.ic_keyboard_arrow_left)),
                                    AppUtils.createTapTargetAt(new Rect(AppUtils.getScreenWidth() / 2, AppUtils.getScreenHeight() / 2, AppUtils.getScreenWidth() / 2 + 100, AppUtils.getScreenHeight() / 2 + 100),
                                            "\u062a\u0627\u06cc\u0628\u06d5\u062a \u0628\u06d5 \u0626\u0627\u06cc\u06d5\u062a",
                                            "\u062f\u06d5\u0633\u062a \u0628\u062f\u06d5 \u0644\u06d5 \u0626\u0627\u06cc\u06d5\u062a\u06d5\u06a9\u0627\u0646 \u0628\u06c6 \u06a9\u06c6\u067e\u06cc\u06a9\u0631\u062f\u0646/\u0644\u06ce\u062f\u0627\u0646\u06cc \u062f\u06d5\u0646\u06af/\u0632\u0627\u0646\u06cc\u0646\u06cc \u0648\u0627\u062a\u0627\u06a9\u06d5\u06cc\u0627\u0646",
                                            ContextCompat.getDrawable(activity, R.drawable.ic_click)),
                                    AppUtils.createTapTargetForView(activity.findViewById(R.id.menu_full_screen),
                                            "\u067e\u0695\u0627\u0648\u067e\u0631\u0643\u0631\u062f\u0646\u06cc \u067e\u06d5\u0695\u06d5",
                                            "\u0644\u06d5 \u0628\u06d5\u0634\u06cc \u0633\u06d5\u0631\u06d5\u0648\u06d5 \u0695\u0627\u0633\u062a \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0634\u0627\u0634\u06d5 \u067e\u0695\u0627\u0648\u067e\u0695 \u0628\u06a9\u06d5\u06cc\u062a. ",
                                            ContextCompat.getDrawable(activity, R.drawable.ic_baseline_more_vert_24)),
                                    AppUtils.createTapTargetForView(activity.findViewById(R.id.menu_audio),
                                            "\u0644\u06ce\u062f\u0627\u0646\u06cc \u062f\u06d5\u0646\u06af",
                                            "\u0644\u06d5\u0645 \u0628\u06d5\u0634\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u06af\u0648\u06ce \u0628\u06af\u0631\u06cc\u062a \u0644\u06d5 \u0642\u0648\u0631\u0626\u0627\u0646\u06cc \u067e\u06cc\u0631\u06c6\u0632 \u0628\u06d5 \u062f\u06d5\u0646\u06af\u06cc \u0686\u06d5\u0646\u062f\u06cc\u0646 \u0642\u0648\u0631\u0626\u0627\u0646 \u062e\u0648\u06ce\u0646 (\u06cc\u06d5\u0643\u062c\u0627\u0631 \u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u0626\u06d5\u0648\u06ce\u062a \u0628\u06c6 \u06a9\u0627\u0631\u0643\u0631\u062f\u0646 \u0628\u06d5\u0628\u06ce \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a).",
                                            ContextCompat.getDrawable(activity, R.drawable.ic_audiotrack)),
                                    AppUtils.createTapTargetForMenuItem(activity.findViewById(R.id.menu_bookmark_book),
                                            "\u0647\u06d5\u06b5\u06af\u0631\u062a\u0646",
                                            "\u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0644\u06ce\u0631\u06d5\u0648\u06d5 \u0626\u06d5\u0645 \u067e\u06d5\u0695\u06d5 \u0647\u06d5\u06b5\u06af\u0631\u06cc\u062a. \u0644\u06d5 \u067e\u06d5\u0695\u06d5\u06cc \u0633\u06d5\u0631\u06d5\u0643\u06cc \u0646\u06cc\u0634\u0627\u0646 \u062f\u06d5\u062f\u0631\u06ce\u06cc\u062a\u06d5\u0648\u06d5 \u0644\u06d5 \u0686 \u067e\u06d5\u0695\u06d5\u06cc\u06d5\u0643\u06cc\u062a \u0644\u06d5 \u062e\u0648\u06ce\u0646\u062f\u0646\u06d5\u0648\u06d5\u062f\u0627.")

                            };
                            sequence.targets(targets);

                            // PellemexTapTargetListener receives the sequence's events.
                            sequence.listener(new PellemexTapTargetListener());
                            sequence.start();
                        } catch (Exception e) {
                            // Any exception while building or starting the sequence is logged, and
                            // the tour is skipped.
                            ErrorLogger.log(e);
                        }
                    }
                }
            });
        }
        // Refreshes the bookmark state 250 ms after each resume, which also sets the menu icon
        // once the menu exists.
        AppUtils.postDelayed(250, new UpdateBookmarkTask());
    }
}
