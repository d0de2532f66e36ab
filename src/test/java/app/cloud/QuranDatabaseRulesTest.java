package app.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ayah.AyahItem;
import app.popup.AppUtils;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the readers rest on: my_events types per view mode, and page/ayah lookups. */
@RunWith(RobolectricTestRunner.class)
public class QuranDatabaseRulesTest {
    @Before
    public void open() {
        AppUtils.context = RuntimeEnvironment.getApplication();
        new QuranDatabase(AppUtils.context);
    }

    @Test
    public void bookmarkAndLastReadTypesFollowTheViewMode() {
        AppUtils.ViewMode[] modes = {AppUtils.ViewMode.LIST, AppUtils.ViewMode.BOOK, AppUtils.ViewMode.MUS_HAF};
        int[] bookmark = {1, 5, 3};
        int[] lastRead = {0, 4, 2};
        for (int m = 0; m < 3; m++) {
            AppUtils.setViewMode(modes[m]);
            assertTrue(QuranDatabase.toggleEventForType(modes[m], 20 + m, 7));
            assertTrue(QuranDatabase.hasEvent(20 + m, 7, bookmark[m]));
            assertTrue(QuranDatabase.isBookmarked(20 + m, 7));
            QuranDatabase.addEventForMode(30 + m, 9);
            boolean found = false;
            for (app.model.TimeRange event : QuranDatabase.getEventsForMode()) {
                assertEquals(lastRead[m], event.hours);
                found |= event.minutes == 30 + m && event.seconds == 9;
            }
            assertTrue(found);
            assertFalse(QuranDatabase.toggleEventForType(modes[m], 20 + m, 7));
            assertFalse(QuranDatabase.isBookmarked(20 + m, 7));
        }
        // A list bookmark also records the ayah as last read.
        assertTrue(QuranDatabase.hasEvent(20, 7, 0));
    }

    @Test
    public void pagesAyahsAndJuzLookUp() {
        assertEquals(1, QuranDatabase.getVersePage(1, 7));
        assertEquals(602, QuranDatabase.getVersePage(108, 1));
        ArrayList<AyahItem> last = QuranDatabase.getPageVerses(604, false);
        assertEquals("112:1", last.get(0).surah + ":" + last.get(0).ayahNumber);
        assertEquals("114:6", last.get(last.size() - 1).surah + ":" + last.get(last.size() - 1).ayahNumber);
        assertEquals(1, QuranDatabase.getPageVerses(604, true).size());
        assertEquals(1, QuranDatabase.clampZoom(21));
        assertEquals(2, QuranDatabase.clampZoom(22));
        assertEquals(30, QuranDatabase.clampZoom(604));
        assertEquals(108, QuranDatabase.getSurahNumberByTitle("al-kawthar"));
        AppUtils.setPref("tajweed_", "pellemex_style");
        assertEquals("v2_tajweed_", QuranDatabase.getPellemexStyle());
    }
}
