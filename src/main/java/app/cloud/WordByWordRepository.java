/*
 * Reads word-by-word data from a SQLite database. readWord turns the current cursor row into an
 * AyahItem with spaced root letters and five word slots. loadWordTypes fills a static cache of
 * word types from the word_type table, resolving each one's color. colorFor returns a cached
 * color, or falls back to a resource chosen by id modulo when the cache has no entry, including
 * before loadWordTypes has run.
 */
package app.cloud;

import app.model.AyahItem;
import app.model.Bookmark;
import app.model.WordRecord;
import app.azkar.ui.AppUtils;

import android.database.Cursor;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.noor.tafseer.mod.R;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

public final class WordByWordRepository
{
    /**
     * Word-type id mapped to a WordRecord whose length field holds the resolved ARGB color that
     * colorFor returns.
     */
    public static final LinkedHashMap<Long, WordRecord> wordTypeCache = new LinkedHashMap<Long, WordRecord>();
    /**
     * Color resources used for word types without a stored color; their order fixes the modulo
     * pick in colorFor.
     */
    public static final List<Integer> chosenColors = Arrays.asList(R.color.colorGreenChosen,R.color.colorPinkChosen,R.color.colorBlueChosen,R.color.colorOrangeDark,R.color.colorPurpleDark,R.color.colorTurquoiseChosen);

    /**
     * The cursor must already be positioned on a row; this method reads it but never moves it.
     */
    public static AyahItem readWord(Cursor cursor)
    {
        AyahItem item = new AyahItem();
        int _id = cursor.getInt(cursor.getColumnIndex("_id"));
        item.surahNumber = cursor.getInt(cursor.getColumnIndex("surah_id"));
        item.ayahNumber = cursor.getInt(cursor.getColumnIndex("verse_id"));
        item.wordCount = cursor.getInt(cursor.getColumnIndex("word_count"));
        item.wordNumber = cursor.getInt(cursor.getColumnIndex("position"));
        item.root = cursor.getString(cursor.getColumnIndex("root"));
        // The root column is read twice: root keeps the raw text, and rootLetters is rewritten
        // below.
        item.rootLetters = cursor.getString(cursor.getColumnIndex("root"));
        try
        {
            // If reading irab throws, for example because the column is absent, irab becomes an
            // empty string.
            item.irab = cursor.getString(cursor.getColumnIndex("irab"));
        } catch (Exception e) {
            item.irab = "";
        }

        // A non-empty root needs at least three characters; only the first three are
        // transliterated and joined with single spaces.
        if(item.rootLetters == null || item.rootLetters.isEmpty())
            item.rootLetters = "";
        else {
            String letters = item.rootLetters;
            item.rootLetters = AppUtils.transliterate(Character.toString(letters.charAt(0))) + " " + AppUtils.transliterate(Character.toString(letters.charAt(1))) + " " + AppUtils.transliterate(Character.toString(letters.charAt(2)));
        }
        // Columns arabic1 to arabic5 and word_type_id1 to word_type_id5 form five fixed slots, so
        // words gains exactly five entries per call, including empty slots.
        for(int x=1;x<=5;x++) {
            String aItem = cursor.getString(cursor.getColumnIndex("arabic"+x));
            int wordTypeId = cursor.getInt(cursor.getColumnIndex("word_type_id"+x));
            Bookmark subItem = new Bookmark();
            // A single space remains the title when the slot text is null.
            subItem.title = " ";
            subItem.url = aItem;

            // each character is stored as four hex digits
            if(aItem != null){
                // For example, a 12-character value yields three characters; any trailing
                // characters short of four are dropped.
                int len = aItem.length()/4;
                char[] charArr = new char[len];
                for(int p = 0;p < len; p++)
                    charArr[p] = (char)Integer.parseInt(aItem.substring(p*4,(p*4)+4), 16);
                subItem.title = new String(charArr);
            }
            // A zero id leaves time unset, so zero stands for no word type.
            if(wordTypeId != 0)
                subItem.time = wordTypeId;
            item.words.add(subItem);
        }
        return item;
    }

    /**
     * Cached ids return their stored color. Others map by id modulo the six resources, e.g. id 14
     * gives index 2, the blue resource.
     */
    public static int colorFor(long wordTypeId) {
        if (wordTypeCache.containsKey(wordTypeId)) {
            return wordTypeCache.get(wordTypeId).length;
        }
        int index = (int) (wordTypeId % chosenColors.size());
        return ContextCompat.getColor(app.popup.AppUtils.context, chosenColors.get(index));
    }

    public static void loadWordTypes(){
        // If the database cannot be opened, an error is shown and the cache is left as it was.
        if (!QuranDatabase.ensureOpen(QuranDatabase.wordByWordDb, "db_word_by_word.db", 3)) {
            AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0648\u0634\u06d5 \u0648\u0634\u06d5 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return;
        }

        // Cleared only once the database is open, so a reload replaces all entries.
        wordTypeCache.clear();
        String sql = String.format("" +
                "         SELECT *" +
                "  FROM word_type ");

        Cursor cursor = QuranDatabase.wordByWordDb.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Long id = cursor.getLong(cursor.getColumnIndex("id"));
            long contentId = cursor.getLong(cursor.getColumnIndex("id"));
            String tag = cursor.getString(cursor.getColumnIndex("tag"));
            String english = cursor.getString(cursor.getColumnIndex("english"));
            String arabic = cursor.getString(cursor.getColumnIndex("arabic"));
            String kurdish = cursor.getString(cursor.getColumnIndex("kurdish"));
            String posColor= cursor.getString(cursor.getColumnIndex("color"));

            WordRecord obj = new WordRecord(0);
            obj.name = arabic;
            obj.value = kurdish;
             // A type with no stored color gets a random resource color, so its color can differ
             // from one load to the next.
             if(posColor == null){
                 Random rand = new Random();
                 int intColor = ContextCompat.getColor(app.popup.AppUtils.context, chosenColors.get(rand.nextInt(chosenColors.size())));
                 String strColor = Integer.toHexString(intColor).substring(2);
                 obj.length = intColor;
             } else {
                 // Color.parseColor accepts forms such as #RRGGBB and throws
                 // IllegalArgumentException otherwise, which stops the load partway.
                 obj.length = Color.parseColor(posColor);
             }
            // Keyed by the boxed id, so colorFor's lookup with a long autoboxes to an equal Long
            // key.
            wordTypeCache.put(id, obj);
        }
    }
}
