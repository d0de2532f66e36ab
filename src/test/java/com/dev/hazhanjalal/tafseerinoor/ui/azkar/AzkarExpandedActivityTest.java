package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.cloud.QuranDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AzkarExpandedActivityTest extends AzkarTestBase {

    static AzkarExpandedActivity openChapter(AzkarListActivity list, int position) throws Exception {
        row(list, R.id.frgList, position).findViewById(R.id.mainLayout).performClick();
        return follow(list, AzkarExpandedActivity.class);
    }

    @Test
    public void itemShowsItsTextsAndIsCopiedSharedAndTurnedIntoAnImage() throws Exception {
        AzkarExpandedActivity chapter = openChapter(openFromFrontPage("zikr", AzkarListActivity.class), 0);
        View item = row(chapter, R.id.frgAzkars, 0);
        assertEquals("سُبْحَانَ اللَّهِ وَبِحَمْدِهِ", ((TextView) item.findViewById(R.id.tvArabic)).getText().toString());
        assertTrue(((TextView) item.findViewById(R.id.tvKurdish)).getText().toString().contains("پاکی بۆ خوا"));
        assertEquals("سەرچاوە", ((TextView) item.findViewById(R.id.tvReference)).getText().toString());

        item.findViewById(R.id.btnCopy).performClick();
        String shared = sharedText(chapter);
        assertTrue(shared, shared.startsWith("#زیکری_بەیانیان\n") && shared.contains("سُبْحَانَ اللَّهِ وَبِحَمْدِهِ\n\nكوردی ناوەندی"));

        ((ViewGroup) item.findViewById(R.id.btnToImage)).getChildAt(0).performClick();
        Intent image = Shadows.shadowOf(chapter).getNextStartedActivity();
        assertEquals(ImageFromAyahActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("سُبْحَانَ اللَّهِ وَبِحَمْدِهِ", image.getStringExtra("custom_arabic"));
        assertEquals("پاکی بۆ خوا", image.getStringExtra("custom_kurdish"));
    }

    @Test
    public void counterKeepsItsTotalAndStartsThisOpeningAtZero() throws Exception {
        AzkarListActivity list = openFromFrontPage("zikr", AzkarListActivity.class);
        AzkarExpandedActivity chapter = openChapter(list, 0);
        View item = row(chapter, R.id.frgAzkars, 0);
        item.findViewById(R.id.btnInc).performClick();
        item.findViewById(R.id.btnInc).performClick();
        item.findViewById(R.id.btnDec).performClick();
        AppStart.settle();
        assertEquals(1, number(QuranDatabase.prayerTimesDb, "SELECT counter FROM azkar_items WHERE _id=1"));
        assertEquals("1", ((TextView) row(chapter, R.id.frgAzkars, 0).findViewById(R.id.tvCountThisOpen)).getText().toString());

        item = row(openChapter(list, 0), R.id.frgAzkars, 0);
        assertEquals("1", ((TextView) item.findViewById(R.id.tvCountTotal)).getText().toString());
        assertEquals("0", ((TextView) item.findViewById(R.id.tvCountThisOpen)).getText().toString());
    }

    @Test
    public void enabledLanguagesAreTheTranslationsShown() throws Exception {
        AzkarExpandedActivity chapter = openChapter(openFromFrontPage("zikr", AzkarListActivity.class), 0);
        clickMenu(chapter, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.chkEnglish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.chkKurdishSorani).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        AppStart.settle();
        String translations = ((TextView) row(chapter, R.id.frgAzkars, 0).findViewById(R.id.tvKurdish)).getText().toString();
        assertTrue(translations, translations.contains("Glory and praise be to God") && !translations.contains("پاکی بۆ خوا"));
    }
}
