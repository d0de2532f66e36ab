/*
 * Background job that fills the controller's list with the distinct word forms sharing the
 * selected item's root, then sorts them and hands off to the UI thread. Each corpus row is read
 * into an AyahItem, whose word is cut from the verse text and whose score is that word's
 * occurrence count. The UI update is also posted when the database fails to open or the root is
 * null, so the progress bar is dismissed in those cases too.
 */
package app.ui;

import android.app.Activity;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;

import app.cloud.QuranDatabase;
import app.cloud.WordByWordRepository;
import logging.ErrorLogger;
import app.model.AyahItem;
import app.model.WordRecord;
import app.popup.AppUtils;

public final class ChapterLoadTask implements Runnable {
    public final ChapterListController controller;

    public ChapterLoadTask(ChapterListController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ChapterListController controller = this.controller;
        ArrayList<AyahItem> chapters = controller.chapters;

        LinkedHashMap<Long, WordRecord> cache = WordByWordRepository.wordTypeCache;
        ArrayList<AyahItem> options = new ArrayList<>();

        if (!QuranDatabase.ensureOpen(QuranDatabase.wordByWordDb, "db_word_by_word.db", 3)) {
            app.azkar.ui.AppUtils.showErrorMessage("نەتوانرا زانیاری وشە وشە وەربگیرێت");
        } else {
            if (controller.item.root != null) {
                // distinct word forms sharing the same root, most frequent first
                StringBuilder sb = new StringBuilder();
                sb.append("     SELECT COUNT(*) as counter, *  FROM quran_corpus  WHERE root=?")
                        .append("  ").append("GROUP BY arabic1, arabic2, arabic3, arabic4, arabic5  ").append("ORDER BY counter DESC; ");
                String sql = sb.toString();

                Cursor cursor = QuranDatabase.wordByWordDb.rawQuery(sql, new String[]{controller.item.root});
                // A row that throws is logged and skipped, for example when wordNumber points past
                // the last space-separated word.
                while (cursor.moveToNext()) {
                    try {
                        AyahItem initial = WordByWordRepository.readWord(cursor);
                        String ayatText = QuranDatabase.getVerseArabicText(initial.surahNumber, initial.ayahNumber);
                        // wordNumber is one-based among the words of the verse split on spaces. For
                        // example, wordNumber 3 reads split index 2.
                        String rawWord = ayatText.split(" ")[initial.wordNumber - 1].trim();
                        Arrays.toString(QuranDatabase.getVerseArabicText(initial.surahNumber, initial.ayahNumber).split(" "));

                        initial.word = rawWord;

                        // Only the first element of the returned counts becomes the score.
                        initial.score = QuranDatabase.countOccurrences(rawWord)[0];

                        options.add(initial);
                    } catch (Exception ex) {
                        ErrorLogger.log(ex);
                    }
                }
            }
        }

        chapters.addAll(options);

        ByScoreDescComparator comparator = new ByScoreDescComparator();
        // The sort is stable, so forms with equal scores keep the SQL order, with the most
        // frequent group first.
        Collections.sort(controller.chapters, comparator);

        // Requires AppUtils.context to be an Activity; otherwise the cast throws and no UI update
        // is posted.
        Activity activity = (Activity) AppUtils.context;
        activity.runOnUiThread(new ChapterListUiUpdate(this));
    }
}
