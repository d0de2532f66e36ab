/*
 * Builds and shows the app's dialogs for verses, reading settings, fonts, azkar options, locations
 * and popup messages, and opens the related screens. Most dialog methods follow one pattern:
 * inflate a layout into a Dialog, wire its views to preferences through AppUtils, set the window
 * gravity, add an entry animation when is_animation_enabled is on, then show it. Settings dialogs
 * report what changed from their dismiss listeners, which either run a Callback or reload or
 * refresh the visible screen. Slow work such as loading tafseer or deleting audio files runs on
 * new threads, and the tafseer loader posts its results back with runOnUiThread. Static fields
 * carry state from one dialog to the next, such as which list-config sections are expanded and
 * which label a chosen font should update.
 */
package app.ui;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.dev.hazhanjalal.tafseerinoor.ui.AhadithForAyahActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.TransliterationActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarExpandedActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexTextActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.settings.RekxstnActivity;
import com.dev.hazhanjalal.tafseerinoor.widget.PrayerWidgetHorizontal;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.frogobox.recycler.core.FrogoSingleRv;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;
import com.google.android.flexbox.FlexboxLayout;
import com.noor.tafseer.mod.R;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;
import me.zhanghai.android.fastscroll.PopupStyles;
import me.zhanghai.android.fastscroll.PopupTextProvider;

import java.util.ArrayList;
import java.util.Random;

import app.audio.SurahItemBinder;
import app.ayah.AyahItem;
import app.azkar.audio.LanguageEntry;
import app.callback.Callback;
import app.cloud.PrayerData;
import app.cloud.QuranDatabase;
import app.cloud.WordByWordRepository;
import app.fonts.FontEntry;
import app.itemlist.ItemListDialog;
import app.itemlist.ItemSelectListener;
import app.itemlist.ItemTextProvider;
import logging.ErrorLogger;
import app.model.Ayah;
import app.model.Bookmark;
import app.model.SurahItem;
import app.azkar.AzkarPlayer;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import app.popup.PopupMessage;
import app.popup.TajweedHighlighter;
import app.tafseer.TafseerEntry;
import app.widgets.WidgetRefresher;

/**
 * Static helpers that build and show the app's dialogs. Most of them read AppUtils.context,
 * and several cast it to Activity, so it must be the foreground Activity when any of these runs.
 * The static view and state fields below keep values between dialogs for the whole process.
 * Static listeners and callbacks for verse dialogs, tafseer loading, list scrolling and deleting
 * stored azkar audio.
 */
public final class NavigationHelper {

    public static volatile boolean pendingFlag;
    /**
     * Label showing the chosen ayah font inside the list-config dialog. Only showListConfig
     * assigns it and only showFontPicker's dismiss listener writes to it, so the ayah font picker
     * has to be opened after showListConfig has run in this process.
     */
    public static TextView selectedFontAyahView;
    /**
     * Label showing the chosen tafseer font inside the list-config dialog; like the ayah label it
     * is assigned only in showListConfig and updated when the tafseer font picker is dismissed.
     */
    public static TextView selectedFontTafseerView;
    public static SearchHistoryAdapter pageStyleHolder;
    /**
     * Layout-manager state that showLastRead restores into the last-read list once it is built;
     * DialogDismissResetListener sets it back to null.
     */
    public static Parcelable savedLayoutState;
    public static Parcelable savedScrollState;
    /**
     * Binder for the page-style grid, replaced with a new SurahItemBinder each time
     * showStylePicker runs.
     */
    public static SurahItemBinder pageStyleAdapter;
    /**
     * Expanded flag per collapsible section of the list-config dialog: index 0 is style, 1
     * options, 2 size and 3 tafseer. Being static, the choice survives from one opening of the
     * dialog to the next, and at first only the tafseer section starts expanded.
     */
    public static final boolean[] headerExpanded = new boolean[]{false, false, false, true};
    public static Parcelable savedRecyclerState = null;

    /**
     * Builds one line from message, a trailing space, one of two fixed phrases chosen by
     * operationOk, a second fixed phrase and loadedPosition, then shows it as a success message
     * when operationOk is true and as an error message otherwise.
     */
    public static void showMessage(String message, String loadedPosition, boolean operationOk) {
        final String okMessage = message.concat(" ");

        String text = NumberUtils.joinParts(
                operationOk
                        ? NumberUtils.concatWith(okMessage, "\u0643\u0627\u0631\u0627 \u0643\u0631\u0627 ")
                        : NumberUtils.concatWith(okMessage, "\u0644\u06d5\u0643\u0627\u0631 \u062e\u0631\u0627 "),
                "\u0628\u06c6 \u0628\u0627\u0646\u06af\u06cc ", loadedPosition);

        if (operationOk)
            app.azkar.ui.AppUtils.showSuccessMessage(text);
        else
            app.azkar.ui.AppUtils.showErrorMessage(text);
    }

    /**
     * Appends one field's LIKE conditions to an SQL WHERE fragment and returns the longer
     * fragment. A non-empty clause gets " OR " before the new group, an empty one a single space.
     * Example with clause "", field note, query sun and wholeWord false: " note LIKE '%sun%'  AND
     * note IS NOT NULL  AND note NOT LIKE '' ". Because SQL binds AND tighter than OR, each
     * field's three conditions stay one group when several fields are joined.
     */
    public static String buildSearchClause(String clause, String field, String query, boolean wholeWord) {
        // Doubles each single quote so the query stays inside one SQL string literal, e.g. it's
        // becomes it''s.
        query = query.replace("'", "''");

        // Whole-word mode matches the query as the last word (after a space), the first word
        // (before a space), a middle word between spaces, or the entire value. For query sun the
        // four patterns are '% sun', 'sun %', '% sun %' and 'sun'.
        return wholeWord
                ? NumberUtils.newBuilder(clause)
                .append(clause.length() > 0 ? " OR " : " ")
                .append(field).append(" LIKE '% ").append(query).append("' ")
                .append(" OR ").append(field).append(" LIKE '").append(query).append(" %' ")
                .append(" OR ").append(field).append(" LIKE '% ").append(query).append(" %' ")
                .append(" OR ").append(field).append(" LIKE '").append(query).append("' ")
                .toString()
                : NumberUtils.newBuilder(clause)
                .append(clause.length() > 0 ? " OR " : " ")
                .append(field).append(" LIKE '%").append(query).append("%' ")
                .append(" AND ").append(field).append(" IS NOT NULL ")
                .append(" AND ").append(field).append(" NOT LIKE '' ")
                .toString();
    }

    /**
     * Shows a top-anchored dialog to jump to a surah and ayah, or to a page in the third view
     * mode. The surah picker gets 114 labelled entries built from MainActivity.surahItems, and the
     * text fields filter or set the pickers through their watchers. Passing -1 for either number
     * leaves that picker at its default.
     */
    public static void showJumpToAyahDialog(int selectedSurahNumber, int selectedAyahNumber, Context context) {
        // With fewer than 114 loaded surah entries, the page is reloaded first so the picker
        // labels below can be filled.
        if (MainActivity.surahItems.size() < 114)
            AppUtils.reloadPage(AppUtils.context, -1);

        final Dialog dialog = new Dialog(context, R.style.alert_fullscreen);
        dialog.setContentView(R.layout.show_jump_to_ayah);

        final MaterialNumberPicker npSurah = dialog.findViewById(R.id.npSurah);
        final MaterialNumberPicker npAyah = dialog.findViewById(R.id.npAyah);

        final EditText txtSurah = dialog.findViewById(R.id.txtSurah);
        final EditText txtAyah = dialog.findViewById(R.id.txtAyah);
        final EditText txtPage = dialog.findViewById(R.id.txtPageNumber);

        // the page field is hidden for the first two view modes and shown for the third
        int ordinal = AppUtils.getViewMode().ordinal();
        if (ordinal == 0 || ordinal == 1)
            txtPage.setVisibility(View.GONE);
        else if (ordinal == 2)
            txtPage.setVisibility(View.VISIBLE);

        TextView btnOk = dialog.findViewById(R.id.goToSurah);

        ((ImageView) dialog.findViewById(R.id.btnClose)).setOnClickListener(new DialogDismissOnClickListener(dialog));

        // The go button hands both pickers and the page field to JumpToPageClickListener, which
        // reads them when tapped.
        btnOk.setOnClickListener(new JumpToPageClickListener(context, npSurah, npAyah, txtPage));

        // Typing in the surah field drives both pickers through PickerSearchTextWatcher, and
        // typing in the ayah field drives the ayah picker through ValueInputWatcher.
        txtSurah.addTextChangedListener(new PickerSearchTextWatcher(npSurah, npAyah));

        txtAyah.addTextChangedListener(new ValueInputWatcher(npAyah));

        try {
            // The labels are built only when more than 100 surah entries exist; otherwise the
            // surah picker keeps whatever range the layout gave it.
            if (MainActivity.surahItems != null && MainActivity.surahItems.size() > 100) {
                String[] data = new String[114];

                // In BOOK mode list index 0 is skipped and each item shifts down one slot; e.g.
                // with 115 entries, i runs 1..114 into data[0]..data[113], while other modes with
                // 114 entries run 0..113 into the same slots. A longer list writes past data[113],
                // the exception is logged by the catch below, and the picker range and labels are
                // left unset.
                for (int i = AppUtils.getViewMode() == AppUtils.ViewMode.BOOK ? 1 : 0; i < MainActivity.surahItems.size(); i++)
                    data[AppUtils.getViewMode() == AppUtils.ViewMode.BOOK ? i - 1 : i] = MainActivity.surahItems.get(i).number + ". " + MainActivity.surahItems.get(i).name;

                // Surah numbers 1..114 map onto data[0]..data[113] as the picker's displayed
                // labels, and changing the surah updates the ayah picker through
                // PickerValueChangeListener.
                npSurah.setMinValue(1);
                npSurah.setMaxValue(114);
                npSurah.setDisplayedValues(data);
                npSurah.setValue(1);
                npSurah.setOnValueChangedListener(new PickerValueChangeListener(npAyah));
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // The ayah maximum comes from the chosen surah's ayah count and is set before the ayah
        // value below, so that value is checked against the right range.
        if (selectedSurahNumber > -1) {
            npSurah.setValue(selectedSurahNumber);

            npAyah.setMaxValue(QuranDatabase.getAyahCount(selectedSurahNumber));
        }
        if (selectedAyahNumber > -1)
            npAyah.setValue(selectedAyahNumber);

        // BOOK mode jumps by surah only, so the ayah input and picker are hidden; LIST and MUS_HAF
        // show both.
        if (AppUtils.getViewMode() == AppUtils.ViewMode.BOOK) {
            txtAyah.setVisibility(View.GONE);
            npAyah.setVisibility(View.GONE);
        } else if (AppUtils.getViewMode() == AppUtils.ViewMode.LIST) {
            txtAyah.setVisibility(View.VISIBLE);
            npAyah.setVisibility(View.VISIBLE);
        } else if (AppUtils.getViewMode() == AppUtils.ViewMode.MUS_HAF) {
            txtAyah.setVisibility(View.VISIBLE);
            npAyah.setVisibility(View.VISIBLE);
        }

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;

        // The entry animation is added only when animations are enabled; the window always gets
        // top gravity.
        if (AppUtils.getBoolean("is_animation_enabled", true))
            wlp.windowAnimations = R.style.enterFromTop;
        window.setAttributes(wlp);
        dialog.show();
    }

    /**
     * Stores the current time under last_transliteration_info_update, then opens the
     * transliteration screen from AppUtils.context.
     */
    public static void openTransliteration() {
        AppUtils.setPref(System.currentTimeMillis(), "last_transliteration_info_update");

        Intent intent = new Intent(AppUtils.context, TransliterationActivity.class);
        AppUtils.context.startActivity(intent);
    }

    /**
     * Builds one WHERE fragment from every enabled field and opens the search results screen with
     * it. Arabic text fields get normalizeArabic, three translation fields get normalizeLatin, and
     * translation_sanahi and note get the raw text. main_box_checked selects whole-word matching
     * for every field. With no field enabled the clause stays empty and is still passed on.
     */
    public static void openSearchResults(String text, boolean search_harakat, boolean search_arabic, boolean search_translation_raman,
                                         boolean search_translation_asan, boolean search_translation_puxta,
                                         boolean search_translation_sanahi, boolean search_note, boolean main_box_checked) {
        String clause = "";

        if (search_harakat)
            clause = buildSearchClause(clause, "quran_withoutharkat", AppUtils.normalizeArabic(text), main_box_checked);

        if (search_arabic)
            clause = buildSearchClause(clause, "quran_arabic", AppUtils.normalizeArabic(text), main_box_checked);

        if (search_translation_raman)
            clause = buildSearchClause(clause, "translation_raman", AppUtils.normalizeLatin(text), main_box_checked);

        if (search_translation_asan)
            clause = buildSearchClause(clause, "translation_asan", AppUtils.normalizeLatin(text), main_box_checked);

        if (search_translation_puxta)
            clause = buildSearchClause(clause, "translation_puxta", AppUtils.normalizeLatin(text), main_box_checked);

        if (search_translation_sanahi)
            clause = buildSearchClause(clause, "translation_sanahi", text, main_box_checked);

        if (search_note)
            clause = buildSearchClause(clause, "note", text, main_box_checked);

        clause = clause.replaceAll("\u061f", "%").replaceAll("\\?", "%");

        // The results screen receives a flag to run a search, the built clause and the original
        // text.
        Intent intent = new Intent(AppUtils.context, BookmarkSearchCommentActivity.class);
        intent.putExtra("getSearchResults", true);
        intent.putExtra("search_clause", clause);
        intent.putExtra("search_text", text);
        AppUtils.context.startActivity(intent);
    }

    /**
     * Inflates one word cell from a word-by-word list and adds it to flexboxLayout. wc is the
     * word's index in corpus, and hasWords picks between showing the word itself with its number
     * and showing the number with the word's cached meaning.
     */
    public static void addWordView(Bookmark item, FlexboxLayout flexboxLayout, int wc, ArrayList<Bookmark> corpus, boolean hasWords, int fontSize) {
        ViewGroup loWord = (ViewGroup) ((Activity) AppUtils.context).getLayoutInflater().inflate(R.layout.layout_words_corpus_each_word, null);
        TextView tvWord = loWord.findViewById(R.id.tvWord);
        TextView tvMeaning = loWord.findViewById(R.id.tvMeaning);

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The color comes from WordByWordRepository.colorFor applied to the item's time value.
        int itemColor = WordByWordRepository.colorFor(item.time);

        // When the next word would get the same color, this one takes a different value: an entry
        // keyed 1..size from wordTypeCache, chosen by a Random seeded with wc, so the same
        // position gets the same pick on every call. The entry's length field is used as the
        // color.
        if ((wc + 1 < corpus.size()) && WordByWordRepository.colorFor(corpus.get(wc + 1).time) == itemColor) {
            Random random = new Random(wc);
            itemColor = WordByWordRepository.wordTypeCache.get((long) (random.nextInt(WordByWordRepository.wordTypeCache.size()) + 1)).length;
        }
        tvWord.setTextColor(itemColor);
        tvMeaning.setTextColor(itemColor);

        // Word mode shows the word in the shared Arabic typeface at fontSize + 24 with its 1-based
        // index in Arabic digits below it; e.g. wc 0 shows the digit for 1.
        if (hasWords) {
            tvWord.setTextSize(fontSize + 24);
            tvWord.setTypeface(app.azkar.ui.AppUtils.typeface);
            tvWord.setText(item.title);
            tvMeaning.setText(AppUtils.toArabicDigits(wc + 1));
            tvMeaning.setVisibility(View.VISIBLE);

        } else {
            tvWord.setTextSize(fontSize + 15);
            tvWord.setTypeface(AppUtils.fonts.get("nrt_regular").typeface);
            // Meaning mode shows one line, index then " : " then meaning, at fontSize + 15, and
            // hides the second text view.
            final StringBuilder wordBuilder = NumberUtils.newBuilder(AppUtils.toArabicDigits(wc + 1) + " : ");
            String meaning = "";

            // The cached value is preferred; when it is null or empty the entry's name is used.
            // Without a cache entry the line ends after the colon.
            if (WordByWordRepository.wordTypeCache.containsKey(item.time)) {
                meaning = WordByWordRepository.wordTypeCache.get(item.time).value;

                if (meaning == null || meaning.isEmpty()) meaning = WordByWordRepository.wordTypeCache.get(item.time).name;
            }
            tvWord.setText(wordBuilder.append(meaning).toString());

            tvMeaning.setVisibility(View.GONE);
        }

        flexboxLayout.addView(loWord, layoutParams);
    }

    /**
     * Shows the stored search history as a horizontal list of last-read cards, or hides the list
     * when the history is empty.
     */
    public static void showLastRead(FrogoRecyclerView rvLastReads, IFrogoViewAdapter viewHolder) {
        ArrayList<String> searchHistory = QuranDatabase.getSearchHistory();

        if (searchHistory.size() > 0) {
            rvLastReads.setVisibility(View.VISIBLE);

            FrogoSingleRv pageAdapter = rvLastReads.injector();
            pageAdapter.addData(searchHistory);
            pageAdapter.addCallback(viewHolder);
            pageAdapter.addCustomView(R.layout.layout_last_read);
            pageAdapter.createLayoutLinearHorizontal(false);
            pageAdapter.build();

            // The saved layout state is restored after build() so the layout manager it goes into
            // already exists; DialogDismissResetListener clears it to skip this step.
            if (savedLayoutState != null)
                rvLastReads.getLayoutManager().onRestoreInstanceState(savedLayoutState);

        } else {
            rvLastReads.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the per-verse action sheet for surahNumber and ayahNumber: copy, bookmark, image,
     * comment, audio, report, word-by-word, hadith and an optional tafseer section. Most row
     * handlers open another dialog or screen and then dismiss this sheet; the bookmark row changes
     * data and reports through callback. shouldShowTafseer decides whether the tafseer section and
     * its config button exist. Any exception while building the sheet is logged, and then the
     * sheet is not shown.
     */
    public static void showAyahBottomSheet(final int surahNumber, final int ayahNumber, final Callback callback, boolean shouldShowTafseer) {
        try {
            final Dialog dialog = new Dialog(AppUtils.context, R.style.alert_fullscreen);
            dialog.setContentView(R.layout.show_bottom_sheet_for_ayah);

            LinearLayout loCopy = dialog.findViewById(R.id.loCopy);
            LinearLayout loBookmark = dialog.findViewById(R.id.loBookmark);
            LinearLayout loToImage = dialog.findViewById(R.id.loToImage);
            LinearLayout loComment = dialog.findViewById(R.id.loComment);
            LinearLayout loPlayAudio = dialog.findViewById(R.id.loPlayAudio);
            LinearLayout loReportIssue = dialog.findViewById(R.id.loReportIssue);
            LinearLayout loWordByWord = dialog.findViewById(R.id.loWordByWord);
            LinearLayout loLexicon = dialog.findViewById(R.id.loLexicon);
            LinearLayout loHadith = dialog.findViewById(R.id.loHadith);

            // The lexicon row is hidden; its handler splits the verse's Arabic text on spaces,
            // gathers matches from searchWords for each word, and lists their surah and
            // translation in one info dialog.
            loLexicon.setVisibility(View.GONE);

            loLexicon.setOnClickListener(view1 -> {
                String verse = QuranDatabase.getVerseArabicText(surahNumber, ayahNumber);
                String[] texts = verse.split(" ");

                ArrayList<Ayah> words = new ArrayList<>();
                for (String word : texts)
                    words.addAll(app.text.AppUtils.searchWords(2, AppUtils.toSearchable(word)));

                StringBuilder sb = new StringBuilder();
                for (final Ayah item : words) {
                    sb.append(item.surah + "\n");
                    sb.append(item.translation + "\n");
                    sb.append("\n");
                }

                DialogHelper.showInfoDialog(AppUtils.context.getString(R.string.alert_string), sb.toString());
            });
            // Word-by-word opens its own dialog and closes this sheet.
            loWordByWord.setOnClickListener(view1 -> {
                showWordByWord(AppUtils.context, surahNumber, ayahNumber);
                dialog.dismiss();
            });

            // The hadith row is shown only when getHasHadith reports at least one hadith for the
            // verse; it opens the hadith screen with surah and ayah extras and leaves this sheet
            // open.
            if (QuranDatabase.getHasHadith(surahNumber, ayahNumber) > 0) {
                loHadith.setVisibility(View.VISIBLE);
                loHadith.setOnClickListener(view1 -> {
                    Intent intent = new Intent(AppUtils.context, AhadithForAyahActivity.class);
                    intent.putExtra("surah", surahNumber);
                    intent.putExtra("ayah", ayahNumber);
                    AppUtils.context.startActivity(intent);
                });
            }
            else
                loHadith.setVisibility(View.GONE);

            dialog.findViewById(R.id.btnClose).setOnClickListener(view -> dialog.dismiss());

            LinearLayout loTafseerClicker = dialog.findViewById(R.id.loTafaseerClicker);
            TextView tvTafseer = dialog.findViewById(R.id.etTafseer);
            ProgressBar progressBar = dialog.findViewById(R.id.progressBar);

            // Without tafseer the section row, progress bar and text are all hidden, and the
            // config button gets no listener.
            if (shouldShowTafseer) {
                loTafseerClicker.setVisibility(View.VISIBLE);
                ImageView btnConfig = dialog.findViewById(R.id.btnConfig);
                // The config button opens the list settings dialog; on close its callback
                // dismisses this sheet and builds it again with the same arguments, so new
                // settings show up.
                btnConfig.setOnClickListener(new DismissDialogClickListener(dialog, surahNumber, ayahNumber, callback, shouldShowTafseer));

                TafseerLoadAction action = new TafseerLoadAction(progressBar, tvTafseer, surahNumber, ayahNumber);

                // show_bottom_sheet_tafaseer remembers whether the section is expanded. Expanded:
                // arrow rotated 180 and loading starts at once through action.onDone(). Collapsed:
                // arrow at 0 and nothing is loaded until the row is tapped.
                if (AppUtils.getBoolean("show_bottom_sheet_tafaseer", true)) {
                    tvTafseer.setVisibility(View.VISIBLE);

                    ImageView imgArrow = dialog.findViewById(R.id.imgArrow);
                    imgArrow.setRotation(180);

                    action.onDone();

                } else {
                    tvTafseer.setVisibility(View.GONE);

                    ImageView imgArrow = dialog.findViewById(R.id.imgArrow);
                    imgArrow.setRotation(0);
                    progressBar.setVisibility(View.GONE);
                }

                // Each tap flips the stored flag and then reads it back, so the visible state
                // always matches the preference.
                loTafseerClicker.setOnClickListener(view12 -> {
                    boolean isShow = AppUtils.getBoolean("show_bottom_sheet_tafaseer", true);

                    AppUtils.setPref(!isShow, "show_bottom_sheet_tafaseer");
                    boolean show = AppUtils.getBoolean("show_bottom_sheet_tafaseer", true);

                    if (show) {
                        tvTafseer.setVisibility(View.VISIBLE);
                        ((ImageView) dialog.findViewById(R.id.imgArrow)).setRotation(180);

                        // Loading runs only while the text is still blank, so collapsing and
                        // expanding again reuses the tafseer already shown.
                        if (tvTafseer.getText().toString().trim().isEmpty())
                            action.onDone();

                    } else {
                        tvTafseer.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        ((ImageView) dialog.findViewById(R.id.imgArrow)).setRotation(0);
                    }
                });

                tvTafseer.setTypeface(AppUtils.getTafseerTypeface());
                tvTafseer.setTextSize(AppUtils.getTafseerSize());

            } else {
                loTafseerClicker.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                tvTafseer.setVisibility(View.GONE);
            }

            TextView tvTitle = dialog.findViewById(R.id.tvTitle);
            // Title made of a fixed prefix, the surah's Arabic name, a second fixed word and the
            // ayah number.
            tvTitle.setText("\u0633\u0648\u0631\u06d5\u062a\u06cc " + QuranDatabase.getSurahArabicName(surahNumber) + " \u0626\u0627\u06cc\u06d5\u062a\u06cc " + ayahNumber);
            tvTitle.setTypeface(AppUtils.fonts.get("bahij_bold").typeface);

            TextView tvBookmarkText = dialog.findViewById(R.id.tvBookmarkText);
            ImageView tvBookmarkIcon = dialog.findViewById(R.id.tvBookmarkIcon);
            // An existing event of type 1 for the verse selects one label with the filled bookmark
            // icon; otherwise the other label with the outline icon is shown.
            if (QuranDatabase.hasEvent(surahNumber, ayahNumber, 1)) {
                tvBookmarkText.setText("\u0644\u0627\u0628\u0631\u062f\u0646 \u0644\u06d5 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
                tvBookmarkIcon.setImageResource(R.drawable.ic_bookmark_flat);
            } else {
                tvBookmarkText.setText("\u0632\u06cc\u0627\u062f\u06a9\u0631\u062f\u0646 \u0628\u06c6 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u06a9\u0627\u0646");
                tvBookmarkIcon.setImageResource(R.drawable.ic_bookmark_border);
            }

            try {
                TextView tvAudioText = dialog.findViewById(R.id.tvAudioText);
                ImageView tvAudioIcon = dialog.findViewById(R.id.tvAudioIcon);

                JcPlayerView curPlayerView = AudioPlayer.player;
                // The audio row switches to its stop label and icon when the player is playing and
                // either isSelectedQariAudio() is true or the playing surah and ayah
                // (getPlayingAudioNumber with true, then false) equal this verse. Any failure here
                // is logged and leaves the default play label.
                if (curPlayerView != null && curPlayerView.isPlaying() &&
                        (QuranDatabase.isSelectedQariAudio() || (AudioPlayer.getPlayingAudioNumber(true) == surahNumber && AudioPlayer.getPlayingAudioNumber(false) == ayahNumber)))
                {
                    tvAudioText.setText("\u0695\u0627\u06af\u0631\u062a\u0646\u06cc \u062f\u06d5\u0646\u06af");
                    tvAudioIcon.setImageResource(R.drawable.ic_stop);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            // Opens the copy dialog: switches for the four built-in translations from their
            // preferences, one switch per database translation, and a range bar from this ayah to
            // the surah's last ayah. ExportVersesClickListener gets all of these and the surah
            // number and acts on the copy button; this sheet is dismissed once the copy dialog
            // shows.
            loCopy.setOnClickListener(view13 -> {
                final int selected_surah = surahNumber;
                final int selected_ayah = ayahNumber;

                final Dialog exportDialog = new Dialog(AppUtils.context, R.style.alert_fullscreen);
                exportDialog.setContentView(R.layout.show_copy);

                View btnClose = exportDialog.findViewById(R.id.btnClose);
                FlexboxLayout flexLayout = exportDialog.findViewById(R.id.flexLayout);

                btnClose.setOnClickListener(new DialogDismissClickListener2(exportDialog));

                CrystalRangeSeekbar rsCopy = exportDialog.findViewById(R.id.rangeCopy);
                final TextView txtStart = exportDialog.findViewById(R.id.txtStart);
                final TextView txtEnd = exportDialog.findViewById(R.id.txtEnd);
                TextView btnCopy = exportDialog.findViewById(R.id.btnCopy);

                final SwitchCompat chkRaman = exportDialog.findViewById(R.id.chkRaman);
                final SwitchCompat chkAsan = exportDialog.findViewById(R.id.chkAsan);
                final SwitchCompat chkPuxta = exportDialog.findViewById(R.id.chkPuxta);
                final SwitchCompat chkSanahi = exportDialog.findViewById(R.id.chkSanahi);

                chkRaman.setChecked(AppUtils.getBoolean("isRamanEnabled", false));
                chkAsan.setChecked(AppUtils.getBoolean("isAsanEnabled", true));
                chkPuxta.setChecked(AppUtils.getBoolean("isPuxtaEnabled", false));
                chkSanahi.setChecked(AppUtils.getBoolean("isSanahiEnabled", false));

                // Each pass inserts exactly one switch at index i, so translation i always owns
                // child i of flexLayout, ahead of the layout's own children.
                for (int i = 0; i < QuranDatabase.translations.size(); i++) {
                    SwitchCompat switchButton = new SwitchCompat(AppUtils.context, null);

                    // The transliteration table still gets a switch, unchecked and hidden, so the
                    // child positions keep matching the translations list.
                    if (QuranDatabase.translations.get(i).table.equals("kurdish_transliteration.db")) {
                        switchButton.setChecked(false);
                        switchButton.setVisibility(View.GONE);
                        flexLayout.addView(switchButton, i);

                    } else {
                        // A visible switch is tagged with its table name, styled as an outlined
                        // chip and checked from isTranslationEnabled(i).
                        switchButton.setTag(QuranDatabase.translations.get(i).table);

                        switchButton.setSwitchTypeface(ResourcesCompat.getFont(AppUtils.context, R.font.nrt_regular), R.style.switchStyle);

                        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        switchButton.setBackground(ContextCompat.getDrawable(AppUtils.context, R.drawable.round_corner_outline));
                        layoutParams.setMargins(AppUtils.toPx(3), AppUtils.toPx(3), AppUtils.toPx(3), AppUtils.toPx(3));
                        switchButton.setPadding(AppUtils.toPx(10), AppUtils.toPx(10), AppUtils.toPx(10), AppUtils.toPx(10));
                        switchButton.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));
                        switchButton.setTextSize(14);
                        switchButton.setText(QuranDatabase.translations.get(i).name);
                        layoutParams.setFlexGrow(1f);

                        flexLayout.addView(switchButton, i, layoutParams);

                        switchButton.setChecked(QuranDatabase.isTranslationEnabled(i));

                        // The first state row matches checked and the second unchecked, so the
                        // primary colors apply when on and the text-colored tints when off.
                        int[][] states = new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[]{-android.R.attr.state_checked},
                        };

                        int[] thumbColors = new int[]{
                                ContextCompat.getColor(AppUtils.context, R.color.colorPrimary),
                                ContextCompat.getColor(AppUtils.context, R.color.modeTextColor),
                        };
                        ColorStateList thumbList = new ColorStateList(states, thumbColors);
                        switchButton.setThumbTintList(thumbList);

                        int[] trackColors = new int[]{
                                ContextCompat.getColor(AppUtils.context, R.color.colorPrimary30p),
                                ContextCompat.getColor(AppUtils.context, R.color.modeTextColorHint),
                        };
                        ColorStateList trackList = new ColorStateList(states, trackColors);
                        switchButton.setTrackTintList(trackList);
                    }
                }

                // The bar's maximum is the surah's ayah count, and both labels start at the
                // selected ayah.
                int ayahRangeMax = QuranDatabase.getAyahCount(selected_surah);

                try {
                    txtStart.setText("" + selected_ayah);
                    txtEnd.setText("" + selected_ayah);
                    rsCopy.setMaxValue(ayahRangeMax);

                    // The start thumb sits on the selected ayah and the minimum 0.4 below it; for
                    // ayah 5 in a 10-ayah surah the bar spans 4.6..10 with the start thumb at 5.
                    // The setters run before apply(), and a failure is logged while the dialog
                    // still opens.
                    float start = selected_ayah;
                    rsCopy.setMinStartValue(start);

                    rsCopy.setMinValue(start - 0.4F);

                    rsCopy.apply();

                } catch (Exception e) {
                    ErrorLogger.log(e);
                }

                // Both labels go to DualValueTextListener, which receives the bar's range changes.
                rsCopy.setOnRangeSeekbarChangeListener(new DualValueTextListener(txtStart, txtEnd));

                btnCopy.setOnClickListener(new ExportVersesClickListener(
                        rsCopy, flexLayout, chkAsan, chkPuxta, chkRaman, chkSanahi, selected_surah, exportDialog
                ));

                Window window = exportDialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.BOTTOM;

                if (AppUtils.getBoolean("is_animation_enabled", true))
                    wlp.windowAnimations = R.style.enterFromBottom;
                exportDialog.show();
                dialog.dismiss();
            });

            // A true result from toggleEventForType is treated as the verse now being bookmarked:
            // a success message is shown for it, and a red message with a close icon for false.
            loBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    boolean bookmarkAdded = QuranDatabase.toggleEventForType(AppUtils.ViewMode.LIST, surahNumber, ayahNumber);

                    if (bookmarkAdded)
                        app.azkar.ui.AppUtils.showSuccessMessage("\u0632\u06cc\u0627\u062f\u0643\u0631\u0627 \u0628\u06c6 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");

                    else {
                        Drawable errorDrawable = ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_close);
                        app.azkar.ui.AppUtils.showMessage(ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen), errorDrawable, "\u0644\u0627\u062f\u0631\u0627 \u0644\u06d5 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
                    }

                    // The Pellemex text screen keeps its own AyahItem copies per page. Their
                    // bookmarked flag is updated here so the open page matches the database
                    // without a reload. This expects pageAyahs to hold an entry for the verse's
                    // page.
                    if (AyahPellemexTextActivity.isVisible) {
                        int page = QuranDatabase.getVersePage(surahNumber, ayahNumber);

                        for (AyahItem item : AyahPellemexTextActivity.pageToAyahs.get(page)) {
                            if (item.surah == surahNumber && item.ayahNumber == ayahNumber)
                                item.bookmarked = bookmarkAdded;
                        }
                        AyahPellemexTextActivity.binding.list.getAdapter().notifyItemChanged(AyahPellemexTextActivity.pageList.indexOf(page));
                    }

                    // result is set before onDone so the callback sees the new state.
                    if (callback != null) {
                        callback.result = bookmarkAdded;
                        callback.onDone();
                    }

                    dialog.dismiss();
                }
            });

            loToImage.setOnClickListener(view14 -> {
                final Intent intent = new Intent(AppUtils.context, ImageFromAyahActivity.class);
                intent.putExtra("surah", surahNumber);
                intent.putExtra("ayah", ayahNumber);
                intent.putExtra("isQuran", true);

                AppUtils.context.startActivity(intent);
                dialog.dismiss();
            });

            // Opens the note editor for this verse and closes the sheet. AppUtils.savedScrollState
            // is cleared before the editor is built.
            loComment.setOnClickListener(view15 -> {
                AppUtils.savedScrollState = null;

                final int selected_surah = surahNumber;
                final int selected_ayah = ayahNumber;

                final Context context = AppUtils.context;
                final Dialog commentDialog = new Dialog(context, R.style.alert_fullscreen);
                commentDialog.setTitle("\u0646\u0648\u0648\u0633\u06cc\u0646\u06cc \u0633\u06d5\u0631\u0646\u062c");

                commentDialog.setContentView(R.layout.show_comment);

                final EditText txtInput = commentDialog.findViewById(R.id.txtInput);
                final View btnNegative = commentDialog.findViewById(R.id.btnNegative);
                final View btnConfirm = commentDialog.findViewById(R.id.btnConfirm);

                // The stored note is read from the verse's note column into the input, so editing
                // starts from the saved text; a failure to close the cursor is only logged.
                Cursor cursor = QuranDatabase.queryVerseColumn(selected_surah, selected_ayah, "note");

                cursor.moveToNext();

                String note = cursor.getString(0);

                try {
                    cursor.close();
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }

                txtInput.setText(note);

                ((ImageView) commentDialog.findViewById(R.id.btnClose)).setOnClickListener(new HideDialogClickListener(commentDialog));

                // Confirm passes the input field, verse and dialog to ConfirmInputListener; the
                // negative button gets the same verse and dialog but no input.
                btnConfirm.setOnClickListener(new ConfirmInputListener
                        (txtInput, selected_surah, selected_ayah, context, commentDialog));

                btnNegative.setOnClickListener(new ConfirmSelectionClickListener
                        (selected_surah, selected_ayah, context, commentDialog));

                Window window = commentDialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.BOTTOM;

                if (AppUtils.getBoolean("is_animation_enabled", true))
                    wlp.windowAnimations = R.style.enterFromBottom;
                window.setAttributes(wlp);
                commentDialog.show();

                dialog.dismiss();
            });

            loPlayAudio.setOnClickListener(view16 -> {
                try {
                    JcPlayerView curPlayerView = AudioPlayer.player;
                    final int ayahNum = ayahNumber;
                    final int surahNum = surahNumber;

                    if (curPlayerView != null && curPlayerView.isPlaying() &&
                            (QuranDatabase.isSelectedQariAudio() || (AudioPlayer.getPlayingAudioNumber(true) == surahNum && AudioPlayer.getPlayingAudioNumber(false) == ayahNum)))
                    {
                        AudioPlayer.stopPlayback(true);
                    }
                    else
                        AudioPlayer.showAudioDialog(surahNum, ayahNum, true, false, true);

                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                dialog.dismiss();
            });

            // The reports sent from this row are listed, and marked fixed, in IssuesActivity.
            loReportIssue.setOnLongClickListener(view -> {
                AppUtils.context.startActivity(new Intent(AppUtils.context, com.dev.hazhanjalal.tafseerinoor.ui.IssuesActivity.class));
                dialog.dismiss();
                return true;
            });
            // Opens the report dialog for this verse and closes the sheet; the long-press handler
            // above opens the reports screen instead.
            loReportIssue.setOnClickListener(view17 -> {
                final int selected_surah = surahNumber;
                final int selected_ayah = ayahNumber;

                final Context context = AppUtils.context;
                final Dialog reportDialog = new Dialog(context, R.style.alert_fullscreen);
                reportDialog.setContentView(R.layout.show_report_issue);

                // Single-element arrays let the listeners below share and change the chosen verse
                // number, surah and column; -1 means nothing chosen yet.
                final int[] selectedVerseNumber = {-1};
                final int[] selectedVerseSurah = {-1};
                final int[] selectedVerseColumn = {-1};

                TextView etFieldText = reportDialog.findViewById(R.id.etFieldText);
                GradientDrawable shape = (GradientDrawable) etFieldText.getBackground();
                shape.setStroke(5, ContextCompat.getColor(context, R.color.gray));

                TextView tvCurrentAyah = reportDialog.findViewById(R.id.tvCurrentAyah);
                tvCurrentAyah.setText("\u0633\u0648\u0631\u0629 " + QuranDatabase.getSurahArabicName(selected_surah) + " \u0623\u064a\u0629 " + AppUtils.toArabicDigits(selected_ayah));
                tvCurrentAyah.setTypeface(AppUtils.quranFonts.get("me_quran").typeface);

                TextView tvSelected = reportDialog.findViewById(R.id.tvSelected);
                TextView btnSelect = reportDialog.findViewById(R.id.btnSelect);
                TextView btnSendIssue = reportDialog.findViewById(R.id.btnSendIssue);

                int gray = ContextCompat.getColor(AppUtils.context, R.color.gray);

                // The send button starts tinted gray; TextLengthColorWatcher gets it and watches
                // the note text.
                AppUtils.tintViews(AppUtils.context, gray, false, btnSendIssue);

                View btnClose = reportDialog.findViewById(R.id.btnClose);
                View loSecond = reportDialog.findViewById(R.id.loStepTwo);
                View loThird = reportDialog.findViewById(R.id.loStepThree);

                EditText etNote = reportDialog.findViewById(R.id.etNote);

                etNote.addTextChangedListener(new TextLengthColorWatcher(btnSendIssue));

                btnClose.setOnClickListener(new DismissOnlyClickListener(reportDialog));

                btnSelect.setOnClickListener(new HighlightSelectionClickListener
                        (etFieldText, selectedVerseNumber, selectedVerseSurah, loThird));

                btnSendIssue.setOnClickListener(new IssueSubmitListener(tvSelected, etNote, selected_surah, selected_ayah,
                        selectedVerseNumber, selectedVerseSurah, selectedVerseColumn, reportDialog));

                // The column list is every database translation name in order, followed by five
                // fixed entries; VerseSelectorClickListener receives this list with the shared
                // selection arrays.
                ArrayList<String> items = new ArrayList<>();
                for (int i = 0; i < QuranDatabase.translations.size(); i++)
                    items.add(QuranDatabase.translations.get(i).name);
                items.add("\u062f\u06d5\u0642\u06cc \u0626\u0627\u06cc\u06d5\u062a");
                items.add("\u0695\u0627\u0645\u0627\u0646");
                items.add("\u0626\u0627\u0633\u0627\u0646");
                items.add("\u067e\u0648\u062e\u062a\u06d5");
                items.add("\u0633\u06d5\u0646\u0627\u0647\u06cc");

                etFieldText.setTypeface(AppUtils.getTafseerTypeface());
                etFieldText.setTextSize(22f);

                tvSelected.setOnClickListener(new VerseSelectorClickListener
                        (context, items, tvSelected, selectedVerseColumn,
                                selectedVerseNumber, selectedVerseSurah, etFieldText, loSecond, loThird,
                                selected_surah, selected_ayah));

                reportDialog.show();
                dialog.dismiss();
            });

            // In Pellemex mode, the comment and report rows are hidden, although their handlers stay
            // attached.
            if (AppUtils.getViewMode() == AppUtils.ViewMode.MUS_HAF) {
                loComment.setVisibility(View.GONE);
                loReportIssue.setVisibility(View.GONE);
            }

            // The sheet is anchored to the bottom, with the entry animation only when animations
            // are enabled.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;

            if (AppUtils.getBoolean("is_animation_enabled", true))
                wlp.windowAnimations = R.style.enterFromBottom;
            dialog.show();

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Shows the words of one verse from the word-by-word database in a two-column grid with a fast
     * scroller. WordItemBinder binds each word and shares a media player holder and the selected
     * word index with the dismiss listener.
     */
    public static void showWordByWord(Context context, int surahNo, int ayahNo) {
        final Dialog dialog = new Dialog(context, R.style.alert_fullscreen);
        dialog.setContentView(R.layout.show_word_by_word);

        // The Arabic typeface is loaded from assets only once and then kept in the shared static
        // field.
        if (app.azkar.ui.AppUtils.typeface == null)
            app.azkar.ui.AppUtils.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/amiri_modded.ttf");

        FrogoRecyclerView rvCorpus = dialog.findViewById(R.id.frgCorpus);
        RecyclerFastScroller fastScroller = dialog.findViewById(R.id.fastScroller);
        fastScroller.attachRecyclerView(rvCorpus);

        ArrayList<app.model.AyahItem> corpus = new ArrayList<>();

        // When ensureOpen fails an error message is shown, but the dialog is still built with an
        // empty list.
        if (!QuranDatabase.ensureOpen(QuranDatabase.wordByWordDb, "db_word_by_word.db", 3))
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0648\u0634\u06d5 \u0648\u0634\u06d5 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        else {
            String query = String.format("    " +
                    "     SELECT *  FROM quran_corpus " +
                    " WHERE surah_id = %s" +
                    "        AND verse_id = %s ", AppUtils.toArabicDigits(surahNo), AppUtils.toArabicDigits(ayahNo));

            // Each row of the result becomes one word through WordByWordRepository.readWord, in
            // the order the query returns them.
            Cursor cursor = QuranDatabase.wordByWordDb.rawQuery(query, null);

            while (cursor.moveToNext())
                corpus.add(WordByWordRepository.readWord(cursor));
        }
        dialog.findViewById(R.id.btnClose).setOnClickListener(new DismissOnlyClickListener(dialog));

        // init player
        final MediaPlayer[] player = {new MediaPlayer()};

        int[] selectedWordNo = new int[]{-1};

        // The one-element player array goes to both the binder and the dismiss listener, so both
        // see whichever MediaPlayer is current; selectedWordNo starts at -1 for no word.
        WordItemBinder frogoViewAdapterCallback = new WordItemBinder(player, selectedWordNo, rvCorpus, surahNo, ayahNo);

        FrogoSingleRv rvCorpusAdapter = rvCorpus.injector();
        rvCorpusAdapter.addCustomView(R.layout.layout_words_corpus);
        rvCorpusAdapter.addData(corpus);
        rvCorpusAdapter.addCallback(frogoViewAdapterCallback);
        rvCorpusAdapter.build();

        // The grid layout manager is set after build(), so it replaces the layout the adapter was
        // built with.
        rvCorpus.setLayoutManager(new AutoMeasureGridLayoutManager(context, 2, 0));

        final int min_height = 400;
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        wlp.gravity = Gravity.TOP;
        wlp.copyFrom(dialog.getWindow().getAttributes());

        if (AppUtils.getBoolean("is_animation_enabled", true))
            wlp.windowAnimations = R.style.enterFromTop;

        // When wlp.height is MATCH_PARENT (-1) or WRAP_CONTENT (-2) this test is false; only an
        // explicit height above 400 pixels is cut to 400, keeping the width.
        if (wlp.height > min_height)
            dialog.getWindow().setLayout(wlp.width, min_height);

        // PlayerDismissListener receives the context, the shared player holder and the ayah number
        // when the dialog closes.
        dialog.setOnDismissListener(new PlayerDismissListener(context, player, ayahNo));
        dialog.show();
    }

    /**
     * Lists fonts as rows with a sample text: the Quran fonts for ayahs or the general fonts for
     * tafseer. A row click goes to FontSelectClickListener with this dialog and the mode. Any
     * failure while building is logged and nothing is shown.
     */
    public static void showFontPicker(Context context, boolean isForAyahFont, TextView txtSample) {
        try {
            final Dialog dialog = new Dialog(context, R.style.alert_fullscreen);
            dialog.setContentView(R.layout.show_font);

            // On dismiss the saved font name goes into the list-config label and the sample view
            // gets the new typeface. The labels are assigned only by showListConfig, so this
            // picker is meant to be opened from that dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface anInterface) {
                    if (isForAyahFont) {
                        selectedFontAyahView.setText(AppUtils.getStringPref("selected_font_ayah", "hafs_bold"));
                        txtSample.setTypeface(AppUtils.getQuranTypeface());
                    } else {
                        selectedFontTafseerView.setText(AppUtils.getStringPref("selected_font_tafseer", "adobe_arabic"));
                        txtSample.setTypeface(AppUtils.getTafseerTypeface());
                    }
                }
            });

            ImageView btnClose = dialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            final FrogoRecyclerView rvFont = dialog.findViewById(R.id.frgFonts);
            IFrogoViewAdapter<FontEntry> itemBinder = new IFrogoViewAdapter<FontEntry>() {
                @Override
                public void setupInitComponent(View itemView, FontEntry item, int position, FrogoRecyclerNotifyListener<FontEntry> holder) {
                    TextView tvFont = itemView.findViewById(R.id.tvName);
                    TextView tvText = itemView.findViewById(R.id.tvText);
                    final TextView tvIsRecommended = itemView.findViewById(R.id.tvRecommended);
                    tvIsRecommended.setVisibility(View.INVISIBLE);

                    // The check mark and recommended tag start hidden and are shown below, because
                    // recycled rows may still carry a previous row's state.
                    ImageView isSelected = itemView.findViewById(R.id.isSelected);
                    isSelected.setVisibility(View.INVISIBLE);

                    ((ViewGroup) itemView.findViewById(R.id.loMainClick)).setOnClickListener(new FontSelectClickListener(new FontPickerState(dialog, isForAyahFont), item));

                    tvFont.setText(item.name);
                    String name = item.name;

                    if (isForAyahFont) {
                        tvText.setText("\u0628\u0650\u0633\u06e1\u0645\u0650 \u0671\u0644\u0644\u0651\u064e\u0647\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u06e1\u0645\u064e\u0670\u0646\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650");
                        String savedAyahFont = "hafs_bold";

                        try {
                            savedAyahFont = AppUtils.getStringPref("selected_font_ayah", "hafs_bold");

                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }

                        // A row is marked when its name equals the saved preference, with
                        // hafs_bold as the default for ayahs and adobe_arabic for tafseer; a
                        // failed read keeps the default.
                        if (savedAyahFont.equals(name)) {
                            isSelected.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvText.setText("\u0628\u06d5\u0646\u0627\u0648\u06cc \u062e\u0648\u0627\u06cc \u0628\u06d5\u062e\u0634\u0646\u062f\u06d5\u06cc \u0645\u06cc\u0647\u0631\u06d5\u0628\u0627\u0646");
                        String savedTafseerFont = "adobe_arabic";

                        try {
                            savedTafseerFont = AppUtils.getStringPref("selected_font_tafseer", "adobe_arabic");

                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }

                        if (savedTafseerFont.equals(name))
                            isSelected.setVisibility(View.VISIBLE);
                    }
                    // The recommended tag appears for every font whose supportsTafseer is true, in
                    // both modes.
                    if (item.supportsTafseer)
                        tvIsRecommended.setVisibility(View.VISIBLE);
                    else
                        tvIsRecommended.setVisibility(View.INVISIBLE);

                    tvText.setTypeface(item.typeface);
                }

                @Override
                public void onItemClicked(FontEntry item) {
                }

                @Override
                public void onItemLongClicked(FontEntry item) {
                }
            };

            ArrayList<FontEntry> items = new ArrayList<>();

            // Rows follow the iteration order of the chosen font map's values.
            if (isForAyahFont)
                items.addAll(AppUtils.quranFonts.values());
            else
                items.addAll(AppUtils.fonts.values());

            FrogoSingleRv itemAdapter = rvFont.injector();
            itemAdapter.createLayoutLinearVertical(false);
            itemAdapter.addData(items);
            itemAdapter.addCustomView(R.layout.layout_each_font);
            itemAdapter.addCallback(itemBinder);
            itemAdapter.build();

            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();

            wlp.gravity = Gravity.TOP;
            if (AppUtils.getBoolean("is_animation_enabled", true))
                wlp.windowAnimations = R.style.enterFromTop;
            dialog.show();

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Shows the page-style chooser as a grid. It can't be cancelled by back or outside taps, so
     * ChooseStyleDismissListener on the confirm button is the way out; it saves the flag and
     * applies the style.
     */
    public static void showStylePicker() {
        final Context context = AppUtils.context;
        final Dialog dialog = new Dialog(context, R.style.alert);
        dialog.setContentView(R.layout.show_choose_style);
        dialog.setCancelable(false);

        final FrogoRecyclerView rvGrid = dialog.findViewById(R.id.frgPageStyle);
        rvGrid.addOnScrollListener(new LayoutStateScrollListener());

        ArrayList<SurahItem> itemsList = RekxstnActivity.getPageStyles();

        PageStyleGridLoader callback = new PageStyleGridLoader(rvGrid, itemsList);
        // The static binder is assigned before callback.reload() runs, so it is set when the grid
        // loads.
        pageStyleAdapter = new SurahItemBinder(callback);

        callback.reload();

        dialog.findViewById(R.id.btnConfirm).setOnClickListener(new ChooseStyleDismissListener(dialog));
        dialog.show();
    }

    /**
     * Shows azkar settings for a mode. "list" shows the default language and the all-audio
     * download and delete buttons; "expand" shows sound, vibration, language and text size
     * options, plus per-chapter audio when chapter_id is not -1. Any other mode leaves all six
     * sections hidden. On dismiss the callback's onDone runs on the UI thread.
     */
    public static void showAzkarConfig(String mode, int chapter_id, Callback callback) {
        final Dialog dialog = new Dialog(AppUtils.context, R.style.alert_fullscreen);
        dialog.setContentView(R.layout.show_config_azkar);

        boolean[] changes = new boolean[]{false, false};
        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        View loTitleLang = dialog.findViewById(R.id.loTitleLang);
        View loSize = dialog.findViewById(R.id.loSize);
        View loTitleAudios = dialog.findViewById(R.id.loLangAzkar);
        View loSound = dialog.findViewById(R.id.loSound);
        View loOtherOptions = dialog.findViewById(R.id.loOtherOptions);
        View loAudioAll = dialog.findViewById(R.id.loAudioAll);

        // Every section starts hidden; the mode branches below turn on only their own.
        loTitleLang.setVisibility(View.GONE);
        loSize.setVisibility(View.GONE);
        loTitleAudios.setVisibility(View.GONE);
        loSound.setVisibility(View.GONE);
        loOtherOptions.setVisibility(View.GONE);
        loAudioAll.setVisibility(View.GONE);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface anInterface) {
                if (callback != null) {
                    ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDone();
                        }
                    });
                }
            }
        });

        if (mode.equalsIgnoreCase("list")) {
            loTitleLang.setVisibility(View.VISIBLE);
            loAudioAll.setVisibility(View.VISIBLE);
            final RadioButton rdSorani = dialog.findViewById(R.id.rdSorani);
            final RadioButton rdArabic = dialog.findViewById(R.id.rdArabic);
            final RadioButton rdFarsi = dialog.findViewById(R.id.rdFarsi);
            final RadioButton rdEnglish = dialog.findViewById(R.id.rdEnglish);

            // Radio button l pairs with AzkarListActivity.languageCodes[l], and the one whose code
            // equals the saved default (ckb when unset) starts checked.
            RadioButton[] langs = new RadioButton[]{rdSorani, rdArabic, rdFarsi, rdEnglish};
            for (int l = 0; l < langs.length; l++) {
                langs[l].setChecked(AzkarListActivity.languageCodes[l].equals(AppUtils.getStringPref("default_azkar_lang", "ckb")));

                int finalL = l;
                langs[l].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Only the newly checked button acts: it becomes the default language and
                        // that language is also enabled. The uncheck event of the previous button
                        // is ignored.
                        if (isChecked) {
                            String azkarLang = AzkarListActivity.languageCodes[finalL];
                            AppUtils.setPref(azkarLang, "default_azkar_lang");

                            String key = PrefKeys.buildKey("is_zikr_lang_enabled_", azkarLang);
                            AppUtils.setPref(isChecked, key);
                        }
                    }
                });
            }

            final View btnDownloadAll = dialog.findViewById(R.id.btnDownloadAllAudio);
            final View btnDeleteAll = dialog.findViewById(R.id.btnDeleteAllAudio);

            // With no connection, checkInternet(...) returns false and nothing else happens;
            // otherwise a yes/no dialog confirms and ResetSelectionAction starts the download of
            // all chapters with id -1.
            btnDownloadAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.checkInternet("\u0647\u06ce\u06b5\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5 !"))
                        return;

                    DialogHelper.showYesNoDialog("\u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0644\u06d5 \u062f\u0627\u06af\u0631\u062a\u0646 \u061f ",
                            "\u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0644\u06d5 \u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u062f\u06d5\u0646\u06af\u06cc \u0647\u06d5\u0645\u0648\u0648 \u0632\u06a9\u0631\u06d5\u06a9\u0627\u0646 \u061f \n" +
                                    "\u0695\u06d5\u0646\u06af\u06d5 \u06a9\u06d5\u0645\u06ce\u0643 \u06a9\u0627\u062a \u0628\u062e\u0627\u06cc\u06d5\u0646\u06ce\u062a\u060c \u0642\u06d5\u0628\u0627\u0631\u06d5\u06cc\u0627\u0646 133MB \u0626\u06d5\u0628\u06ce\u062a",
                            new ResetSelectionAction());
                }
            });

            // Confirming runs DownloadAzkarAction, which deletes the stored azkar audio files.
            btnDeleteAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogHelper.showYesNoDialog("\u0633\u0695\u06cc\u0646\u06d5\u0648\u06d5 \u0647\u06d5\u0645\u0648\u0648 \u062f\u06d5\u0646\u06af\u06d5\u06a9\u0627\u0646 ",
                            "\u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0644\u06d5 \u0633\u0695\u06cc\u0646\u06d5\u0648\u06d5\u06cc \u0647\u06d5\u0645\u0648\u0648 \u062f\u06d5\u0646\u06af\u06cc \u0632\u06a9\u0631\u06d5\u06a9\u0627\u0646 \u061f ",
                            new DownloadAzkarAction());
                }
            });
        } else if (mode.equalsIgnoreCase("expand")) {
            loOtherOptions.setVisibility(View.VISIBLE);
            loTitleAudios.setVisibility(View.VISIBLE);
            loSize.setVisibility(View.VISIBLE);

            final SwitchCompat chkSound = dialog.findViewById(R.id.chkSound);
            final SwitchCompat chkVibrate = dialog.findViewById(R.id.chkVibrate);

            chkSound.setChecked(AppUtils.getBoolean("tasbih_audio", true));
            chkVibrate.setChecked(AppUtils.getBoolean("tasbih_vibrate", true));

            chkSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The stored value is flipped instead of reading isChecked; it stays in step
                    // with the switch because the switch was set from the same key just above. The
                    // vibration switch works the same way.
                    AppUtils.setPref(!AppUtils.getBoolean("tasbih_audio", true), "tasbih_audio");
                }
            });
            chkVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AppUtils.setPref(!AppUtils.getBoolean("tasbih_vibrate", true), "tasbih_vibrate");
                }
            });

            final SwitchCompat chkKurdishSorani = dialog.findViewById(R.id.chkKurdishSorani);
            final SwitchCompat chkFarsi = dialog.findViewById(R.id.chkFarsi);
            final SwitchCompat chkEnglish = dialog.findViewById(R.id.chkEnglish);

            SwitchCompat[] chk = new SwitchCompat[]{chkKurdishSorani, chkFarsi, chkEnglish};
            // Switch j pairs with AzkarExpandedActivity.languages[j]; only ckb is enabled by
            // default, and each change writes is_zikr_lang_enabled_ plus the language code.
            for (int j = 0; j < chk.length; j++) {
                SwitchCompat btnLang = chk[j];
                String lang = AzkarExpandedActivity.languages[j];
                boolean isDefault = lang.equalsIgnoreCase("ckb");
                btnLang.setChecked(AppUtils.getBoolean("is_zikr_lang_enabled_".concat(lang), isDefault));

                int finalJ = j;
                chk[j].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        String lang = AzkarExpandedActivity.languages[finalJ];

                        AppUtils.setPref(isChecked, PrefKeys.buildKey("is_zikr_lang_enabled_", lang));
                    }
                });
            }

            // Per-chapter audio options appear only for a real chapter; -1 means none.
            if (chapter_id != -1) {
                loSound.setVisibility(View.VISIBLE);

                SwitchCompat toggleIncrement = dialog.findViewById(R.id.chkIncrementOnAudioFinish);
                toggleIncrement.setChecked(AppUtils.getBoolean("allow_zikr_increment_when_audio_finishes", true));

                toggleIncrement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean pref) {
                        AppUtils.setPref(pref, "allow_zikr_increment_when_audio_finishes");
                    }
                });

                final View btnDownloadAll = dialog.findViewById(R.id.btnDownloadAllAudioChapter);
                final View btnDeleteAll = dialog.findViewById(R.id.btnDeleteAllAudioChapter);

                // After the internet check and a confirmation, downloadChapterAudio downloads this
                // chapter's audio, with no callback.
                btnDownloadAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppUtils.checkInternet("\u0647\u06ce\u06b5\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5 !"))
                            return;

                        DialogHelper.showYesNoDialog("\u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0644\u06d5 \u062f\u0627\u06af\u0631\u062a\u0646 \u061f ",
                                "\u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0644\u06d5 \u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u062f\u06d5\u0646\u06af\u06cc \u0632\u06a9\u0631\u06d5\u06a9\u0627\u0646 \u061f \n" +
                                        "\u0695\u06d5\u0646\u06af\u06d5 \u06a9\u06d5\u0645\u06ce\u0643 \u06a9\u0627\u062a \u0628\u062e\u0627\u06cc\u06d5\u0646\u06ce\u062a.",
                                new Callback() {
                                    @Override
                                    public void onConfirm() {
                                        downloadChapterAudio(chapter_id, null);
                                    }
                                });
                    }
                });

                btnDeleteAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogHelper.showYesNoDialog("\u0633\u0695\u06cc\u0646\u06d5\u0648\u06d5 \u062f\u06d5\u0646\u06af\u06d5\u06a9\u0627\u0646\u06cc \u0626\u06d5\u0645 \u0628\u06d5\u0634\u06d5 ",
                                "\u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0644\u06d5 \u0633\u0695\u06cc\u0646\u06d5\u0648\u06d5\u06cc \u062f\u06d5\u0646\u06af\u06cc \u0632\u06a9\u0631\u06d5\u06a9\u0627\u0646\u06cc \u0626\u06d5\u0645 \u0628\u06d5\u0634\u06d5 \u061f ",
                                new Callback() {
                                    @Override
                                    public void onConfirm() {
                                        DialogHelper.showProgressAndMessage("\u0633\u0695\u06cc\u0646\u06d5\u0648\u06d5", "\u0633\u0695\u06ce\u0646\u06d5\u0648\u06d5\u06cc \u062f\u06d5\u0646\u06af\u06d5\u06a9\u0627\u0646 ");

                                        // Deletion runs on a new thread and updates the progress
                                        // text with a 1-based count, e.g. 1/3, 2/3, 3/3 for three
                                        // items, before closing the progress dialog.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ArrayList items = PrayerData.getAzkarItems(chapter_id);

                                                for (int j = 0; j < items.size(); j++) {
                                                    LanguageEntry item = (LanguageEntry) items.get(j);
                                                    DialogHelper.updateMessage("\u0633\u0695\u06ce\u0646\u06d5\u0648\u06d5\u06cc \u062f\u06d5\u0646\u06af\u06d5\u06a9\u0627\u0646  " + (j + 1) + "/" + items.size());

                                                    // Only files that exist are deleted, so missing
                                                    // audio doesn't stop the loop.
                                                    if (BackupFileUtils.fileExists("azkar", item.label + ".mp3"))
                                                        BackupFileUtils.deleteFile("azkar", item.label + ".mp3");
                                                }

                                                app.azkar.ui.AppUtils.showErrorMessage("\u0647\u06d5\u0645\u0648\u0648 \u062f\u06d5\u0646\u06af\u06d5\u06a9\u0627\u0646 \u0633\u0695\u062f\u0631\u0627\u0646\u06d5\u0648\u06d5.");
                                                DialogHelper.dismissProgress();
                                            }
                                        }).start();
                                    }
                                });
                    }
                });
            }

            IndicatorSeekBar skAzkarSizeAyah = dialog.findViewById(R.id.skSizeAyah);
            IndicatorSeekBar skAzkarSizeTafseer = dialog.findViewById(R.id.skSizeTafseer);
            final TextView lblSizeAyah = dialog.findViewById(R.id.lblSizeAyah);
            final TextView lblSizeTafseer = dialog.findViewById(R.id.lblSizeTafseer);

            // The preview labels and seek bars start from the same preferences, 26 for ayah text
            // and 24 for tafseer when unset.
            lblSizeAyah.setTextSize(AppUtils.getIntPref(26, "text_azkar_size_ayah"));
            lblSizeTafseer.setTextSize(AppUtils.getIntPref(24, "text_azkar_size_tafseer"));

            lblSizeAyah.setTypeface(AppUtils.fonts.get("adobe_arabic").typeface);
            lblSizeTafseer.setTypeface(AppUtils.fonts.get("adobe_arabic").typeface);

            skAzkarSizeAyah.setProgress(AppUtils.getIntPref(26, "text_azkar_size_ayah"));
            skAzkarSizeTafseer.setProgress(AppUtils.getIntPref(24, "text_azkar_size_tafseer"));

            // Dragging only resizes the preview label; the size is stored when the thumb is
            // released.
            skAzkarSizeAyah.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                }

                @Override
                public void onSeeking(SeekParams seekParams) {
                    lblSizeAyah.setTextSize(seekParams.progress);
                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                    changes[1] = true;
                    AppUtils.setPref(seekBar.getProgress(), "text_azkar_size_ayah");
                }
            });

            skAzkarSizeTafseer.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                }

                @Override
                public void onSeeking(SeekParams seekParams) {
                    lblSizeTafseer.setTextSize(seekParams.progress);
                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                    changes[1] = true;

                    AppUtils.setPref(seekBar.getProgress(), "text_azkar_size_tafseer");
                }
            });
        }

        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        wlp.gravity = Gravity.TOP;

        if (AppUtils.getBoolean("is_animation_enabled", true))
            wlp.windowAnimations = R.style.enterFromTop;

        dialog.show();
    }

    /**
     * Shows the reading settings: translation switches, display options, auto scroll, fonts and
     * text sizes, in four collapsible sections. changes tracks whether content or only display
     * changed, and the dismiss listener uses it to decide between reloading, refreshing or running
     * the callback. string names the caller's screen.
     */
    public static void showListConfig(Context context, Callback callback, String string) {
        final Dialog dialog = new Dialog(context, R.style.alert_fullscreen);
        dialog.setTitle("\u0695\u06ce\u0643\u062e\u0633\u062a\u0646\u06cc \u0634\u06ce\u0648\u06d5\u06cc \u0626\u0627\u06cc\u06d5\u062a");
        dialog.setContentView(R.layout.show_config_list);

        // changes[0] is set by content changes (translations, transliteration beside ayah), which
        // need a reload; changes[1] by display changes (tajweed, number fix, fonts, sizes), which
        // only need an adapter refresh.
        final boolean[] changes = new boolean[]{false, false};
        final FlexboxLayout flexLayout = dialog.findViewById(R.id.flexLayout);

        ((ImageView) dialog.findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final View infoForKurdishTransliteration = dialog.findViewById(R.id.info_for_kurdish_transliteration);

        // The update note next to the transliteration info row is visible only when
        // hasUpdatedTransliteration() is true; tapping the row opens the transliteration screen.
        if (AppUtils.hasUpdatedTransliteration())
            dialog.findViewById(R.id.info_for_kurdish_transliteration_updated).setVisibility(View.VISIBLE);
        else
            dialog.findViewById(R.id.info_for_kurdish_transliteration_updated).setVisibility(View.GONE);

        infoForKurdishTransliteration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTransliteration();
            }
        });

        SwitchCompat chkRaman = dialog.findViewById(R.id.chkRaman);
        SwitchCompat chkAsan = dialog.findViewById(R.id.chkAsan);
        SwitchCompat chkPuxta = dialog.findViewById(R.id.chkPuxta);
        SwitchCompat chkSanahi = dialog.findViewById(R.id.chkSanahi);

        chkRaman.setChecked(AppUtils.getBoolean("isRamanEnabled", false));
        chkAsan.setChecked(AppUtils.getBoolean("isAsanEnabled", true));
        chkPuxta.setChecked(AppUtils.getBoolean("isPuxtaEnabled", false));
        chkSanahi.setChecked(AppUtils.getBoolean("isSanahiEnabled", false));

        // expand
        View tvHeaderStyle = dialog.findViewById(R.id.tvHeaderStyle);
        View tvHeaderOptions = dialog.findViewById(R.id.tvHeaderOptions);
        View tvHeaderSize = dialog.findViewById(R.id.tvHeaderSize);
        View tvHeaderTafaseer = dialog.findViewById(R.id.tvHeaderTafaseer);

        // Each header flips its entry in the static headerExpanded array and then shows or hides
        // its section, and the same array sets the starting state, so the layout is kept between
        // openings.
        final int flex = 0;
        tvHeaderStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerExpanded[flex] = !headerExpanded[flex];

                if (headerExpanded[flex])
                    setSectionVisibility(dialog, R.id.loInsideStyle, R.id.tvHeaderStyle, View.VISIBLE);
                else
                    setSectionVisibility(dialog, R.id.loInsideStyle, R.id.tvHeaderStyle, View.GONE);
            }
        });

        if (headerExpanded[flex])
            setSectionVisibility(dialog, R.id.loInsideStyle, R.id.tvHeaderStyle, View.VISIBLE);
        else
            setSectionVisibility(dialog, R.id.loInsideStyle, R.id.tvHeaderStyle, View.GONE);


        final int options = 1;
        tvHeaderOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerExpanded[options] = !headerExpanded[options];

                if (headerExpanded[options])
                    setSectionVisibility(dialog, R.id.loInsideOptions, R.id.tvHeaderOptions, View.VISIBLE);
                else
                    setSectionVisibility(dialog, R.id.loInsideOptions, R.id.tvHeaderOptions, View.GONE);
            }
        });

        if (headerExpanded[options])
            setSectionVisibility(dialog, R.id.loInsideOptions, R.id.tvHeaderOptions, View.VISIBLE);
        else
            setSectionVisibility(dialog, R.id.loInsideOptions, R.id.tvHeaderOptions, View.GONE);

        final int size = 2;
        tvHeaderSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerExpanded[size] = !headerExpanded[size];

                if (headerExpanded[size])
                    setSectionVisibility(dialog, R.id.loInsideSize, R.id.tvHeaderSize, View.VISIBLE);
                else
                    setSectionVisibility(dialog, R.id.loInsideSize, R.id.tvHeaderSize, View.GONE);
            }
        });

        if (headerExpanded[size])
            setSectionVisibility(dialog, R.id.loInsideSize, R.id.tvHeaderSize, View.VISIBLE);
        else
            setSectionVisibility(dialog, R.id.loInsideSize, R.id.tvHeaderSize, View.GONE);

        final int tafaseer = 3;
        tvHeaderTafaseer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerExpanded[tafaseer] = !headerExpanded[tafaseer];

                if (headerExpanded[tafaseer])
                    setSectionVisibility(dialog, R.id.loInsideTafseer, R.id.tvHeaderTafaseer, View.VISIBLE);
                else
                    setSectionVisibility(dialog, R.id.loInsideTafseer, R.id.tvHeaderTafaseer, View.GONE);
            }
        });

        if (headerExpanded[tafaseer])
            setSectionVisibility(dialog, R.id.loInsideTafseer, R.id.tvHeaderTafaseer, View.VISIBLE);
        else
            setSectionVisibility(dialog, R.id.loInsideTafseer, R.id.tvHeaderTafaseer, View.GONE);


        // Adds one styled switch per database translation, at positions 0..n-1 of flexLayout in
        // list order, checked from isTranslationEnabled(i).
        for (int i = 0; i < QuranDatabase.translations.size(); i++) {
            final SwitchCompat chkTransLang = new SwitchCompat(AppUtils.context, null);

            chkTransLang.setSwitchPadding(AppUtils.toPx(5));

            chkTransLang.setSwitchTypeface(ResourcesCompat.getFont(AppUtils.context, R.font.nrt_regular), R.style.switchStyle);

            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            chkTransLang.setBackground(ContextCompat.getDrawable(AppUtils.context, R.drawable.round_corner_outline));
            layoutParams.setMargins(AppUtils.toPx(3), AppUtils.toPx(3), AppUtils.toPx(3), AppUtils.toPx(3));
            chkTransLang.setPadding(AppUtils.toPx(10), AppUtils.toPx(10), AppUtils.toPx(10), AppUtils.toPx(10));
            chkTransLang.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));
            chkTransLang.setTextSize(14);

            chkTransLang.setText(QuranDatabase.translations.get(i).name);

            layoutParams.setFlexGrow(1f);

            flexLayout.addView(chkTransLang, i, layoutParams);

            QuranDatabase.translations.get(i).table.contains("rebar");

            chkTransLang.setChecked(QuranDatabase.isTranslationEnabled(i));

            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_checked},
            };

            int[] thumbColors = new int[]{
                    ContextCompat.getColor(AppUtils.context, R.color.colorPrimary),
                    ContextCompat.getColor(AppUtils.context, R.color.modeTextColor),
            };
            ColorStateList thumbList = new ColorStateList(states, thumbColors);
            chkTransLang.setThumbTintList(thumbList);

            int[] trackColors = new int[]{
                    ContextCompat.getColor(AppUtils.context, R.color.colorPrimary30p),
                    ContextCompat.getColor(AppUtils.context, R.color.modeTextColorHint)
            };
            ColorStateList trackList = new ColorStateList(states, trackColors);
            chkTransLang.setTrackTintList(trackList);

            final int finalI = i;
            chkTransLang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    changes[0] = true;
                    // The key wraps the table name, e.g. kurdish_transliteration.db gives
                    // is_kurdish_transliteration.db_enabled.
                    String key = NumberUtils.appendAndBuild(new StringBuilder("is_"), QuranDatabase.translations.get(finalI).table, "_enabled");

                    AppUtils.setPref(isChecked, key);

                    // Turning the transliteration table on also opens the transliteration screen.
                    if (isChecked && QuranDatabase.translations.get(finalI).table.equals("kurdish_transliteration.db"))
                        openTransliteration();
                }
            });
        }

        // The four built-in translations each have their own preference key and count as content
        // changes.
        chkRaman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                changes[0] = true;
                AppUtils.setPref(isChecked, "isRamanEnabled");
            }
        });

        chkAsan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppUtils.setPref(isChecked, "isAsanEnabled");
                changes[0] = true;
            }
        });

        chkPuxta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                changes[0] = true;
                AppUtils.setPref(isChecked, "isPuxtaEnabled");
            }
        });

        chkSanahi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                changes[0] = true;
                AppUtils.setPref(isChecked, "isSanahiEnabled");
            }
        });

        SwitchCompat chkTransliterationBesideAyah = dialog.findViewById(R.id.chkTransliterationBesideAyah);

        final SwitchCompat chkTajweed = dialog.findViewById(R.id.chkTajweed);
        chkTajweed.setChecked(AppUtils.getBoolean("showTajweedInListStyle", true));
        chkTajweed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                changes[1] = true;
                AppUtils.setPref(isChecked, "showTajweedInListStyle");
            }
        });

        // android 13
        SwitchCompat chkFixArabic = dialog.findViewById(R.id.chkFixArabic);
        chkFixArabic.setChecked(AppUtils.getBoolean("fix_arabic_numbers_reverse", true));

        // Below Android 13 (TIRAMISU) the switch is shown and editable; from 13 on it is hidden
        // and the preference is forced to true each time the dialog opens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            chkFixArabic.setVisibility(View.VISIBLE);

            chkFixArabic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    changes[1] = true;
                    AppUtils.setPref(isChecked, "fix_arabic_numbers_reverse");
                }
            });
        } else {
            chkFixArabic.setVisibility(View.GONE);
            AppUtils.setPref(Boolean.TRUE, "fix_arabic_numbers_reverse");
        }

        SwitchCompat chkAutoScroll = dialog.findViewById(R.id.chkAutoScroll);
        SwitchCompat chkPauseAudio = dialog.findViewById(R.id.chkPauseAudio);
        IndicatorSeekBar skSpeed = dialog.findViewById(R.id.skSpeed);

        // The speed bar is enabled only while auto scroll is on. Auto scroll, speed and
        // pause-audio don't touch changes, so on their own they cause no reload or refresh on
        // close.
        chkAutoScroll.setChecked(AppUtils.getBoolean("is_auto_scroll_visible", true));
        skSpeed.setProgress(AppUtils.getIntPref(1, "auto_scroll_speed"));
        skSpeed.setEnabled(AppUtils.getBoolean("is_auto_scroll_visible", true));

        chkPauseAudio.setChecked(AppUtils.getBoolean("is_audio_pause_play_visible", true));

        chkAutoScroll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppUtils.setPref(isChecked, "is_auto_scroll_visible");
                skSpeed.setEnabled(isChecked);
            }
        });
        skSpeed.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                AppUtils.setPref(seekBar.getProgress(), "auto_scroll_speed");
            }
        });

        chkPauseAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppUtils.setPref(isChecked, "is_audio_pause_play_visible");
            }
        });

        // These static labels are assigned here so the font picker can update them when it closes.
        selectedFontAyahView = dialog.findViewById(R.id.lblSelectedFontAyah);
        TextView lblValueSizeAyah = dialog.findViewById(R.id.lblValueSizeAyah);
        LinearLayout loFontAyah = dialog.findViewById(R.id.loFontAyah);
        final TextView lblSizeAyah = dialog.findViewById(R.id.lblSizeAyah);
        IndicatorSeekBar skAyahSize = dialog.findViewById(R.id.skSizeAyah);

        String defaultAyah = "hafs_bold";
        try {
            defaultAyah = AppUtils.getStringPref("selected_font_ayah", "hafs_bold");

        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        selectedFontAyahView.setText(defaultAyah);

        lblSizeAyah.setTextSize(AppUtils.getAyahSize());
        lblValueSizeAyah.setText("" + AppUtils.getAyahSize());
        skAyahSize.setProgress(AppUtils.getAyahSize());

        IndicatorSeekBar skTafseerSize = dialog.findViewById(R.id.skSizeTafseer);
        selectedFontTafseerView = dialog.findViewById(R.id.lblSelectedFontTafseer);
        LinearLayout loFontTafseer = dialog.findViewById(R.id.loFontTafseer);
        final TextView lblSizeTafseer = dialog.findViewById(R.id.lblSizeTafseer);
        TextView lblValueSizeTafseer = dialog.findViewById(R.id.lblValueSizeTafseer);

        lblSizeAyah.setTypeface(AppUtils.getQuranTypeface());
        lblSizeTafseer.setTypeface(AppUtils.getTafseerTypeface());

        String defaultTafseer = "adobe_arabic";
        try {
            defaultTafseer = AppUtils.getStringPref("selected_font_tafseer", "adobe_arabic");

        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        selectedFontTafseerView.setText(defaultTafseer);
        lblSizeTafseer.setTextSize(AppUtils.getTafseerSize());
        lblValueSizeTafseer.setText("" + AppUtils.getTafseerSize());
        skTafseerSize.setProgress(AppUtils.getTafseerSize());

        // Opening a font picker counts as a display change even when no new font is chosen.
        loFontAyah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changes[1] = true;
                showFontPicker(context, true, lblSizeAyah);
            }
        });

        loFontTafseer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changes[1] = true;
                showFontPicker(context, false, lblSizeTafseer);
            }
        });

        // As in the azkar dialog, dragging previews the size and release stores text_size_ayah;
        // the tafseer bar stores text_size_tafseer the same way.
        skAyahSize.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                lblSizeAyah.setTextSize(seekParams.progress);
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                changes[1] = true;

                AppUtils.setPref(seekBar.getProgress(), "text_size_ayah");
            }
        });

        skTafseerSize.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                lblSizeTafseer.setTextSize(seekParams.progress);
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                changes[1] = true;
                AppUtils.setPref(seekBar.getProgress(), "text_size_tafseer");
            }
        });


        // Every mode starts from this visibility. The Pellemex block below then overrides it.
        chkTransliterationBesideAyah.setVisibility(View.GONE);
        skTafseerSize.setVisibility(View.VISIBLE);
        lblSizeTafseer.setVisibility(View.VISIBLE);
        loFontAyah.setVisibility(View.VISIBLE);
        loFontTafseer.setVisibility(View.VISIBLE);

        // The transliteration switch appears only for text Pellemex and counts as a content change.
        // pellemex_text hides the tafseer size and both font rows.
        if (AppUtils.getViewMode() == AppUtils.ViewMode.MUS_HAF) {
            if (QuranDatabase.isTextPellemex()) {
                chkTransliterationBesideAyah.setVisibility(View.VISIBLE);
                chkTransliterationBesideAyah.setChecked(QuranDatabase.shouldLoadTransliterationBesideAyah());
                chkTransliterationBesideAyah.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        changes[0] = true;
                        AppUtils.setPref(isChecked, "load_transliteration_beside_ayah");
                    }
                });
            }

            if (string != null && string.equalsIgnoreCase("pellemex_text")) {
                skTafseerSize.setVisibility(View.GONE);
                lblSizeTafseer.setVisibility(View.GONE);
                loFontAyah.setVisibility(View.GONE);
                loFontTafseer.setVisibility(View.GONE);
            }
        }

        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        wlp.gravity = Gravity.TOP;

        if (AppUtils.getBoolean("is_animation_enabled", true))
            wlp.windowAnimations = R.style.enterFromTop;

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface anInterface) {
                // A non-null callback takes priority over everything else. A null or empty string
                // always reloads. For list and pellemex_text a reload happens only when the target
                // activity is active: a content change reloads, and a display-only change just
                // refreshes the adapter. Any other string does nothing here.
                if (callback != null)
                    callback.execute();
                else if (string == null || string.isEmpty())
                    AppUtils.reloadPage(context, -1);
                else if (string.equalsIgnoreCase("list") && AyahListActivity.isActive) {
                    if (changes[0]) {
                        AppUtils.savedScrollState = null;
                        AppUtils.reloadPage(context, AyahListActivity.currentPosition);
                    } else if (changes[1])
                        AyahListActivity.adapter.notifyDataSetChanged();
                } else if (string.equalsIgnoreCase("pellemex_text") && AyahPellemexTextActivity.isVisible) {
                    if (changes[0])
                        AppUtils.reloadPage(context, -1);
                    else if (changes[1]) {
                        AyahPellemexTextActivity.binding.list.getAdapter().notifyDataSetChanged();
                    }
                }

                // After whichever branch runs, azkar playback is stopped and its player released.
                AzkarPlayer.stopAll();
                AzkarPlayer.release();
            }
        });
        dialog.show();
    }

    /**
     * Shows a transparent popup from a PopupMessage: text as HTML or plain, a chosen font and
     * colors, an optional link that copies on tap, and an optional image with a share button.
     * Without an image the dialog is shown here; with one, it is handed to ImageLoadRunnable on
     * the UI thread instead.
     */
    public static void showPopupMessage(PopupMessage message) {
        final Context context = AppUtils.context;
        final Dialog dialog = new Dialog(context, R.style.alert_transparent);

        dialog.setContentView(R.layout.show_popup_message);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView imgURL = dialog.findViewById(R.id.imgURL);

        CardView mainLayout = dialog.findViewById(R.id.mainLayout);
        ViewGroup loImg = dialog.findViewById(R.id.loImgAndText);
        RelativeLayout relativeLayout = dialog.findViewById(R.id.relativeLayout);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        ImageView btnShare = dialog.findViewById(R.id.btnShare);

        // Both the image path and the visit URL go through toArabicDigits before use; an empty
        // result means that part is absent.
        String imgPath = AppUtils.toArabicDigits(message.imageUrl);
        String visitURL = AppUtils.toArabicDigits(message.visitUrl);

        btnClose.setOnClickListener(new CancelDialogClickListener(dialog));

        TextView tvText = dialog.findViewById(R.id.tvText);

        // Text is parsed as HTML when it contains both '<' and '>' anywhere, so "a < b > c" is
        // parsed too.
        if (message.text.contains("<") && message.text.contains(">"))
            tvText.setText(Html.fromHtml(message.text));
        else
            tvText.setText(message.text);

        // A null fontName picks me_quran for ayah messages and nrt_regular otherwise; a non-empty
        // name is looked up in AppUtils.fonts; an empty name falls back to nrt_regular.
        if (message.fontName == null) {
            if (message.isAyah) {
                Typeface typeface = ResourcesCompat.getFont(context, R.font.me_quran);
                tvText.setTypeface(typeface);

            } else {
                Typeface typeface = ResourcesCompat.getFont(context, R.font.nrt_regular);
                tvText.setTypeface(typeface);
            }
        } else if (!message.fontName.isEmpty()) {
            Typeface typeface = AppUtils.fonts.get(message.fontName).typeface;
            tvText.setTypeface(typeface);

        } else {
            Typeface typeface = ResourcesCompat.getFont(context, R.font.nrt_regular);
            tvText.setTypeface(typeface);
        }

        tvText.setTextColor(message.textColor);
        AppUtils.tintBackground(message.backgroundColor, relativeLayout);

        // With a visit URL the text becomes a blue, white-text link with a link icon, and tapping
        // it copies the URL through CopyTextClickListener2.
        if (!visitURL.isEmpty()) {
            int id = R.drawable.ic_baseline_link_24;
            tvText.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);

            tvText.setBackground(ContextCompat.getDrawable(AppUtils.context, R.drawable.onclick_highlight_solid_background));
            int color = ContextCompat.getColor(AppUtils.context, R.color.colorBlueChosen);
            AppUtils.tintBackground(color, tvText);
            tvText.setTextColor(ContextCompat.getColor(AppUtils.context, android.R.color.white));
            tvText.setOnClickListener(new CopyTextClickListener2(visitURL));
        }

        if (message.text.isEmpty())
            tvText.setVisibility(View.GONE);
        else
            tvText.setVisibility(View.VISIBLE);

        // Without an image, share and image views are hidden and the dialog shows at once.
        if (imgPath.isEmpty()) {
            btnShare.setVisibility(View.GONE);
            imgURL.setVisibility(View.GONE);
            dialog.show();
        } else {
            // Default messages never get a share button; others share loImg through
            // ItemClickListener.
            if (!message.isDefault) {
                btnShare.setVisibility(View.VISIBLE);

                btnShare.setOnClickListener(new ItemClickListener(loImg, message));

            } else
                btnShare.setVisibility(View.GONE);

            imgURL.setVisibility(View.VISIBLE);

            // A tappable image with a URL drops the share button and opens the URL handler on
            // image taps instead.
            if (message.canTapImage && !visitURL.isEmpty()) {
                btnShare.setVisibility(View.GONE);
                imgURL.setOnClickListener(new TextArgClickListener(visitURL));
            }

            if (!imgPath.isEmpty()) {
                try {
                    ((Activity) AppUtils.context).runOnUiThread(new ImageLoadRunnable(imgPath, imgURL, dialog));

                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            } else {
                imgURL.setImageDrawable(null);
                dialog.show();
            }
        }
    }

    /**
     * Shows or hides one section and puts the matching arrow on its header: down when the section
     * is GONE, up for any other visibility value.
     */
    public static void setSectionVisibility(Dialog dialog, int section, int header, int visibility) {
        dialog.findViewById(section).setVisibility(visibility);

        if (visibility == View.GONE)
            AppUtils.setDrawableOnView(R.drawable.ic_arrow_down, "l", dialog.findViewById(header));
        else
            AppUtils.setDrawableOnView(R.drawable.ic_arrow_up, "l", dialog.findViewById(header));
    }

    /**
     * Lists places in a searchable dialog, prayer-time location names when isForPrayer is true or
     * distinct cities otherwise, and saves the choice. A missing prayer-times database shows an
     * error and an empty list.
     */
    public static void showLocationPicker(boolean isForPrayer) {
        final ArrayList<String> items = new ArrayList<>();
        final String savedLocationName = PrayerData.getCityName(AppUtils.getCityKey(isForPrayer));

        if (isForPrayer) {
            ArrayList<String> data = null;

            if (QuranDatabase.prayerTimesDb == null)
                app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            else {
                data = new ArrayList<>();
                String query;

                try {
                    // Prayer names come from the extra table rows marked prayer_time, ordered by
                    // c_order and then id; a query failure is logged and keeps any names already
                    // read.
                    query = String.format("SELECT name FROM extra WHERE Field1 = 'prayer_time' ORDER BY c_order, id");
                    Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(query, null);
                    while (cursor.moveToNext()) {
                        String text = cursor.getString(cursor.getColumnIndex("name"));
                        data.add(text);
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
            if (data != null)
                items.addAll(data);

        } else {
            ArrayList<String> data = null;

            if (QuranDatabase.prayerTimesDb == null)
                app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            else {
                data = new ArrayList<>();
                String query;

                try {
                    // Each distinct city is passed through PrayerData.getCityName before it is
                    // listed.
                    query = String.format("SELECT city FROM cities GROUP BY city");
                    Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(query, null);
                    while (cursor.moveToNext()) {
                        String text = cursor.getString(cursor.getColumnIndex("city"));
                        String name = PrayerData.getCityName(text);
                        data.add(name);
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
            if (data != null)
                items.addAll(data);
        }

        ItemListDialog<String> listDialog = new ItemListDialog<>(AppUtils.context);

        listDialog.addItems(items);
        listDialog.setTitle("\u0647\u06d5\u06b5\u0628\u0698\u0627\u0631\u062f\u0646\u06cc \u0634\u0648\u06ce\u0646");
        listDialog.dialog.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);

        listDialog.setSearchEnabled(true);

        listDialog.textProvider = new ItemTextProvider() {
            @Override
            public CharSequence getItemText(int position) {
                return items.get(position);
            }
        };

        EditText txtBookSearch = listDialog.dialog.findViewById(R.id.etBookSearch);
        txtBookSearch.setHint("\u06af\u06d5\u0695\u0627\u0646");

        // The saved location's display name is handed over as the selected text to highlight.
        listDialog.selectedText = savedLocationName;

        listDialog.itemSelectListener = new ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The chosen text is mapped back through the extra table: when a prayer_time row
                // with that name exists, its city column replaces the text, otherwise the text is
                // saved as is.
                String cityName = this.text;

                if (QuranDatabase.prayerTimesDb == null)
                    app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
                else {
                    try {
                        final Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(
                                "SELECT city FROM extra WHERE name=? AND Field1='prayer_time' LIMIT 1",
                                new String[]{cityName});

                        cursor.moveToNext();
                        int count = cursor.getCount();
                        if (count > 0) {
                            cityName = cursor.getString(0);
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }

                // The chosen side is always saved; the other side is also set to the same value
                // when PrayerData.hasCity or hasStaticTimes says its key supports it.
                if (isForPrayer) {
                    AppUtils.setPref(cityName, "location_name_prayer");

                    if (PrayerData.hasCity(AppUtils.getCityKey(true)))
                        AppUtils.setPref(cityName, "location_name_qibla");

                } else {
                    AppUtils.setPref(cityName, "location_name_qibla");

                    if (PrayerData.hasStaticTimes(AppUtils.getCityKey(false)))
                        AppUtils.setPref(cityName, "location_name_prayer");
                }
                // Both widget types are refreshed and the page reloaded so the new location shows
                // at once.
                WidgetRefresher.refresh(AppUtils.context);
                PrayerWidgetHorizontal.refresh(AppUtils.context);

                AppUtils.reloadPage(AppUtils.context, -1);
            }
        };

        listDialog.textColor = ContextCompat.getColor(AppUtils.context, R.color.modeTextColor);
        listDialog.cardBackgroundColor = ContextCompat.getColor(AppUtils.context, R.color.modeBackgroundColorLighter);
        listDialog.selectedCardColor = ContextCompat.getColor(AppUtils.context, R.color.colorBlueChosen);
        listDialog.selectedTextColor = ContextCompat.getColor(AppUtils.context, R.color.white);
        listDialog.showList();
    }

    /**
     * Shows a non-cancelable dialog with two buttons that open outside pages; only its close
     * button dismisses it.
     */
    public static void showSocialStore() {
        final Dialog dialog = new Dialog(AppUtils.context, R.style.alert_fullscreen);
        dialog.setContentView(R.layout.show_social_store);

        dialog.setCancelable(false);

        final View openFace = dialog.findViewById(R.id.openFace);
        final View openInsta = dialog.findViewById(R.id.openInsta);

        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        openFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An app-specific URI is tried first; when starting it throws, a web address
                    // built by AppUtils.fromCodePoints is opened instead and the error logged.
                    Intent selectedIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000/"));
                    ((Activity) AppUtils.context).startActivity(selectedIntent);

                } catch (Exception e) {
                    int[] url = new int[]{104, 116, 116, 112, 115, 58, 47, 47, 119, 119, 119, 46, 102, 97, 99, 101, 98, 111, 111, 107, 46, 99, 111, 109, 47, 110, 111, 111, 114, 46, 112, 101, 100, 97, 119, 105, 115, 116, 105};
                    ((Activity) AppUtils.context).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.fromCodePoints(url, 0))));
                    ErrorLogger.log(e);
                }
            }
        });

        openInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] url = new int[]{104, 116, 116, 112, 58, 47, 47, 105, 110, 115, 116, 97, 103, 114, 97, 109, 46, 99, 111, 109, 47, 110, 111, 111, 114, 46, 112, 101, 100, 97, 119, 105, 115, 116, 105};
                Uri uri = Uri.parse(AppUtils.fromCodePoints(url, 0));

                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                // The intent is tied to one app package; if no activity handles it, the same URI
                // is opened without the package.
                likeIng.setPackage("com.instagram.android");

                try {
                    ((Activity) AppUtils.context).startActivity(likeIng);

                } catch (ActivityNotFoundException e) {
                    ((Activity) AppUtils.context).startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    ErrorLogger.log(e);
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows a list of verses in a bottom dialog, each row with tajweed text, enabled translations,
     * note, page and juz, hadith marker and play button. The config button reopens this list
     * through OpenPellemexClickListener after settings close.
     */
    @Deprecated
    public static void showTafseer(final ArrayList<AyahItem> items) {
        final Dialog dialog = new Dialog(AppUtils.context, R.style.alert_transparent);
        dialog.setContentView(R.layout.show_tafseer);

        FrogoRecyclerView rvAyahs = dialog.findViewById(R.id.frgAyahList);

        View btnClose = dialog.findViewById(R.id.btnClose);
        ImageView btnConfig = dialog.findViewById(R.id.btnConfig);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnConfig.setOnClickListener(new OpenPellemexClickListener(dialog));
        IFrogoViewAdapter<AyahItem> itemBinder = new IFrogoViewAdapter<AyahItem>() {
            @Override
            public void setupInitComponent(final View itemView, final AyahItem ayah, int position, FrogoRecyclerNotifyListener<AyahItem> holder) {
                View loParent = itemView.findViewById(R.id.mainLayout);
                LinearLayout loContent = itemView.findViewById(R.id.loInside);
                TextView lblSura = itemView.findViewById(R.id.lblNumberSura);
                final TextView lblTextArabic = itemView.findViewById(R.id.lblTextArabic);
                TextView tvTranslation = itemView.findViewById(R.id.tvTranslate);
                TextView lblNote = itemView.findViewById(R.id.lblNote);
                ImageView vBookmark = itemView.findViewById(R.id.vBookmark);
                final ImageView vPlayButon = itemView.findViewById(R.id.vPlayButton);
                vBookmark.setVisibility(View.GONE);

                // The per-row play button appears only when isSelectedQariAudio() is false.
                if (!QuranDatabase.isSelectedQariAudio())
                {
                    vPlayButon.setVisibility(View.VISIBLE);

                    vPlayButon.setOnClickListener(new PlayButtonListener(vPlayButon, ayah));
                } else
                    vPlayButon.setVisibility(View.GONE);

                View vHasHadith = itemView.findViewById(R.id.vHasHadith);

                if (ayah.hadithCount > 0) {
                    vHasHadith.setVisibility(View.VISIBLE);
                    vHasHadith.setOnClickListener(new SurahAyahClickListener(ayah));

                } else
                    vHasHadith.setVisibility(View.GONE);

                itemView.findViewById(R.id.vAyahWords).setOnClickListener(new app.ayah.AyahWordsClickListener(ayah));

                TextView lblPageNumber = itemView.findViewById(R.id.lblPageNumber);

                // juz = (page - 2) / 20 + 1 with Java division truncating toward zero, then kept
                // in 1..30. Page 1 gives 0 + 1 = 1, page 42 gives 2 + 1 = 3, page 604 gives 31 and
                // is cut to 30.
                int juz = NumberUtils.pageToJuz(ayah.page, 2, 20, 1);
                juz = juz < 1 ? 1 : juz;
                juz = juz > 30 ? 30 : juz;
                String juzWithPageHeader = "\u067e\u06d5\u0695\u06d5\u06cc " + ayah.page + " | \u062c\u0632\u0621 " + juz;
                lblPageNumber.setText(juzWithPageHeader);

                loContent.setVisibility(View.GONE);
                lblSura.setText(ayah.surah + ":" + ayah.ayahNumber);
                // With tajweed on, colors are applied to a SpannableString; any failure there
                // falls back to plain text.
                if (AppUtils.getBoolean("showTajweedInListStyle", true)) {
                    try {
                        SpannableString spannableString = new SpannableString(ayah.arabicText);
                        TajweedHighlighter.applyTajweed(AppUtils.context, ayah.arabicText, spannableString);
                        lblTextArabic.setText(spannableString);

                    } catch (Exception e) {
                        lblTextArabic.setText(ayah.arabicText);
                    }
                } else
                    lblTextArabic.setText(ayah.arabicText);


                tvTranslation.setText("");
                // The four built-in translations are matched by fixed substrings of their name and
                // use their own preference keys; any other name is looked up in
                // QuranDatabase.translations and uses isTranslationEnabled, staying off when no
                // name matches.
                for (int z = 0; z < ayah.translations.size(); z++) {
                    String lang = ayah.translations.get(z).name;
                    boolean isTranEnabled = false;

                    if (lang.contains("\u0626\u0627\u0633\u0627\u0646"))
                        isTranEnabled = AppUtils.getBoolean("isAsanEnabled", true);
                    else if (lang.contains("\u0695\u0627\u0645\u0627\u0646"))
                        isTranEnabled = AppUtils.getBoolean("isRamanEnabled", false);
                    else if (lang.contains("\u067e\u0648\u062e\u062a\u06d5"))
                        isTranEnabled = AppUtils.getBoolean("isPuxtaEnabled", false);
                    else if (lang.contains("\u0633\u06d5\u0646\u0627\u0647\u06cc"))
                        isTranEnabled = AppUtils.getBoolean("isSanahiEnabled", false);
                    else {
                        for (int j = 0; j < QuranDatabase.translations.size(); j++) {
                            if (lang.equals(QuranDatabase.translations.get(j).name)) {
                                isTranEnabled = QuranDatabase.isTranslationEnabled(j);
                                break;
                            }
                        }
                    }
                    // Each enabled translation adds a formatted name, a line break, its text with
                    // newlines turned into <br>, and a blank line.
                    if (isTranEnabled) {
                        tvTranslation.append(
                                Html.fromHtml(AppUtils.formatLabel(ayah.translations.get(z).name) + " <br>"
                                        + ayah.translations.get(z).text.replace("\n", "<br>")));

                        tvTranslation.append(Html.fromHtml("<br><br>"));
                    }
                }

                // With no enabled translation the translation view is hidden.
                if (tvTranslation.getText().toString().trim().isEmpty())
                    tvTranslation.setVisibility(View.GONE);
                else
                    tvTranslation.setVisibility(View.VISIBLE);

                if (ayah.note == null || ayah.note.isEmpty() || lblNote.getText().toString().endsWith("null")) {
                    lblNote.setVisibility(View.GONE);
                    lblNote.setText("");
                } else {
                    lblNote.setVisibility(View.VISIBLE);
                    lblNote.setText(Html.fromHtml(AppUtils.formatLabel("\u0633\u06d5\u0631\u0646\u062c:") + "<br>" + ayah.note.replaceAll("\n", "<br>") + "<br>"));
                }
                // Even ayah numbers get a translucent tinted background and odd ones none, so
                // neighbouring rows alternate.
                if (ayah.ayahNumber % 2 == 0)
                    loParent.setBackgroundColor(0x0D00FF00);
                else
                    loParent.setBackgroundColor(0);

                loParent.setOnClickListener(new ApplyFontClickListener(ayah));
                lblTextArabic.setTextSize(AppUtils.getAyahSize());
                tvTranslation.setTextSize(AppUtils.getTafseerSize());

                lblTextArabic.setTypeface(AppUtils.getQuranTypeface());
                tvTranslation.setTypeface(AppUtils.getTafseerTypeface());

                lblNote.setTextSize(AppUtils.getTafseerSize());
                lblNote.setTypeface(AppUtils.getTafseerTypeface());
            }

            @Override
            public void onItemClicked(AyahItem item) {
            }

            @Override
            public void onItemLongClicked(AyahItem item) {
            }
        };

        FrogoSingleRv rvAyahAdapter = rvAyahs.injector();
        rvAyahAdapter.addData(items);
        rvAyahAdapter.createLayoutLinearVertical(false);
        rvAyahAdapter.addCallback(itemBinder);
        rvAyahAdapter.addCustomView(R.layout.layout_list_ayah);
        rvAyahAdapter.addEmptyView(R.layout.layout_empty);
        rvAyahAdapter.build();

        FastScrollerBuilder fastScroller = new FastScrollerBuilder(rvAyahs);
        fastScroller.useMd2Style();

        fastScroller.setPopupStyle(PopupStyles.DEFAULT);
        // The fast-scroll popup shows surah:ayah for the item at the scrolled position.
        fastScroller.setPopupTextProvider(new PopupTextProvider() {
            @Override
            public String getPopupText(int position) {
                return items.get(position).surah + ":" + items.get(position).ayahNumber;
            }
        });
        fastScroller.build();
        // ScrollRecyclerAction is registered through attachScrollListener with the list and its
        // items.
        AppUtils.attachScrollListener(rvAyahs, new ScrollRecyclerAction(rvAyahs, items));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        if (AppUtils.getBoolean("is_animation_enabled", true))
            wlp.windowAnimations = R.style.enterFromBottom;

        window.setAttributes(wlp);
        dialog.show();
    }

    /**
     * Shows the zikr and tasbih meaning for ayahPosition in a popup using bahij_regular, each part
     * surrounded by blank lines, in the current mode's colors.
     */
    public static void showAyahInfo(int ayahPosition) {
        PopupMessage message = new PopupMessage();

        message.fontName = "bahij_regular";
        message.text = "\n\n" + PrayerData.getZikr(ayahPosition) + "\n\n" + PrayerData.getTasbihMeaning(ayahPosition) + "\n\n";
        message.backgroundColor = ContextCompat.getColor(AppUtils.context, R.color.modeBackgroundColor);
        message.textColor = ContextCompat.getColor(AppUtils.context, R.color.modeTextColor);

        showPopupMessage(message);
    }

    /**
     * Shows a progress title and runs AzkarDownloadTask on a new thread; -1 is the chapter id the
     * all-audio download button passes.
     */
    public static void downloadChapterAudio(int chapterId, Callback callback) {
        DialogHelper.showProgressTitle("\u062f\u0627\u06af\u0631\u062a\u0646 \u0644\u06d5 \u0626\u0627\u0631\u0627\u062f\u0627\u06cc\u06d5");
        new Thread(new AzkarDownloadTask(chapterId, callback)).start();
    }

    /**
     * Config button of the verse sheet. firstIndex and secondIndex are the surah and ayah, action
     * the sheet's callback and dismissAfter its shouldShowTafseer flag, all kept so the sheet can
     * be rebuilt the same way.
     */
    public static final class DismissDialogClickListener implements View.OnClickListener {
        public final Dialog dialog;
        public final int firstIndex;
        public final int secondIndex;
        public final Callback action;
        public final boolean dismissAfter;

        public DismissDialogClickListener(Dialog dialog, int firstIndex, int secondIndex, Callback action, boolean dismissAfter) {
            this.dialog = dialog;
            this.firstIndex = firstIndex;
            this.secondIndex = secondIndex;
            this.action = action;
            this.dismissAfter = dismissAfter;
        }

        @Override
        public final void onClick(View view) {
            // The list settings dialog runs this callback's execute on dismiss instead of
            // reloading the page.
            DismissAndRunAction dismissAndRunAction = new DismissAndRunAction(this);
            NavigationHelper.showListConfig(AppUtils.context, dismissAndRunAction, null);
        }

        public static final class DismissAndRunAction extends Callback {
            public final DismissDialogClickListener owner;

            public DismissAndRunAction(DismissDialogClickListener owner) {
                this.owner = owner;
            }

            /**
             * Closes the old sheet and opens a new one with the stored arguments, so changed
             * settings show in the rebuilt sheet.
             */
            @Override
            public final void execute() {
                DismissDialogClickListener listener = owner;
                listener.dialog.dismiss();
                NavigationHelper.showAyahBottomSheet(listener.firstIndex, listener.secondIndex, listener.action, listener.dismissAfter);
            }
        }
    }

    /**
     * Loads a verse's tafseer into textView while showing progressBar; the verse sheet calls
     * onDone() to start a load.
     */
    public static final class TafseerLoadAction extends Callback {
        public final ProgressBar progressBar;
        public final TextView textView;
        public final int surahNumber;
        public final int verseNumber;

        public TafseerLoadAction(ProgressBar progressBar, TextView textView, int surahNumber, int verseNumber) {
            this.progressBar = progressBar;
            this.textView = textView;
            this.surahNumber = surahNumber;
            this.verseNumber = verseNumber;
        }

        @Override
        public final void onDone() {
            // Each onDone starts a new thread, keeping database reads off the UI thread.
            new Thread(new TafseerLoadTask(this)).start();
        }

        /**
         * Background part of a load: shows progress on the UI thread, collects entries, then posts
         * them back for display.
         */
        public static final class TafseerLoadTask implements Runnable {
            public final TafseerLoadAction owner;

            public TafseerLoadTask(TafseerLoadAction owner) {
                this.owner = owner;
            }

            @Override
            public final void run() {
                ((Activity) AppUtils.context).runOnUiThread(new ShowLoadingRunnable(this));
                TafseerLoadAction action = owner;
                int surahNumber = action.surahNumber;
                int verseNumber = action.verseNumber;
                ArrayList list = new ArrayList();
                // Entries are the database translations first, then the enabled built-in ones from
                // the verse row in the order Raman, Asan, Puxta, Sanahi. A failure midway is
                // logged and whatever was collected is still shown.
                try {
                    list.addAll(QuranDatabase.getVerseTranslations(surahNumber, verseNumber));
                    Cursor cursor = QuranDatabase.queryVerseColumn(surahNumber, verseNumber, "*");
                    cursor.moveToNext();
                    if (AppUtils.getBoolean("isRamanEnabled", false)) {
                        list.add(new TafseerEntry("\u0695\u0627\u0645\u0627\u0646", cursor.getString(cursor.getColumnIndex(QuranDatabase.translationRamanColumn))));
                    }
                    if (AppUtils.getBoolean("isAsanEnabled", true)) {
                        list.add(new TafseerEntry("\u0626\u0627\u0633\u0627\u0646", cursor.getString(cursor.getColumnIndex(QuranDatabase.translationAsanColumn))));
                    }
                    if (AppUtils.getBoolean("isPuxtaEnabled", false)) {
                        list.add(new TafseerEntry("\u067e\u0648\u062e\u062a\u06d5", cursor.getString(cursor.getColumnIndex(QuranDatabase.translationPuxtaColumn))));
                    }
                    if (AppUtils.getBoolean("isSanahiEnabled", false)) {
                        list.add(new TafseerEntry("\u0633\u06d5\u0646\u0627\u0647\u06cc", cursor.getString(cursor.getColumnIndex(QuranDatabase.translationSanahiColumn))));
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                ((Activity) AppUtils.context).runOnUiThread(new ShowTafseerRunnable(this, list));
            }

            /**
             * Shows the spinner and hides the text while the load runs.
             */
            public static final class ShowLoadingRunnable implements Runnable {
                public final TafseerLoadTask task;

                public ShowLoadingRunnable(TafseerLoadTask task) {
                    this.task = task;
                }

                @Override
                public final void run() {
                    task.owner.progressBar.setVisibility(View.VISIBLE);
                    task.owner.textView.setVisibility(View.GONE);
                }
            }

            /**
             * Writes the collected entries into the text view on the UI thread and ends the
             * loading state.
             */
            public static final class ShowTafseerRunnable implements Runnable {
                public final TafseerLoadTask task;
                public final ArrayList entries;

                public ShowTafseerRunnable(TafseerLoadTask task, ArrayList list) {
                    this.task = task;
                    this.entries = list;
                }

                @Override
                public final void run() {
                    task.owner.textView.setText("");
                    int i = 0;
                    while (true) {
                        ArrayList list = entries;
                        // After the last entry the spinner is hidden, and the text is shown only
                        // if the section is still expanded, since the user may have collapsed it
                        // while loading.
                        if (i >= list.size()) {
                            TafseerLoadAction action = task.owner;
                            action.progressBar.setVisibility(View.GONE);
                            if (AppUtils.getBoolean("show_bottom_sheet_tafaseer", true)) {
                                action.textView.setVisibility(View.VISIBLE);
                                return;
                            }
                            return;
                        }
                        TafseerLoadAction action = task.owner;
                        // Each entry adds a gray name, a line break and its text with newlines as
                        // <br>.
                        action.textView.append(Html.fromHtml("<font color=\"#808080\">" + ((TafseerEntry) list.get(i)).name + " </font>  <br> " + ((TafseerEntry) list.get(i)).text.replace("\n", "<br>")));
                        // Blank lines go between entries but not after the last; with three
                        // entries they follow entries 0 and 1 only.
                        if (i != list.size() - 1) {
                            action.textView.append(Html.fromHtml("<br><br>"));
                        }
                        i++;
                    }
                }
            }
        }
    }

    /**
     * Same flow as DismissDialogClickListener, but the callback shows tafseer for every verse on
     * the current pellemex page.
     */
    public static final class OpenPellemexClickListener implements View.OnClickListener {
        public final Dialog dialog;

        public OpenPellemexClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            // The settings dialog calls this callback when it closes.
            OpenPellemexAction action = new OpenPellemexAction(this);
            NavigationHelper.showListConfig(AppUtils.context, action, null);
        }

        public static final class OpenPellemexAction extends Callback {
            public final OpenPellemexClickListener owner;

            public OpenPellemexAction(OpenPellemexClickListener owner) {
                this.owner = owner;
            }

            /**
             * Closes the current tafseer dialog and opens a new one for
             * AyahPellemexActivity.selectedPage.
             */
            @Override
            public final void execute() {
                owner.dialog.dismiss();
                NavigationHelper.showTafseer(QuranDatabase.getPageVerses(AyahPellemexActivity.selectedPage, false));
            }
        }
    }

    /**
     * Scroll callback for the tafseer list; each execute schedules the delayed action below 50 ms
     * later.
     */
    public static final class ScrollRecyclerAction extends Callback {
        public final FrogoRecyclerView recyclerView;
        public final ArrayList items;

        public ScrollRecyclerAction(FrogoRecyclerView recyclerView, ArrayList arrayList) {
            this.recyclerView = recyclerView;
            this.items = arrayList;
        }

        @Override
        public final void execute() {
            AppUtils.postDelayed(50, new ScrollRecyclerDelayedAction(this));
        }

        public static final class ScrollRecyclerDelayedAction extends Callback {
            public final ScrollRecyclerAction owner;

            public ScrollRecyclerDelayedAction(ScrollRecyclerAction owner) {
                this.owner = owner;
            }

            /**
             * Scrolls to the last item and then back to the first.
             */
            @Override
            public final void execute() {
                ScrollRecyclerAction action = owner;
                action.recyclerView.scrollToPosition(action.items.size() - 1);
                action.recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * On confirmation starts the azkar audio download with chapter id -1 and no callback.
     */
    public static final class ResetSelectionAction extends Callback {
        @Override
        public final void onConfirm() {
            NavigationHelper.downloadChapterAudio(-1, null);
        }
    }

    /**
     * On confirmation shows a progress dialog and deletes all azkar audio files on a new thread.
     */
    public static final class DownloadAzkarAction extends Callback {
        @Override
        public final void onConfirm() {
            DialogHelper.showProgressAndMessage("سڕینەوە", "سڕێنەوەی دەنگەکان ");
            new Thread(new DownloadAzkarTask()).start();
        }

        public static final class DownloadAzkarTask implements Runnable {
            @Override
            public final void run() {
                // -1 asks getAzkarItems for the full list; only existing files named label + .mp3
                // in the azkar folder are deleted.
                ArrayList items = PrayerData.getAzkarItems(-1);
                int i = 0;
                while (i < items.size()) {
                    LanguageEntry azkarItem = (LanguageEntry) items.get(i);
                    // The counter goes up before the message, so the progress reads 1/n for the
                    // first item and n/n for the last.
                    ++i;
                    DialogHelper.updateMessage("سڕێنەوەی دەنگەکان  " + i + "/" + items.size());
                    if (BackupFileUtils.fileExists("azkar", azkarItem.label + ".mp3")) {
                        BackupFileUtils.deleteFile("azkar", azkarItem.label + ".mp3");
                    }
                }
                app.azkar.ui.AppUtils.showErrorMessage("هەموو دەنگەکان سڕدراونەوە.");
                DialogHelper.dismissProgress();
            }
        }
    }

    /**
     * What a font row's click needs from the open font picker: the picker dialog and whether it
     * picks the ayah font (true) or the tafseer font (false).
     */
    public static final class FontPickerState {
        public final Dialog dialog;
        public final boolean isAyah;

        public FontPickerState(Dialog dialog, boolean isAyah) {
            this.dialog = dialog;
            this.isAyah = isAyah;
        }
    }

    /**
     * The string and number helpers the code above calls by these names (outlined by the
     * compiler): plain concatenation, and the juz of a page.
     */
    static final class NumberUtils {
        static String concatWith(String first, String second) {
            return first + second;
        }

        static String joinParts(String first, String second, String third) {
            return first + second + third;
        }

        static StringBuilder newBuilder(String text) {
            return new StringBuilder(text);
        }

        static String appendAndBuild(StringBuilder builder, String first, String second) {
            return builder.append(first).append(second).toString();
        }

        /**
         * Example with the arguments showTafseer passes (2, 20, 1): page 42 gives (42 - 2) / 20 +
         * 1 = 3, with integer division truncating toward zero.
         */
        static int pageToJuz(int page, int firstPage, int pagesPerJuz, int firstJuz) {
            return (page - firstPage) / pagesPerJuz + firstJuz;
        }
    }

    /**
     * Builds a preference key from a prefix and a name.
     */
    static final class PrefKeys {
        /**
         * E.g. prefix is_zikr_lang_enabled_ and key ckb give is_zikr_lang_enabled_ckb.
         */
        static String buildKey(String prefix, String key) {
            return prefix + key;
        }
    }
}
