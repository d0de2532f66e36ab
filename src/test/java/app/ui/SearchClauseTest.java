package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.cloud.QuranDatabase;
import com.noor.tafseer.mod.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the search clause: OR-terms per field, whole words, quotes, joined words. */
@RunWith(RobolectricTestRunner.class)
public class SearchClauseTest {

    private static int found(String clause) {
        return QuranDatabase.searchVerses(clause, "").size();
    }

    @Test
    public void wholeWordMatchesOnlyTheWordAndTermsOfFieldsAreOred() throws Exception {
        AppStart.launch();
        assertEquals(5, found(NavigationHelper.buildSearchClause("", "quran_withoutharkat", "الناس", false)));
        assertEquals(4, found(NavigationHelper.buildSearchClause("", "quran_withoutharkat", "الناس", true)));
        String two = NavigationHelper.buildSearchClause(NavigationHelper.buildSearchClause("", "quran_withoutharkat", "الصمد", false),
                "translation_asan", "abundance", false);
        assertEquals(2, found(two));
        assertEquals(0, found(NavigationHelper.buildSearchClause("", "note", "it's", false)));
    }

    @Test
    public void joinedWordsAndDiacriticsBecomeWildcardsAndPlainLetters() throws Exception {
        Activity main = AppStart.launch();
        NavigationHelper.openSearchResults("قُلْ?أَحَدٌ", true, false, false, false, false, false, false, false);
        String clause = shadowOf(main).getNextStartedActivity().getStringExtra("search_clause");
        assertEquals(" quran_withoutharkat LIKE '%قل%أحد%'  AND quran_withoutharkat IS NOT NULL  AND quran_withoutharkat NOT LIKE '' ", clause);
        assertEquals(1, found(clause));
    }
}
