/*
 * Copies, versions, opens and queries the app's bundled SQLite databases. The constructor copies
 * each asset database into the app's databases directory when the file is missing or its config
 * db_version is below the number in dbVersions. It then opens each file into a public static
 * handle, or into the matching translation record. The static query methods read those shared
 * handles, chiefly quranDb, so the constructor (or ensureOpen, ensureDatabase and storeHandle)
 * must have run first. Verse reads build AyahItem objects from the quran table and attach
 * translations, either from translation cursors walked in step or from per-verse getVerseText
 * queries. quran.db also holds user data (the my_events and my_searches tables and the note
 * column), written through SQL strings assembled with String.format and AppUtils.quote.
 */
package app.cloud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dev.hazhanjalal.tafseerinoor.ui.non_essentials.SplashActivity;
import com.noor.tafseer.mod.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Pattern;

import app.ayah.AyahItem;
import logging.ErrorLogger;
import app.model.DatabaseRecord;
import app.model.Note;
import app.model.TimeRange;
import app.popup.AppGlobals;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import app.surahlist.SurahInfo;
import app.tafseer.TafseerEntry;

/**
 * The helper's own database lifecycle is not used for reads: onCreate and onUpgrade are empty, and
 * the handles below come from openDatabase, which opens files by path.
 */
public final class QuranDatabase extends SQLiteOpenHelper {
    /**
     * These static handles are shared by all callers. Each is assigned in the constructor and
     * replaced by storeHandle when ensureOpen reopens it. A handle stays null when its file is
     * missing or cannot be opened.
     */
    public static SQLiteDatabase prayerTimesDb;
    public static SQLiteDatabase farmudaDb;
    public static SQLiteDatabase tnBooksDb;
    public static SQLiteDatabase ayahInfoDb;
    public static SQLiteDatabase wordsLexiconDb;
    public static SQLiteDatabase wordByWordDb;
    public static SQLiteDatabase hadithDb;
    public static SQLiteDatabase storeDb;
    /**
     * Set by the constructor; copyDatabaseIfNeeded reads assets and the data directory through it,
     * while getDatabasePath uses AppUtils.context instead.
     */
    public static Context context;
    /**
     * Main handle: verses, surah names, audio rows and the user tables my_events and my_searches
     * are all read from it, and several methods reassign it with the result of ensureDatabase.
     */
    public static SQLiteDatabase quranDb;
    // Expected db_version of each bundled database asset
    public static final HashMap dbVersions = new HashMap<>();
    /**
     * Upper bound on rows kept per event type by trimEvents and on rows kept in my_searches by
     * trimSearches; the constructor overwrites it from the limit_last_read preference.
     */
    public static int historyLimit = 10;

    // surah_name columns
    public static final String uniqueTitleColumn = "unique_title";
    /**
     * Also the surah column of my_events, whereas the quran table uses surah_id; hasEvent,
     * toggleEvent and the event readers depend on this split.
     */
    public static final String surahNoColumn = "surah_no";
    public static final String nameArabicColumn = "name_arabic";
    public static final String nameEnglishColumn = "name_english";
    public static final String surahMeanEnglishColumn = "surah_mean_english";
    public static final String ayahNumberColumn = "ayah_number";
    public static final String placeColumn = "place";

    // quran columns
    public static final String surahIdColumn = "surah_id";
    /**
     * Shared by the quran table, the translation databases and my_events, so the same constant
     * builds verse queries and event queries.
     */
    public static final String verseIdColumn = "verse_id";
    public static final String quranArabicColumn = "quran_arabic";
    public static final String pageColumn = "page";
    /**
     * Read as an integer count; readers fall back to 0 when the column is missing from the cursor.
     */
    public static final String hasHadithColumn = "has_hadith";
    public static final String quranWithoutHarkatColumn = "quran_withoutharkat";
    public static final String translationRamanColumn = "translation_raman";
    public static final String translationPuxtaColumn = "translation_puxta";
    public static final String translationAsanColumn = "translation_asan";
    public static final String translationSanahiColumn = "translation_sanahi";

    // my_events columns; note is a quran column
    public static final String typeColumn = "type";
    /**
     * Holds milliseconds from System.currentTimeMillis; event ordering, trimEvents and the date
     * shown by getEvents all use it.
     */
    public static final String timeColumn = "time";
    public static final String noteColumn = "note";

    /**
     * Order matters: position i here is cursor i + 1 in buildVerse and getSurahVerses, and the
     * index passed to isTranslationEnabled. The constructor clears and refills it, so constructing
     * again replaces the records and their stored handles.
     */
    public static final ArrayList<DatabaseRecord> translations = new ArrayList<>();

    /**
     * Appended to the application data directory by getDatabasePath, giving for example
     * <dataDir>/databases/quran.db.
     */
    public static final String databasesDir = "/databases/";

    static {
        Pattern.compile("");
    }

    /**
     * Defaults to true when the preference has never been written.
     */
    public static boolean shouldLoadTransliterationBesideAyah() {
        return AppUtils.getBoolean("load_transliteration_beside_ayah", true);
    }

    /**
     * An empty style counts as normal, matching the "" that setPellemexStyle stores.
     */
    public static boolean isNormalPellemex() {
        String pellemexStyle = getPellemexStyle();
        return pellemexStyle.isEmpty() || pellemexStyle.startsWith("normal");
    }

    /**
     * getPellemexStyle maps any stored tajweed value to v2_tajweed_, which this substring test
     * still matches.
     */
    public static boolean isTajweedPellemex() {
        String pellemexStyle = getPellemexStyle();
        return pellemexStyle.length() > 0 && pellemexStyle.contains("tajweed");
    }

    /**
     * Matches the text_ value that setPellemexStyle stores for the inputs text and text_.
     */
    public static boolean isTextPellemex() {
        String pellemexStyle = getPellemexStyle();
        return pellemexStyle.length() > 0 && pellemexStyle.contains("text");
    }

    /**
     * Must run before the static queries. It fills dbVersions and translations, copies outdated or
     * missing asset databases, opens the handles and repairs the reciter choice. getDatabasePath
     * reads AppUtils.context, so that must already be set. The version 24 passed to the superclass
     * is separate from the per-file db_version values.
     */
    public QuranDatabase(Context context0) {
        super(context0, "quran.db", null, 24);
        context = context0;

        // copyDatabaseIfNeeded compares these numbers with the db_version row of the existing
        // file. For example, an installed quran.db reporting 190 is below 195 and is overwritten,
        // while 195 or more is kept. A name passed to copyDatabaseIfNeeded without an entry here
        // makes the unboxing throw, and the existing file is left unchanged.
        dbVersions.put("quran.db", 195);
        dbVersions.put("prayertimes.db", 195);
        dbVersions.put("ayah_info.db", 110);
        dbVersions.put("db_word_by_word.db", 190);
        dbVersions.put("db_words_lexicon.db", 190);
        dbVersions.put("db_hadith_of_ayah.db", 105);
        dbVersions.put("farmuda.db", 120);
        dbVersions.put("tafseeri_tawhid.db", 115);
        dbVersions.put("tafseer_rebar.db", 115);
        dbVersions.put("tafseeri_roshn.db", 90);
        dbVersions.put("tafseeri_zhian_badini.db", 100);
        dbVersions.put("tafseeri_runahi_badini.db", 110);
        dbVersions.put("tafseeri_hazhar.db", 60);
        dbVersions.put("tafseer_maisar.db", 100);
        dbVersions.put("tafseeri_mukhtasar.db", 200);
        dbVersions.put("kurdish_transliteration.db", 200);
        dbVersions.put("tn_books.db", 70);
        dbVersions.put("tafseer_sahih_international.db", 60);
        dbVersions.put("tafseeri_saadi.db", 90);
        dbVersions.put("tafseeri_noor.db", 110);
        dbVersions.put("db_store.db", 100);

        // || Start Adding Translations
        translations.clear();

        // The first argument is the display name later used in TafseerEntry. The second is the
        // asset and file name, also the key used by storeHandle and by the is_<table>_enabled
        // preference.
        DatabaseRecord translit = new DatabaseRecord("\u0626\u06cc\u0645\u0644\u0627\u0626\u06cc \u0643\u0648\u0631\u062f\u06cc", "kurdish_transliteration.db", null);
        translations.add(translit);

        DatabaseRecord tawhid = new DatabaseRecord("\u062a\u06d5\u0648\u062d\u06cc\u062f", "tafseeri_tawhid.db", null);
        translations.add(tawhid);

        DatabaseRecord rowshan = new DatabaseRecord("\u0695\u06c6\u0634\u0646", "tafseeri_roshn.db", null);
        translations.add(rowshan);

        DatabaseRecord rebar = new DatabaseRecord("\u0695\u06ce\u0628\u06d5\u0631", "tafseer_rebar.db", null);
        translations.add(rebar);

        DatabaseRecord maisar = new DatabaseRecord("\u0645\u0648\u06cc\u06d5\u0633\u06d5\u0631", "tafseer_maisar.db", null);
        translations.add(maisar);

        // The only record built here with a non-null third argument; formatTranslation decodes a
        // record's text with AppUtils.decode and record.key when hasValue is set.
        DatabaseRecord mukhtasar = new DatabaseRecord("\u0645\u062e\u062a\u0635\u0631 \u0642\u0648\u0631\u0626\u0627\u0646", "tafseeri_mukhtasar.db", AppGlobals.encodedPart5);
        translations.add(mukhtasar);

        DatabaseRecord hazhar = new DatabaseRecord("\u0647\u06d5\u0698\u0627\u0631", "tafseeri_hazhar.db", null);
        translations.add(hazhar);

        DatabaseRecord zhian = new DatabaseRecord("\u0698\u06cc\u0627\u0646 [\u0628\u0627\u062f\u06cc\u0646\u06cc]", "tafseeri_zhian_badini.db", null);
        translations.add(zhian);

        DatabaseRecord roonahi = new DatabaseRecord("\u0695\u0648\u0646\u0627\u0647\u06cc [\u0628\u0627\u062f\u06cc\u0646\u06cc]", "tafseeri_runahi_badini.db", null);
        translations.add(roonahi);

        DatabaseRecord saadi = new DatabaseRecord("\u0633\u06d5\u0639\u062f\u06cc [\u0639\u0631\u0628\u064a]", "tafseeri_saadi.db", null);
        translations.add(saadi);

        DatabaseRecord noor = new DatabaseRecord("\u0646\u0648\u0631 [\u0641\u0627\u0631\u0633\u06cc]", "tafseeri_noor.db", null);
        translations.add(noor);

        DatabaseRecord sahih = new DatabaseRecord("Sahih Int. [English]", "tafseer_sahih_international.db", null);
        translations.add(sahih);

        // || End Adding Translations

        historyLimit = AppUtils.getInt(10, "limit_last_read");

        Log.d("HAX", "");
        try {
            // Each copy sits in its own try block, so one failing asset does not stop the rest.
            // All copies finish before any open below, because openDatabase returns null for a
            // file that does not exist yet.
            copyDatabaseIfNeeded("quran.db");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        try {
            copyDatabaseIfNeeded("prayertimes.db");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        try {
            copyDatabaseIfNeeded("ayah_info.db");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        try {
            copyDatabaseIfNeeded("db_words_lexicon.db");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        try {
            copyDatabaseIfNeeded("db_word_by_word.db");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        try {
            copyDatabaseIfNeeded("db_hadith_of_ayah.db");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        try {
            copyDatabaseIfNeeded("db_store.db");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        for (int i = 0; i < translations.size(); i++) {
            // No try block here: copyDatabaseIfNeeded catches and logs its own failures.
            copyDatabaseIfNeeded(translations.get(i).table);
        }

        try {
            copyDatabaseIfNeeded("farmuda.db");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        try {
            copyDatabaseIfNeeded("tn_books.db");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        try {
            // A missing file stores null here; ensureOpen or ensureDatabase later retry the open
            // on demand.
            quranDb = this.openDatabase("quran.db");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        try {
            prayerTimesDb = this.openDatabase("prayertimes.db");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        try {
            ayahInfoDb = this.openDatabase("ayah_info.db");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        try {
            wordsLexiconDb = this.openDatabase("db_words_lexicon.db");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        try {
            wordByWordDb = this.openDatabase("db_word_by_word.db");
            // Runs after wordByWordDb has been assigned in the same try block, so it sees the new
            // handle; if it throws, the exception is logged and the handle stays set.
            WordByWordRepository.loadWordTypes();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        try {
            hadithDb = this.openDatabase("db_hadith_of_ayah.db");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        for (int i = 0; i < translations.size(); i++) {
            // Each record receives its own handle; a missing file leaves database null, which
            // getSurahVerses and getVerseText later try to reopen through ensureOpen.
            translations.get(i).database = openDatabase(translations.get(i).table);
            String name = translations.get(i).table;
        }

        try {
            farmudaDb = this.openDatabase("farmuda.db");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        try {
            tnBooksDb = this.openDatabase("tn_books.db");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        try {
            storeDb = this.openDatabase("db_store.db");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Fall back to the default reciter when the saved one is not in the audio table
        String selectedQari = getSelectedQari();
        boolean qariFound = false;
        try {
            // The name match uses LIKE, so it ignores ASCII case. If quranDb is null or the audio
            // table is absent, the exception leaves qariFound false and the default is stored.
            Cursor cur = queryAudio("id", selectedQari);
            cur.moveToLast();
            qariFound = cur.getCount() > 0;
        } catch (Exception e0) {
        }
        if (!qariFound) {
            // Arguments are value then key, the same order as the call in setPellemexStyle.
            AppUtils.putString("\u0633\u0639\u062f \u0627\u0644\u063a\u0627\u0645\u062f\u064a (\u0647\u06d5\u0646\u062f\u0631\u06ce\u0646 \u0639\u0628\u062f\u0627\u0644\u0631\u062d\u0645\u0627\u0646 \u0643\u0648\u0631\u062f\u06cc)",
                    "selected_qari");
        }

        Log.d("HAX", "");
    }

    @Override
    public final void close() {
        // Only the main handle is closed here; the other static handles and the translation
        // handles remain open.
        quranDb.close();
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
    }

    @Override
    public final void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }

    /**
     * Reads ayah_number from surah_name for the surah. Returns 0 when quran.db stays closed after
     * three attempts (after calling showErrorMessage), when no row matches, or on any exception.
     */
    public static int getAyahCount(int surahNo) {
        try {
            // ensureOpen writes a reopened handle back into quranDb, which querySurahName reads on
            // the next step.
            if (!QuranDatabase.ensureOpen(QuranDatabase.quranDb, "quran.db", 3)) {
                app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0642\u0648\u0631\u0626\u0627\u0646 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
                return 0;
            }

            String column = QuranDatabase.ayahNumberColumn;
            Cursor cur = QuranDatabase.querySurahName(surahNo, column);
            cur.moveToNext();
            int ayahNumber = 0;
            if (cur.getCount() > 0) {
                ayahNumber = cur.getInt(cur.getColumnIndex(column));
                try {
                    cur.close();
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }

                return ayahNumber;
            }

            cur.close();

            return ayahNumber;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return 0;
    }

    /**
     * Returns the text with <br> tags turned into newlines. For the transliteration database with
     * addLegend true, one legend line is prepended per colour found. A text containing both red
     * and # gets the red line, a newline, the blue line, then a blank line before the verse.
     */
    public static String formatTranslation(DatabaseRecord record, String text, boolean addLegend) {
        try {
            if (record.hasValue) {
                // Decoding happens before the legend checks, so those checks see the decoded text.
                text = AppUtils.decode(text, record.key);
            }

            if (addLegend && record.table.equals("kurdish_transliteration.db")) {
                StringBuilder legend = new StringBuilder();
                // A plain substring test: any occurrence of red adds this line, not only one
                // inside a style attribute.
                if (text.contains("red")) {
                    legend.append("[<span style=\"color: red\">\u0633\u0648\u0648\u0631</span> : \u06a9\u06d5\u0633\u0631\u06d5\u060c \u0636\u06d5\u0645\u0645\u06d5]");
                }

                if (text.contains("#")) {
                    // The separator is added only when a red line already exists, so a lone legend
                    // line has no leading newline.
                    if (!legend.toString().isEmpty()) {
                        legend.append("\n");
                    }

                    legend.append("[<span style=\"color: #00b0f0\">\u0634\u06cc\u0646</span> : \u0645\u06cc\u0646\u06af\u06d5/\u063a\u0648\u0646\u0646\u06d5]");
                }

                if (!legend.toString().isEmpty()) {
                    text = legend.toString() + "\n\n" + text;
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Runs after the try block, so it also applies when decoding or the legend step threw.
        return text.replaceAll("<br>", "\n");
    }

    /**
     * Returns the page column of the matching quran row. With no matching row, getInt(0) throws
     * and the exception reaches the caller.
     */
    public static int getVersePage(int surah, int ayahNumber) {
        Cursor cur = queryVerseColumn(surah, ayahNumber, pageColumn);

        cur.moveToNext();
        int pageNo = cur.getInt(0);

        try {
            cur.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return pageNo;
    }

    public static boolean hasPageImage(int pageNo) {
        // The style prefix goes before the file name, and %03d pads to three digits. Page 5 gives
        // page005.png for the normal style and v2_tajweed_page005.png for a tajweed style.
        String imageFormat = getPellemexStyle() + "page%03d.png";
        String imageName = String.format(imageFormat, pageNo);
        // Only existence is checked here; getPageDrawable builds the same name and loads the file.
        return BackupFileUtils.backupFile("images", AppUtils.quote(imageName)).exists();
    }

    /**
     * Reads column 0, the only selected column; a missing verse makes getString throw to the
     * caller.
     */
    public static String getPuxtaTranslation(int surah, int ayahNumber) {
        Cursor cur = queryVerseColumn(surah, ayahNumber, translationPuxtaColumn);
        cur.moveToNext();
        return cur.getString(0);
    }

    /**
     * Returns the name_english of the audio row whose name matches, or an empty string when no row
     * matches or any step throws.
     */
    public static String getEnglishName(String name) {
        try {
            Cursor cur = queryAudio(nameEnglishColumn, name);
            cur.moveToNext();
            name = cur.getString(cur.getColumnIndex(nameEnglishColumn));

            try {
                cur.close();
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }

            return name;
        } catch (Exception e) {

        }

        return "";
    }

    /**
     * cursors[0] must already sit on a row of the quran table, and each cursors[i] for i >= 1,
     * when present, on the matching row of translations.get(i - 1). Translations from those
     * databases come first in the result, followed by the built-in quran columns.
     */
    public static AyahItem buildVerse(Cursor[] cursors, String searchClause) {
        boolean bookmarked;
        final AyahItem item;
        Cursor cur = cursors[0];
        int surah = cur.getInt(cur.getColumnIndex(QuranDatabase.surahIdColumn));
        int ayahNumber = cur.getInt(cur.getColumnIndex(QuranDatabase.verseIdColumn));
        String arabicText = cur.getString(cur.getColumnIndex(QuranDatabase.quranArabicColumn));
        String transliteration = cur.getString(cur.getColumnIndex(QuranDatabase.quranWithoutHarkatColumn));
        ArrayList<TafseerEntry> translations = new ArrayList<>();
        try {
            if (cursors.length > 1) {
                int index = 1;
                while (true) {
                    if (index > cursors.length - 1) {
                        break;
                    }
                    // Disabled entries are skipped even when a cursor was supplied, and null
                    // cursors are skipped even when enabled.
                    boolean enabled = QuranDatabase.isTranslationEnabled(index - 1);
                    if (cursors[index] != null && enabled) {
                        String name = QuranDatabase.translations.get(index - 1).name;
                        Cursor translationCursor = cursors[index];
                        String rawValue = translationCursor.getString(translationCursor.getColumnIndex("text"));
                        // Passing true adds the colour legend when the record is the
                        // transliteration database.
                        String text = QuranDatabase.formatTranslation(QuranDatabase.translations.get(index - 1), rawValue, true);
                        translations.add(new TafseerEntry(name, text));
                    }

                    ++index;
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Each built-in column is added when its preference is set or when the search clause
        // contains its name. A clause such as translation_raman LIKE '%x%' contains raman, so that
        // column is shown even while disabled. Of the four, only the asan preference defaults to
        // enabled.
        if (AppUtils.getBoolean("isRamanEnabled", false) || QuranDatabase.containsTerm("raman", searchClause)) {
            translations.add(new TafseerEntry("\u0695\u0627\u0645\u0627\u0646", cur.getString(cur.getColumnIndex(QuranDatabase.translationRamanColumn))));
        }

        if (AppUtils.getBoolean("isAsanEnabled", true) || containsTerm("asan", searchClause)) {
            translations.add(new TafseerEntry("\u0626\u0627\u0633\u0627\u0646", cur.getString(cur.getColumnIndex(translationAsanColumn))));
        }

        if (AppUtils.getBoolean("isPuxtaEnabled", false) || QuranDatabase.containsTerm("puxta", searchClause)) {
            translations.add(new TafseerEntry("\u067e\u0648\u062e\u062a\u06d5", cur.getString(cur.getColumnIndex(QuranDatabase.translationPuxtaColumn))));
        }

        if (AppUtils.getBoolean("isSanahiEnabled", false) || QuranDatabase.containsTerm("sanahi", searchClause)) {
            translations.add(new TafseerEntry("\u0633\u06d5\u0646\u0627\u0647\u06cc", cur.getString(cur.getColumnIndex(QuranDatabase.translationSanahiColumn))));
        }

        try {
            // Picks the event type from the current view mode, costing one my_events query per
            // verse.
            bookmarked = QuranDatabase.isBookmarked(surah, ayahNumber);
        } catch (Exception e) {
            ErrorLogger.log(e);
            bookmarked = false;
        }

        String note = "";
        try {
            // When the cursor lacks a note column, getColumnIndex gives -1 and the read throws;
            // the note then stays an empty string.
            note = cur.getString(cur.getColumnIndex(QuranDatabase.noteColumn));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        int pageNo = cur.getInt(cur.getColumnIndex(QuranDatabase.pageColumn));

        // hadithCount starts at 0 and is overwritten below when the cursor has has_hadith.
        item = new AyahItem(0);
        item.hadithCount = 0;
        item.surah = surah;
        item.ayahNumber = ayahNumber;
        item.bookmarked = bookmarked;
        item.arabicText = arabicText;
        item.transliteration = transliteration;
        item.note = note;
        item.translations = translations;
        item.page = pageNo;

        try {
            item.hadithCount = cur.getInt(cur.getColumnIndex(QuranDatabase.hasHadithColumn));
        } catch (Exception e) {
            item.hadithCount = 0;
        }

        return item;
    }

    /**
     * The column name is inserted as is, so callers pass one of the column constants; the two
     * numbers go through AppUtils.quote and sit inside single quotes.
     */
    public static Cursor queryVerseColumn(int surah, int ayahNumber, String column) {
        String sql = String.format("SELECT %s FROM quran WHERE %s='%s' AND %s='%s'",
                column,
                QuranDatabase.surahIdColumn,
                AppUtils.quote(surah),
                QuranDatabase.verseIdColumn,
                AppUtils.quote(ayahNumber));
        return quranDb.rawQuery(sql, null);
    }

    /**
     * Case-sensitive substring test; null or empty text gives false.
     */
    public static boolean containsTerm(String term, String text) {
        if (text != null && !text.isEmpty() && text.contains(term)) {
            return true;
        }

        return false;
    }

    public static String getRamanTranslation(int surah, int ayahNumber) {
        String column = translationRamanColumn;
        Cursor cur = queryVerseColumn(surah, ayahNumber, column);
        cur.moveToNext();
        String text = cur.getString(0);
        try {
            cur.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return text;
    }

    /**
     * The cursor must come from a query that yields an is_bookmarked column; any positive value
     * counts as bookmarked.
     */
    public static AyahItem cursorToVerse(Cursor cur) {
        AyahItem item = new AyahItem();
        item.surah = cur.getInt(cur.getColumnIndex(surahIdColumn));
        item.ayahNumber  = cur.getInt(cur.getColumnIndex(verseIdColumn));
        item.page = cur.getInt(cur.getColumnIndex(pageColumn));
        item.arabicText = cur.getString(cur.getColumnIndex(quranArabicColumn));
        item.transliteration = cur.getString(cur.getColumnIndex(quranWithoutHarkatColumn));
        item.bookmarked = cur.getInt(cur.getColumnIndex("is_bookmarked")) > 0;
        return item;
    }

    public static String getSanahiTranslation(int surah, int ayahNumber) {
        String column = translationSanahiColumn;
        Cursor cur = queryVerseColumn(surah, ayahNumber, column);
        cur.moveToNext();
        String text = cur.getString(0);
        try {
            cur.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return text;
    }

    /**
     * Lists search terms newest first by time. Returns an empty list when quran.db cannot be
     * opened or the query fails.
     */
    public static ArrayList<String> getSearchHistory() {
        ArrayList<String> searches = new ArrayList<>();
        String sql;
        Cursor cur;
        try {
            if (!QuranDatabase.ensureOpen(QuranDatabase.quranDb, "quran.db", 3)) {
                return searches;
            }
            sql = String.format("SELECT * FROM my_searches ORDER BY time desc");
            cur = QuranDatabase.quranDb.rawQuery(sql, null);
            while (cur.moveToNext()) {
                searches.add(cur.getString(cur.getColumnIndex("search_term")));
            }

            try {
                cur.close();
            } catch (Exception closeError) {
                ErrorLogger.log(closeError);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return searches;
    }

    /**
     * Reads the text column of the verse from the record's own database, whose table is also named
     * quran. Returns an empty string when the database stays closed after three attempts, when the
     * text is null, or on an exception.
     */
    public static String getVerseText(DatabaseRecord record, int surah, int ayahNumber, boolean applyFormatting) {
        try {
            // Passing record.database lets storeHandle put a reopened handle back into this
            // record, which the query below reads.
            if (!QuranDatabase.ensureOpen(record.database, record.table, 3)) {
                return "";
            }

            String sql = String.format("SELECT text FROM quran WHERE %s='%s' AND %s='%s'",
                    QuranDatabase.surahIdColumn,
                    AppUtils.quote(surah),
                    QuranDatabase.verseIdColumn,
                    AppUtils.quote(ayahNumber));
            Cursor cur = record.database.rawQuery(sql, null);

            try {
                cur.moveToNext();
                if (cur.getString(cur.getColumnIndex("text")) == null) {
                    return "";
                }

                return formatTranslation(record, cur.getString(cur.getColumnIndex("text")), applyFormatting);
            } finally {
                // The finally block closes the cursor on the null-text return as well.
                cur.close();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return "";
    }

    /**
     * The stored choice is used when present; an empty value is replaced by a fixed default that
     * is also persisted, so the next call finds it.
     */
    public static String getSelectedQari() {
        String qari = AppUtils.getString("selected_qari", "");
        if (qari.isEmpty()) {
            qari = "\u0633\u0639\u062f \u0627\u0644\u063a\u0627\u0645\u062f\u064a (\u0647\u06d5\u0646\u062f\u0631\u06ce\u0646 \u0639\u0628\u062f\u0627\u0644\u0631\u062d\u0645\u0627\u0646 \u0643\u0648\u0631\u062f\u06cc)";
            AppUtils.putString("\u0633\u0639\u062f \u0627\u0644\u063a\u0627\u0645\u062f\u064a (\u0647\u06d5\u0646\u062f\u0631\u06ce\u0646 \u0639\u0628\u062f\u0627\u0644\u0631\u062d\u0645\u0627\u0646 \u0643\u0648\u0631\u062f\u06cc)",
                    "selected_qari");
        }
        return qari;
    }

    /**
     * Returns the verses of the surah with enabled translations attached, in the order the quran
     * table returns them. Translation rows are matched to verses by position, not by key: each
     * translation cursor advances once per quran row. So each enabled translation database must
     * hold the same rows in the same order for that surah.
     */
    public static ArrayList<AyahItem> getSurahVerses(int surah) {
        String sql = String.format(
                "SELECT * FROM quran WHERE %s=%s",
                QuranDatabase.surahIdColumn,
                AppUtils.quote(surah));

        ArrayList<AyahItem> verses = new ArrayList<>();

        // One slot for the quran cursor plus one per translation record; slots of disabled
        // translations stay null and are skipped by buildVerse.
        int translationsCount = QuranDatabase.translations.size() + 1;
        Cursor[] translations = new Cursor[translationsCount];

        try {
            translations[0] = QuranDatabase.quranDb.rawQuery(sql, null);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        int translationsIndex;
        try {
            for (translationsIndex = 0; translationsIndex < QuranDatabase.translations.size(); ++translationsIndex) {
                if (!QuranDatabase.isTranslationEnabled(translationsIndex)) {
                    continue;
                }

                // ensureOpen stores a reopened handle in this record through storeHandle, so the
                // read on the next line sees it. If reopening fails, the next line throws and the
                // loop stops, leaving later slots null.
                if (QuranDatabase.translations.get(translationsIndex).database == null) {
                    QuranDatabase.ensureOpen(QuranDatabase.translations.get(translationsIndex).database, QuranDatabase.translations.get(translationsIndex).table, 3);
                }

                translations[translationsIndex + 1] = QuranDatabase.translations.get(translationsIndex).database.rawQuery(sql, null);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        while (translations[0].moveToNext()) {
            translationsIndex = 1;
            // All cursors are advanced before buildVerse, so they sit on the same row index when
            // it reads them.
            while (translationsIndex < translationsCount) {
                Cursor cursor = translations[translationsIndex];
                if (cursor != null) {
                    cursor.moveToNext();
                }

                ++translationsIndex;
            }

            verses.add(QuranDatabase.buildVerse(translations, null));
        }

        // Closes all cursors in the array, the translation ones included, once the loop is done.
        for (Cursor cursor : translations) {
            if (cursor != null) {
                cursor.close();
            }
        }

        return verses;
    }

    /**
     * Selects one column of surah_name for the surah; both the column name and the number pass
     * through AppUtils.quote.
     */
    public static Cursor querySurahName(int surah, String column) {
        String sql = String.format("SELECT %s FROM surah_name WHERE surah_no='%s';",
                AppUtils.quote(column),
                AppUtils.quote(surah));
        return quranDb.rawQuery(sql, null);
    }

    /**
     * Substring match: %% in the format becomes a literal %, so the value ba yields LIKE '%ba%'.
     * Quotes in the value are doubled; the column name is inserted as is.
     */
    public static Cursor searchSurahNumber(String column, String value) {
        String sql = String.format("SELECT surah_no FROM surah_name WHERE %s LIKE '%%%s%%';", column, escapeSql(value));
        return quranDb.rawQuery(sql, null);
    }

    /**
     * Returns the verses of one page ordered by surah then verse; limitOne keeps only the first.
     * Unlike buildVerse, all four built-in columns are appended regardless of preferences, after
     * the enabled database translations.
     */
    public static ArrayList<AyahItem> getPageVerses(int pageNo, boolean limitOne) {
        String sql = String.format("SELECT * FROM quran WHERE page=%s ORDER BY surah_id, verse_id "
                + (limitOne ? " LIMIT 1" : ""), AppUtils.quote(pageNo));

        Cursor cur = quranDb.rawQuery(sql, null);
        ArrayList<TafseerEntry> translations;
        ArrayList<AyahItem> verses = new ArrayList<>();
        while (cur.moveToNext()) {
            translations = new ArrayList<TafseerEntry>();
            AyahItem item = new AyahItem();
            item.surah = cur.getInt(cur.getColumnIndex("surah_id"));
            item.ayahNumber = cur.getInt(cur.getColumnIndex("verse_id"));
            try {
                item.hadithCount = cur.getInt(cur.getColumnIndex("has_hadith"));
            } catch (Exception e) {
                item.hadithCount = 0;
            }
            item.arabicText = cur.getString(cur.getColumnIndex("quran_arabic"));
            item.transliteration = cur.getString(cur.getColumnIndex("quran_withoutharkat"));
            item.translations = new ArrayList<>();

            // getVerseTranslations runs one query per enabled translation for each verse, so the
            // cost grows with both counts.
            item.translations.addAll(getVerseTranslations(item.surah, item.ayahNumber));

            translations.add(new TafseerEntry("\u0695\u0627\u0645\u0627\u0646", cur.getString(cur.getColumnIndex("translation_raman"))));
            translations.add(new TafseerEntry("\u0626\u0627\u0633\u0627\u0646", cur.getString(cur.getColumnIndex("translation_asan"))));
            translations.add(new TafseerEntry("\u067e\u0648\u062e\u062a\u06d5", cur.getString(cur.getColumnIndex("translation_puxta"))));
            translations.add(new TafseerEntry("\u0633\u06d5\u0646\u0627\u0647\u06cc", cur.getString(cur.getColumnIndex("translation_sanahi"))));

            item.translations.addAll(translations);

            item.page = cur.getInt(cur.getColumnIndex("page"));

            String Note;
            try {
                Note = cur.getString(cur.getColumnIndex("note"));
            } catch (Exception ex) {
                ErrorLogger.log(ex);
                Note = "";
            }
            item.note = Note;
            // One my_events query per verse, using the current view mode.
            item.bookmarked = isBookmarked(item.surah, item.ayahNumber);
            verses.add(item);
        }

        try {
            cur.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return verses;
    }

    /**
     * Returns the surah_no of the first surah_name row whose unique_title contains title; with no
     * match, getInt throws to the caller.
     */
    public static int getSurahNumberByTitle(String title) {
        int surahNo = 0;
        Cursor cur = QuranDatabase.searchSurahNumber(QuranDatabase.uniqueTitleColumn, title);
        cur.moveToNext();
        surahNo = cur.getInt(0);
        try {
            cur.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return surahNo;
    }

    /**
     * Returns the Arabic name, or an empty string when no row matches or anything throws.
     * ensureDatabase may replace quranDb with a newly opened handle first.
     */
    public static String getSurahArabicName(int surahNo) {
        String name = "";
        try {
            quranDb = QuranDatabase.ensureDatabase();
            String column = QuranDatabase.nameArabicColumn;
            Cursor cur = QuranDatabase.querySurahName(surahNo, column);
            cur.moveToNext();

            if (cur.getCount() > 0) {
                name = cur.getString(cur.getColumnIndex(column));
                try {
                    cur.close();
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }

                return name;
            }
        } catch (Exception ex) {
        }

        return name;
    }

    /**
     * There is no guard for a missing row: getString then throws to the caller.
     */
    public static String getSurahUniqueTitle(int surah) {
        String name = QuranDatabase.uniqueTitleColumn;
        Cursor cursor = QuranDatabase.querySurahName(surah, name);

        cursor.moveToNext();
        name = cursor.getString(cursor.getColumnIndex(name));
        try {
            cursor.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return name;
    }

    /**
     * Builds reciter entries from the audio table, ordered by q_order then name, and skips rows
     * whose url is null or empty. Note fields are reused: position holds id, name the name, value
     * the English name and description the url. Any failure returns whatever was collected, which
     * is empty if the query itself failed.
     */
    public static ArrayList<Note> getAudioList() {
        ArrayList<Note> audiolist = new ArrayList<>();

        try {
            Cursor cursor = null;
            String sql;
            try {
                sql = String.format("SELECT %s FROM audio ORDER BY q_order, name;", "*");
                cursor = quranDb.rawQuery(sql, null);
            } catch (Exception e) {
            }

            if (cursor == null) {
                return audiolist;
            }

            while (cursor.moveToNext()) {
                if (cursor.getString(cursor.getColumnIndex("url")) != null && !cursor.getString(cursor.getColumnIndex("url")).isEmpty()) {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    String nameEnglish = cursor.getString(cursor.getColumnIndex("name_english"));
                    String url = cursor.getString(cursor.getColumnIndex("url"));
                    int audiotype = cursor.getInt(cursor.getColumnIndex("audiotype"));

                    Note note = new Note();
                    note.position = id;
                    note.name = name;
                    note.value = nameEnglish;
                    note.description = url;

                    audiolist.add(note);
                }
            }

            try {
                cursor.close();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        } catch (Exception e) {
        }

        return audiolist;
    }

    /**
     * Maps the view mode's ordinal to an event type: 0 to 1, 1 to 5, 2 to 3, and any other ordinal
     * gives false. toggleEventForType uses the same mapping, and getEvents labels types 1, 5 and 3
     * as LIST, BOOK and MUS_HAF.
     */
    public static boolean isBookmarked(int surahId, int verseNumber) {
        int m = AppUtils.getViewMode().ordinal();
        if (m == 0) {
            return QuranDatabase.hasEvent(surahId, verseNumber, 1);
        }

        if (m == 1) {
            return QuranDatabase.hasEvent(surahId, verseNumber, 5);
        }

        if (m == 2) {
            return QuranDatabase.hasEvent(surahId, verseNumber, 3);
        }

        return false;
    }

    /**
     * True when my_events has at least one row with this surah_no, verse_id and type.
     */
    public static boolean hasEvent(int surah, int verse, int type) {
        int count;
        Cursor cur = QuranDatabase.quranDb.rawQuery(String.format("SELECT COUNT(*) FROM my_events WHERE %s=%s AND %s=%s AND %s=%s", QuranDatabase.surahNoColumn, AppUtils.quote(surah), QuranDatabase.verseIdColumn, AppUtils.quote(verse), QuranDatabase.typeColumn, AppUtils.quote(type)), null);
        cur.moveToNext();
        count = cur.getInt(0);
        try {
            cur.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return count > 0;
    }

    // Tries up to the given number of times to open the database; the reopened handle is not stored
    public static boolean ensureOpen(SQLiteDatabase database, String dbName, int attempts) {
        // Kept so the check below can tell whether a new handle was opened. An already open handle
        // returns true without touching any field.
        SQLiteDatabase given = database;
        // Stops as soon as a handle is open. With attempts 3 and a missing file, openDatabase is
        // called three times, each returns null, and the result is false. With attempts 0 only the
        // given handle is tested.
        for (int attempt = 0; attempt < attempts && (database == null || !database.isOpen()); attempt++) {
            database = QuranDatabase.openDatabase(dbName);
        }

        if (database != null && database.isOpen()) {
            if (database != given) {
                // Keeps the reopened handle in its static field, so callers that read the field
                // right after this check get the open database instead of the old null.
                storeHandle(dbName, database);
            }
            return true;
        }

        return false;
    }

    /** Puts a reopened handle back into the static field (or translation record) of dbName. */
    public static void storeHandle(String dbName, SQLiteDatabase database) {
        // A name not listed falls to the translation records: each record with that table name
        // receives the handle, and a name matching no record changes nothing.
        switch (dbName) {
            case "quran.db": quranDb = database; break;
            case "prayertimes.db": prayerTimesDb = database; break;
            case "ayah_info.db": ayahInfoDb = database; break;
            case "db_words_lexicon.db": wordsLexiconDb = database; break;
            case "db_word_by_word.db": wordByWordDb = database; break;
            case "db_hadith_of_ayah.db": hadithDb = database; break;
            case "farmuda.db": farmudaDb = database; break;
            case "tn_books.db": tnBooksDb = database; break;
            case "db_store.db": storeDb = database; break;
            default:
                for (DatabaseRecord record : translations) {
                    if (record.table.equals(dbName)) {
                        record.database = database;
                    }
                }
        }
    }

    /**
     * Produces one entry per enabled translation, in the order of translations, each read with
     * getVerseText and formatted with the legend.
     */
    public static ArrayList<TafseerEntry> getVerseTranslations(int surah, int ayahNumber) {
        ArrayList<TafseerEntry> translations = new ArrayList<>();
        int index = 0;
        while (index < QuranDatabase.translations.size()) {
            if (isTranslationEnabled(index)) {
                String translationText = getVerseText(QuranDatabase.translations.get(index), surah, ayahNumber, true);
                // An empty or failed read is replaced by a fixed placeholder, so the translation
                // still appears under its name.
                if (translationText == null || translationText.isEmpty()) {
                    translationText = "[\u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5]";
                }

                TafseerEntry entry = new TafseerEntry(QuranDatabase.translations.get(index).name, translationText);
                translations.add(entry);
            }

            ++index;
        }

        return translations;
    }

    public static boolean isSelectedQariAudio() {
        return isSingleAudio(getSelectedQari());
    }

    /**
     * True only when the audio row matching qari has audiotype 1; a null or empty name, no match
     * or any exception gives false.
     */
    public static boolean isSingleAudio(String qari) {
        int type = 0;
        try {
            if (qari != null && !qari.isEmpty()) {
                Cursor cur = queryAudio("audiotype", qari);
                cur.moveToNext();
                type = cur.getInt(cur.getColumnIndex("audiotype"));
                try {
                    cur.close();
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }

                if (type == 1) {
                    return true;
                }
            }
        } catch (Exception ex) {
        }

        return false;
    }

    /**
     * Returns the surah_name rows in table order, one SurahInfo each; ensureDatabase may reopen
     * quranDb first.
     */
    public static ArrayList<SurahInfo> getAllSurahs() {
        String sql = String.format("SELECT * FROM surah_name;");
        ArrayList<SurahInfo> surahs = new ArrayList<>();
        quranDb = QuranDatabase.ensureDatabase();
        Cursor cur = quranDb.rawQuery(sql, null);

        String uniqueTitle;
        String nameArabic;
        String surahMeanEnglish;
        String place;
        int ayahNumber;
        int surahNo;
        while (cur.moveToNext()) {
            uniqueTitle = cur.getString(cur.getColumnIndex(uniqueTitleColumn));
            nameArabic = cur.getString(cur.getColumnIndex(nameArabicColumn));
            surahMeanEnglish = cur.getString(cur.getColumnIndex(surahMeanEnglishColumn));
            place = cur.getString(cur.getColumnIndex(placeColumn));
            ayahNumber = cur.getInt(cur.getColumnIndex(ayahNumberColumn));
            surahNo = cur.getInt(cur.getColumnIndex(surahNoColumn));
            SurahInfo surah = new SurahInfo(ayahNumber, surahNo, uniqueTitle, nameArabic, surahMeanEnglish, place);
            surahs.add(surah);
        }
        try {
            cur.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return surahs;
    }

    /**
     * Looks up the preference is_<table>_enabled, for example is_tafseer_rebar.db_enabled; only
     * the rebar and transliteration databases default to on. The list lookup is outside the try,
     * so an out-of-range pos throws to the caller.
     */
    public static boolean isTranslationEnabled(int pos) {
        DatabaseRecord record = translations.get(pos);
        try {
            String table = record.table;
            boolean enabledByDefault = table.contains("tafseer_rebar.db") || table.contains("kurdish_transliteration.db");
            return AppUtils.getBoolean("is_" + table + "_enabled", enabledByDefault);
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    public static String getVerseArabicText(int surah, int ayahNumber) {
        Cursor cur = queryVerseColumn(surah, ayahNumber, QuranDatabase.quranArabicColumn);
        cur.moveToNext();
        String text = cur.getString(0);
        try {
            cur.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return text;
    }

    /**
     * Keeps rows of this type whose time is among the historyLimit most recent distinct times of
     * that type, and deletes the other rows of the type. With limit 10 and 12 rows at distinct
     * times, the 2 oldest go. Rows sharing a kept time all stay, so ties can leave more rows than
     * the limit.
     */
    public static void trimEvents(int type) {
        try {
            String sql = String.format("DELETE FROM my_events WHERE time NOT IN ( SELECT DISTINCT time FROM my_events WHERE type=%s ORDER BY time desc LIMIT %s ) AND type=%s;",
                    AppUtils.quote(type),
                    AppUtils.quote(historyLimit),
                    AppUtils.quote(type));
            quranDb.execSQL(sql);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Returns the has_hadith value of the verse. Returns 0 when quran.db cannot be opened (after
     * calling showErrorMessage) or when the read fails.
     */
    public static int getHasHadith(int surah, int ayahNumber) {
        int count = 0;
        try {
            if (!QuranDatabase.ensureOpen(QuranDatabase.quranDb, "quran.db", 3)) {
                app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0642\u0648\u0631\u0626\u0627\u0646 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
                return 0;
            }

            String sql = String.format("SELECT %s FROM quran  WHERE %s=%s AND %s=%s  LIMIT 1",
                    QuranDatabase.hasHadithColumn,
                    QuranDatabase.surahIdColumn,
                    AppUtils.quote(surah),
                    QuranDatabase.verseIdColumn,
                    AppUtils.quote(ayahNumber));

            Cursor cur = QuranDatabase.quranDb.rawQuery(sql, null);
            cur.moveToNext();
            count = cur.getInt(cur.getColumnIndex(QuranDatabase.hasHadithColumn));
            return count;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return count;
    }

    /**
     * Opens quran.db when the field is null but does not store the result; callers assign it to
     * quranDb themselves.
     */
    public static SQLiteDatabase ensureDatabase() {
        if (QuranDatabase.quranDb == null) {
            return QuranDatabase.openDatabase("quran.db");
        }
        return QuranDatabase.quranDb;
    }

    public static String getAsanTranslation(int surah, int ayahNumber) {
        String column = translationAsanColumn;
        Cursor cur = queryVerseColumn(surah, ayahNumber, column);
        cur.moveToNext();
        return cur.getString(0);
    }

    /**
     * Returns null when the file does not exist or opening throws, so callers must test the
     * result. Flag 0 is SQLiteDatabase.OPEN_READWRITE.
     */
    public static SQLiteDatabase openDatabase(String dbName) {
        SQLiteDatabase db = null;
        try {
            String dbPath = QuranDatabase.getDatabasePath(dbName);
            File file = new File(dbPath);
            if (file.exists()) {
                db = SQLiteDatabase.openDatabase(dbPath, null, 0);
                try {
                    // These steps move the connection from write-ahead logging to a rollback
                    // journal; their failure is logged and the handle is still returned.
                    db.rawQuery("PRAGMA wal_checkpoint;", null);
                    db.rawQuery("PRAGMA journal_mode=Delete;", null);
                    db.disableWriteAheadLogging();
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                return db;
            }

            return db;
        } catch (Exception e) {
        }

        return db;
    }

    /**
     * Keeps the historyLimit rows with the highest ids and deletes the rest: with limit 10 and ids
     * 1 to 15, ids 1 to 5 go.
     */
    public static void trimSearches() {
        String sql;
        try {
            if (!QuranDatabase.ensureOpen(QuranDatabase.quranDb, "quran.db", 3)) {
                return;
            }

            sql = String.format("DELETE FROM my_searches WHERE id NOT IN (  SELECT id FROM my_searches  ORDER BY id desc limit %s );", AppUtils.quote(historyLimit));
            QuranDatabase.quranDb.execSQL(sql);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    // Copies the asset database when it is missing or its db_version is older than expected
    public static void copyDatabaseIfNeeded(String dbName) {
        try {
            // A missing file is copied without consulting dbVersions; an existing one is copied
            // only when its stored version is lower than expected.
            File dbFile = new File(QuranDatabase.getDatabasePath(dbName));
            boolean dbExists = dbFile.exists();
            int dbVersion = 0;
            if (dbExists) {
                // The unboxing throws when dbName has no entry; the outer catch logs it and the
                // file is left as is.
                int latestVersion = (Integer) QuranDatabase.dbVersions.get(dbName);
                try {
                    SQLiteDatabase db = QuranDatabase.openDatabase(dbName);
                    // Reads val from the config row whose mkey is db_version and parses it as an
                    // int below.
                    String sql = String.format("SELECT val FROM config WHERE %s LIKE 'db_version';", "mkey");
                    Cursor cur = db.rawQuery(sql, null);
                    cur.moveToNext();
                    dbVersion = Integer.parseInt(cur.getString(0));
                    try {
                        cur.close();
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                    // A missing config table, an unreadable value or a null handle all count as
                    // version 0. That forces a copy, since each expected version in dbVersions is
                    // positive.
                    dbVersion = 0;
                }
                if (latestVersion <= dbVersion) {
                    return;
                }
            }

            // Only the replacement of an existing file is wrapped in beginDatabaseUpdate and
            // endDatabaseUpdate; a first copy is not.
            boolean isUpdate = dbExists;

            if (isUpdate) {
                AppUtils.beginDatabaseUpdate();
            }

            try {
                SplashActivity splash = SplashActivity.C;
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            try {
                // The asset name equals the file name, so each name passed here must exist under
                // assets.
                InputStream input = context.getAssets().open(dbName);
                String outputPath = QuranDatabase.getDatabasePath(dbName);
                File dbDir = new File(context.getApplicationInfo().dataDir + databasesDir);
                if (!dbDir.exists()) {
                    dbDir.mkdir();
                }
                // FileOutputStream truncates an existing file, so its whole previous contents are
                // replaced by the asset's.
                OutputStream output = new FileOutputStream(outputPath);
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks until read reports no more bytes.
                while (true) {
                    int bytesRead = input.read(buffer);
                    if (bytesRead <= 0) {
                        break;
                    }
                    output.write(buffer, 0, bytesRead);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            if (isUpdate) {
                AppUtils.endDatabaseUpdate("");
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Matches name with LIKE and adds no wildcards, so the whole name is compared, ignoring ASCII
     * case; any % or _ inside value still act as wildcards. Rows come ordered by audiotype then
     * id, and callers read the first.
     */
    public static Cursor queryAudio(String column, String value) {
        String sql = String.format("SELECT %s FROM audio WHERE name LIKE '%s' ORDER BY audiotype, id;",
                column,
                escapeSql(value));
        return quranDb.rawQuery(sql, null);
    }

    // Doubles single quotes so the value can be placed inside an SQL string literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns the url of the first matching reciter, or an empty string when nothing matches or a
     * step throws.
     */
    public static String getAudioUrl(String name) {
        try {
            Cursor cur = queryAudio("url", name);
            cur.moveToNext();
            String url = cur.getString(cur.getColumnIndex("url"));

            try {
                cur.close();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            return url;
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * whereClause is raw SQL appended after WHERE and must be valid SQLite. It is also passed to
     * buildVerse as the search clause, so the built-in translation columns it names are included.
     * With a one-cursor array, no database translations are attached.
     */
    public static ArrayList<AyahItem> searchVerses(String whereClause, final String searchTerm) {
        AyahItem item;
        String sql = String.format("SELECT * FROM quran WHERE %s", whereClause);
        Cursor cursor = quranDb.rawQuery(sql, null);
        ArrayList<AyahItem> verses = new ArrayList<>();
        while (cursor.moveToNext()) {
            Cursor[] cursors = new Cursor[1];
            cursors[0] = cursor;
            item = buildVerse(cursors,
                    whereClause);
            // hadithText is reused to carry the prefix search- followed by the term for the
            // caller.
            item.hadithText = "search-" + searchTerm;
            verses.add(item);
        }
        try {
            cursor.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return verses;
    }

    /**
     * Removes the event when one exists, otherwise inserts it with the current time. Returns true
     * only when the insert branch was taken, so a removal returns false. Inserting type 1 also
     * records a type 0 event through insertEvent, while removing type 1 leaves type 0 rows alone.
     */
    public static boolean toggleEvent(int surah, int verse, int type) {
        String sql;
        boolean success = false;
        long currentTime = System.currentTimeMillis();

        try {
            if (QuranDatabase.hasEvent(surah, verse, type)) {
                sql = String.format("DELETE FROM my_events WHERE %s=%s AND %s=%s AND %s=%s",
                        QuranDatabase.surahNoColumn,
                        AppUtils.quote(surah),
                        QuranDatabase.verseIdColumn,
                        AppUtils.quote(verse),
                        QuranDatabase.typeColumn,
                        AppUtils.quote(type));
            } else {
                sql = String.format("INSERT INTO my_events (time, %s, %s, %s) VALUES (%s, %s, %s, %s);",
                        QuranDatabase.surahNoColumn,
                        QuranDatabase.verseIdColumn,
                        QuranDatabase.typeColumn,
                        AppUtils.quote(currentTime),
                        AppUtils.quote(surah),
                        AppUtils.quote(verse),
                        AppUtils.quote(type));

                if (type == 1) {
                    success = true;
                    // This insert runs before the type 1 row is written, and it trims type 0 rows
                    // to historyLimit.
                    QuranDatabase.insertEvent(System.currentTimeMillis(), surah, verse, 0);
                }

                success = true;
            }

            quranDb.execSQL(sql);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        return success;
    }

    /**
     * whereClause is placed straight after the table name, so it must be empty or start with
     * WHERE. Type 1 rows become full verses via buildVerse with mode LIST, and types 3 and 5
     * become items with mode MUS_HAF or BOOK. Other types yield a blank AyahItem that is still
     * added to the list.
     */
    public static ArrayList<AyahItem> getEvents(String whereClause) {
        ArrayList<AyahItem> events = new ArrayList<>();
        String sql = String.format("SELECT * FROM my_events " + whereClause + " ORDER BY time DESC;");
        Cursor cur = quranDb.rawQuery(sql, null);
        Calendar calendar = Calendar.getInstance();
        // Each item's hadithText receives the event time formatted as dd/MM/yyyy in the default
        // time zone.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        while (cur.moveToNext()) {
            AyahItem item = new AyahItem();
            int type = cur.getInt(cur.getColumnIndex("type"));
            String verseColumn = verseIdColumn;
            String surahColumn = surahNoColumn;
            if (type != 1) {
                if (type != 3) {
                    if (type == 5) {
                        item = new AyahItem();
                        item.surah = cur.getInt(cur.getColumnIndex(surahColumn));
                        item.ayahNumber = cur.getInt(cur.getColumnIndex(verseColumn));
                        item.note = null;
                        item.page = cur.getInt(cur.getColumnIndex(surahColumn));
                        item.translations = null;
                        item.mode = AppUtils.ViewMode.BOOK;
                    }
                } else {
                    item = new AyahItem();
                    item.surah = cur.getInt(cur.getColumnIndex(surahColumn));
                    item.ayahNumber = cur.getInt(cur.getColumnIndex(verseColumn));
                    item.note = null;
                    item.page = cur.getInt(cur.getColumnIndex(surahColumn));
                    item.translations = null;
                    item.mode = AppUtils.ViewMode.MUS_HAF;
                }
            } else {
                int surah = cur.getInt(cur.getColumnIndex(surahColumn));
                int ayahNumber = cur.getInt(cur.getColumnIndex(verseColumn));
                String verseSql = String.format("SELECT * FROM quran WHERE %s=%s AND %s=%s", QuranDatabase.surahIdColumn, AppUtils.quote(surah), QuranDatabase.verseIdColumn, AppUtils.quote(ayahNumber));
                Cursor[] cursors = new Cursor[1];
                cursors[0] = quranDb.rawQuery(verseSql, null);
                cursors[0].moveToNext();
                // Only the built-in translation columns enabled in preferences are attached, since
                // the array holds a single cursor.
                item = buildVerse(cursors, null);
                try {
                    cursors[0].close();
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                item.note = null;
                item.mode = AppUtils.ViewMode.LIST;
            }
            long timeMs = cur.getLong(cur.getColumnIndex(timeColumn));
            calendar.setTimeInMillis(timeMs);
            item.hadithText = dateFormat.format(calendar.getTime());
            events.add(item);
        }
        try {
            cur.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return events;
    }

    /**
     * Lower-cases the input, then normalizes it: text and text_ store text_, and tajweed,
     * tajweed_, new_tajweed_ and v2_tajweed_ store tajweed_. Anything else, normal included,
     * stores an empty string.
     */
    public static void setPellemexStyle(String style) {
        String value = style.toLowerCase();
        switch (value) {
            case "text":
            case "text_": {
                value = "text_";
                break;
            }

            case "tajweed":
            case "tajweed_":
            case "new_tajweed_":
            case "v2_tajweed_": {
                value = "tajweed_";
                break;
            }

            case "":
            case "normal":
            case "normal_": {
                value = "";
                break;
            }

            default:
                value = "";
                break;
        }
        // getPellemexStyle later turns the stored tajweed_ into v2_tajweed_ for file names.
        AppUtils.putString(value, "pellemex_style");
    }

    /**
     * note must not be null. The text null in any letter case clears the column to SQL NULL.
     * Anything else is stored as a quoted literal with single quotes doubled, so it's becomes
     * 'it''s'. Returns true when the statement ran without throwing.
     */
    public static boolean updateNote(int surah, int ayahNumber, String note) {
        if (!note.equalsIgnoreCase("null")) {
            StringBuilder quoted = new StringBuilder();
            quoted.append("'");
            quoted.append(escapeSql(note));
            quoted.append("'");
            note = quoted.toString();
        } else {
            note = note.toUpperCase();
        }

        try {
            String sql = String.format(
                    "UPDATE quran SET note=%s WHERE %s=%s AND %s=%s;",
                    note,
                    surahIdColumn,
                    AppUtils.quote(surah),
                    verseIdColumn,
                    AppUtils.quote(ayahNumber));

            quranDb.execSQL(sql);
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return false;
    }

    /**
     * Uses the same ordinal-to-type mapping as isBookmarked; an unmapped mode returns false
     * without touching the table.
     */
    public static boolean toggleEventForType(AppUtils.ViewMode mode, int surah, int ayahNumber) {
        boolean status;
        int i = mode.ordinal();
        if (i == 0) {
            status = QuranDatabase.toggleEvent(surah, ayahNumber, 1);
        } else if (i == 1) {
            status = QuranDatabase.toggleEvent(surah, ayahNumber, 5);
        } else if (i == 2) {
            status = QuranDatabase.toggleEvent(surah, ayahNumber, 3);
        } else {
            status = false;
        }

        return status;
    }

    /**
     * Uses AppUtils.context, not the context field, to find the data directory.
     */
    public static String getDatabasePath(String dbName) {
        return new StringBuilder().append(AppUtils.context.getApplicationInfo().dataDir).append(databasesDir).append(dbName).toString();
    }

    /**
     * Inserts the event with the given time only when no row with the same surah, verse and type
     * exists. Unlike insertEvent, it does not trim. If the existence query throws, the insert is
     * attempted anyway.
     */
    public static void insertEventIfAbsent(int surah, int ayahNumber, int type, long time) {
        try {
            quranDb = QuranDatabase.ensureDatabase();
            try {
                // Numbers are formatted directly here, not through AppUtils.quote as in the insert
                // below.
                String sql = String.format("SELECT * FROM my_events WHERE %s=%s AND %s=%s AND %s=%s", QuranDatabase.surahNoColumn, surah, QuranDatabase.verseIdColumn, ayahNumber, QuranDatabase.typeColumn, type);
                quranDb = QuranDatabase.ensureDatabase();
                Cursor cur = quranDb.rawQuery(sql, null);
                cur.moveToLast();
                if (cur.getCount() > 0) {
                    return;
                }
            } catch (Exception ex) {
            }
            String sql = String.format("INSERT INTO my_events (time, surah_no, verse_id, type) VALUES(%s, %s, %s, %s)", AppUtils.quote(time), AppUtils.quote(surah), AppUtils.quote(ayahNumber), AppUtils.quote(type));
            quranDb.execSQL(sql);
        } catch (Exception ex1) {
            ErrorLogger.log(ex1);
        }
    }

    /**
     * Returns events of all types newest first, as TimeRange values of surah, verse, type and
     * time. Returns null, not an empty list, on failure.
     */
    public static ArrayList<TimeRange> getAllEvents() {
        try {
            String sql = String.format("SELECT * FROM my_events ORDER BY time desc");
            quranDb = QuranDatabase.ensureDatabase();
            Cursor cur = quranDb.rawQuery(sql, null);
            ArrayList<TimeRange> events = new ArrayList<>();
            while (cur.moveToNext()) {
                TimeRange event = new TimeRange(
                        cur.getInt(cur.getColumnIndex(surahNoColumn)),
                        cur.getInt(cur.getColumnIndex(verseIdColumn)),
                        cur.getInt(cur.getColumnIndex(typeColumn)),
                        cur.getLong(cur.getColumnIndex(timeColumn))
                );

                events.add(event);
            }

            try {
                cur.close();
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }

            return events;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return null;
    }

    /**
     * Records an event of the type matching the view mode: ordinal 0 gives type 0, 1 gives 4, 2
     * gives 2, and other ordinals record nothing. getEventsForMode reads the same types back, and
     * insertEvent trims each to historyLimit.
     */
    public static void addEventForMode(int surah, int ayahNumber) {
        int i = AppUtils.getViewMode().ordinal();
        if (i == 0) {
            QuranDatabase.insertEvent(System.currentTimeMillis(), surah, ayahNumber, 0);
        } else if (i != 1) {
            if (i == 2) {
                QuranDatabase.insertEvent(System.currentTimeMillis(), surah, ayahNumber, 2);
            }
        } else {
            QuranDatabase.insertEvent(System.currentTimeMillis(), surah, ayahNumber, 4);
        }
    }

    /**
     * Loads the page image from the images backup folder, using the same name as hasPageImage.
     * When the file is absent, it returns the bundled page_not_found drawable.
     */
    public static Drawable getPageDrawable(int pageNo) {
        Drawable result;

        if (QuranDatabase.hasPageImage(pageNo)) {
            final String imageFormat = getPellemexStyle() + "page%03d.png";
            final String imageName = String.format(imageFormat, pageNo);
            final File f = BackupFileUtils.backupFile("images", AppUtils.quote(imageName));
            result = Drawable.createFromPath(f.getAbsolutePath());
        } else {
            final Context context = AppUtils.context;
            result = ContextCompat.getDrawable(context, R.drawable.page_not_found);
        }

        return result;
    }

    /**
     * A stored value containing tajweed reads back as v2_tajweed_; other values, including the
     * empty string used for normal, return unchanged.
     */
    public static String getPellemexStyle() {
        String style = AppUtils.getString("pellemex_style", "");
        if (style.contains("tajweed") || style.equals("tajweed_")) {
            return "v2_tajweed_";
        }
        return style;
    }

    /**
     * The juz of a page: pages 2..21 are juz 1, then 20 pages per juz; the result always ends up
     * within 1..30.
     */
    public static int clampZoom(int zoom) {
        // Java integer division truncates toward zero, so pages 0 and 1 give (-2)/20 and (-1)/20,
        // both 0, and thus 1 before clamping. Page 582 gives 580/20 + 1 = 30. Page 604 gives 30 +
        // 1 = 31, which the upper clamp lowers to 30.
        int value = (zoom - 2) / 20 + 1;
        if (value < 1) {
            value = 1;
        }
        if (value > 30) {
            value = 30;
        }
        return value;
    }

    /**
     * Inserts the event and trims that type to historyLimit. When the insert hits the primary key
     * constraint, the existing row's time is set to now instead of the given time, and no trim
     * follows. Other errors are logged.
     */
    public static void insertEvent(long time, int surah, int ayahNumber, int type) {
        try {
            String sql = String.format("INSERT INTO my_events (time, surah_no, verse_id, type) VALUES(%s, %s, %s, %s)", AppUtils.quote(time), AppUtils.quote(surah), AppUtils.quote(ayahNumber), AppUtils.quote(type));
            quranDb.execSQL(sql);
            trimEvents(type);
        } catch (Exception e) {
            try {
                // The duplicate case is recognised from the exception message text; a null message
                // makes contains throw, which the inner catch logs.
                if (e.getMessage().contains("SQLITE_CONSTRAINT_PRIMARYKEY")) {
                    String updateSql = String.format("UPDATE my_events SET time=%s WHERE %s=%s AND %s=%s AND %s=%s;", AppUtils.quote(System.currentTimeMillis()), "surah_no", AppUtils.quote(surah), "verse_id", AppUtils.quote(ayahNumber), "type", AppUtils.quote(type));
                    quranDb.execSQL(updateSql);
                } else {
                    ErrorLogger.log(e);
                }
            } catch (Exception e2) {
                Log.e("HAHX", "ex: ", e2);
            }
        }
    }

    /**
     * Stores the term with the current time. A term already present hits the UNIQUE constraint and
     * has its time refreshed instead, which moves it to the top of getSearchHistory. trimAfterSave
     * then cuts the table to historyLimit rows.
     */
    public static void saveSearch(String term, boolean trimAfterSave) {
        try {
            if (!QuranDatabase.ensureOpen(quranDb, "quran.db", 3)) {
                return;
            }
            String sql = String.format("INSERT INTO my_searches (time, search_term) VALUES (%s, '%s')", AppUtils.quote(System.currentTimeMillis()), escapeSql(term));
            quranDb.execSQL(sql);
            if (trimAfterSave) {
                trimSearches();
            }
        } catch (Exception e) {
            // As in insertEvent, the duplicate case is recognised only from the exception message.
            if (e.getMessage().toString().contains("UNIQUE constraint failed")) {
                String sql2 = String.format("UPDATE my_searches  SET time=%s  WHERE search_term='%s';", AppUtils.quote(System.currentTimeMillis()), escapeSql(term));
                QuranDatabase.quranDb.execSQL(sql2);
                if (trimAfterSave) {
                    trimSearches();
                    return;
                }
                return;
            }
            ErrorLogger.log(e);
        }
    }

    /**
     * LIST reads type 0, MUS_HAF type 2 and BOOK type 4, and any other mode falls back to 0; these
     * are the types addEventForMode writes.
     */
    public static ArrayList<TimeRange> getEventsForMode() {
        if (AppUtils.getViewMode() == AppUtils.ViewMode.LIST) {
            return getEventsByType(0);
        }
        if (AppUtils.getViewMode() == AppUtils.ViewMode.MUS_HAF) {
            return getEventsByType(2);
        }
        if (AppUtils.getViewMode() == AppUtils.ViewMode.BOOK) {
            return getEventsByType(4);
        }
        return getEventsByType(0);
    }

    /**
     * Returns events of one type, newest first, or null rather than an empty list when the query
     * fails.
     */
    public static ArrayList<TimeRange> getEventsByType(int type) {
        try {
            String sql = String.format("SELECT * FROM my_events WHERE %s=%s ORDER BY time desc", typeColumn, AppUtils.quote(type));
            quranDb = QuranDatabase.ensureDatabase();
            Cursor cur = quranDb.rawQuery(sql, null);
            ArrayList<TimeRange> events = new ArrayList<>();
            while (cur.moveToNext()) {
                TimeRange event = new TimeRange(
                        cur.getInt(cur.getColumnIndex(surahNoColumn)),
                        cur.getInt(cur.getColumnIndex(verseIdColumn)),
                        cur.getInt(cur.getColumnIndex(typeColumn)),
                        cur.getLong(cur.getColumnIndex(timeColumn))
                );

                events.add(event);
            }

            try {
                cur.close();
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }

            return events;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return null;
    }

    /**
     * Counts verses whose quran_arabic contains the term via INSTR, not the number of occurrences:
     * a term appearing twice in one verse adds 1. The match is an exact substring of quran_arabic,
     * not of quran_withoutharkat.
     */
    public static int[] countOccurrences(String term) {
        int total;

        if (!ensureOpen(quranDb, "quran.db", 3)) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0642\u0648\u0631\u0626\u0627\u0646 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return new int[]{0, 0};
        }

        try {
            StringBuilder query = new StringBuilder();
            query.append("SELECT ");
            query.append(" SUM(CASE WHEN INSTR(");
            query.append(quranArabicColumn);
            query.append(", '");
            query.append(escapeSql(term));
            query.append("') > 0 THEN 1 ELSE 0 END) AS total_occurrences ");
            query.append(" FROM quran;");
            String sql = query.toString();
            Cursor cur = quranDb.rawQuery(sql, null);
            cur.moveToNext();
            total = cur.getInt(cur.getColumnIndex("total_occurrences"));
            // Success returns a one-element array, while the failure paths return two zeros, so
            // only index 0 is present in both cases.
            return new int[]{total};
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return new int[]{0, 0};
    }

    /**
     * Returns verses whose note is non-null and is neither empty nor a single space, in surah and
     * verse order. Translations and hadithText are cleared on each item, though buildVerse still
     * queries bookmarks for each row.
     */
    public static ArrayList<AyahItem> getNotedVerses() {
        ArrayList<AyahItem> notedVerses = new ArrayList<>();
        String sql = String.format("SELECT * FROM quran WHERE %s IS NOT NULL AND %s NOT LIKE '' AND %s NOT LIKE ' 'ORDER BY surah_id, verse_id;", noteColumn, noteColumn, noteColumn);
        Cursor cursor = quranDb.rawQuery(sql, null);

        AyahItem verse;
        while (cursor.moveToNext()) {
            Cursor[] cursors = new Cursor[1];
            cursors[0] = cursor;
            verse = buildVerse(cursors, null);
            verse.hadithText = null;
            verse.translations = null;
            notedVerses.add(verse);
        }

        try {
            cursor.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return notedVerses;
    }
}
