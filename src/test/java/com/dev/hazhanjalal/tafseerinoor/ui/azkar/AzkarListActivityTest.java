package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.widget.EditText;

import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AzkarListActivityTest extends AzkarTestBase {

    @Test
    public void chaptersAreSearchedByNameOrNumberAndOpen() throws Exception {
        AzkarListActivity list = openFromFrontPage("zikr", AzkarListActivity.class);
        assertEquals(3, list.chapters.size());
        ((EditText) list.findViewById(R.id.etSearch)).setText("2");
        assertEquals("002\nزیکری ئێواران\n", texts(row(list, R.id.frgList, 0)));
        assertEquals(1, list.chapters.size());
        ((EditText) list.findViewById(R.id.etSearch)).setText("خەوتن");
        assertEquals(3, list.chapters.get(0).id);

        row(list, R.id.frgList, 0).findViewById(R.id.mainLayout).performClick();
        AzkarExpandedActivity chapter = follow(list, AzkarExpandedActivity.class);
        assertEquals(3, AzkarExpandedActivity.chapterId);
        assertEquals("زیکری خەوتن", chapter.getTitle().toString());
    }

    @Test
    public void bookmarkedChapterComesFirst() throws Exception {
        AzkarListActivity list = openFromFrontPage("zikr", AzkarListActivity.class);
        row(list, R.id.frgList, 2).findViewById(R.id.mainLayout).performClick();
        AzkarExpandedActivity chapter = follow(list, AzkarExpandedActivity.class);
        clickMenu(chapter, 0);
        assertTrue(number(QuranDatabase.prayerTimesDb, "SELECT fav_time FROM azkar_chapters WHERE _id=3") > 0);

        list.onResume();
        assertEquals(3, list.chapters.get(0).id);
        assertEquals(1, list.chapters.get(1).id);
    }

    @Test
    public void chosenLanguageNamesTheChapters() throws Exception {
        AzkarListActivity list = openFromFrontPage("zikr", AzkarListActivity.class);
        list.findViewById(R.id.btnConfig).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rdEnglish).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        AppStart.settle();
        assertEquals("en", AppUtils.getStringPref("default_azkar_lang", "ckb"));
        assertTrue(AppUtils.getBoolean("is_zikr_lang_enabled_en", false));
        assertEquals("001\nMorning remembrance\n", texts(row(list, R.id.frgList, 0)));
        // The search now looks in the English names.
        ((EditText) list.findViewById(R.id.etSearch)).setText("sleep");
        assertEquals(3, list.chapters.get(0).id);
    }
}
