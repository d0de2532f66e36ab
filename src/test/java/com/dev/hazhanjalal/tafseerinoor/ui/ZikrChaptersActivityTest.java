package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarTestBase;
import com.noor.tafseer.mod.R;

import org.junit.Test;
import org.robolectric.Shadows;

import app.cloud.QuranDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ZikrChaptersActivityTest extends AzkarTestBase {

    @Test
    public void hadithIsSharedAndTurnedIntoAnImageAndItsChapterBookmarkedFirst() throws Exception {
        ZikrChaptersActivity chapters = openFromFrontPage("farmuda", ZikrChaptersActivity.class);
        row(chapters, R.id.frgList, 1).findViewById(R.id.mainLayout).performClick();
        ZikrSunnahActivity hadiths = follow(chapters, ZikrSunnahActivity.class);
        View hadith = row(hadiths, R.id.frgList, 0);
        assertEquals("طَلَبُ الْعِلْمِ فَرِيضَةٌ\nفێربوونی زانست پێویستە\nSample reference 2\n", texts(hadith));

        hadith.findViewById(R.id.btnShare).performClick();
        assertEquals("#Sample_chapter:_knowledge\n\nطَلَبُ الْعِلْمِ فَرِيضَةٌ\n\nفێربوونی زانست پێویستە\n\nسەرچاوە : \nSample reference 2\n\n", sharedText(hadiths));
        hadith.findViewById(R.id.btnCopy).performClick();
        assertTrue(sharedText(hadiths).endsWith("طَلَبُ الْعِلْمِ فَرِيضَةٌ\n\nSample reference 2"));
        hadith.findViewById(R.id.btnToImage).performClick();
        Intent image = Shadows.shadowOf(hadiths).getNextStartedActivity();
        assertEquals(ImageFromAyahActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("فێربوونی زانست پێویستە", image.getStringExtra("custom_kurdish"));

        clickMenu(hadiths, 0);
        assertTrue(number(QuranDatabase.farmudaDb, "SELECT fav_time FROM farmuda WHERE _id=2") > 0);
        chapters.onResume();
        assertEquals("1\nSample chapter: knowledge\n", texts(row(chapters, R.id.frgList, 0)));
    }
}
