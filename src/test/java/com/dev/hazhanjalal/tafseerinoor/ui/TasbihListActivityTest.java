package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.View;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarTestBase;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.cloud.QuranDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TasbihListActivityTest extends AzkarTestBase {

    @Test
    public void tasbihIsExplainedOpenedAndCounted() throws Exception {
        TasbihListActivity list = openFromFrontPage("tasbih", TasbihListActivity.class);
        View first = row(list, R.id.frgList, 0);
        assertEquals("سُبْحَانَ اللَّهِ\nگشتی : 33\n00:00:40\n", texts(first));
        first.findViewById(R.id.imgIcon).performClick();
        AppStart.settle();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("سُبْحَانَ اللَّهِ\n\nGlory be to God"));

        first.findViewById(R.id.mainLayout).performClick();
        TasbihOpenedActivity counter = follow(list, TasbihOpenedActivity.class);
        counter.findViewById(R.id.tvCountThisOpen).performClick();
        counter.findViewById(R.id.tvCountThisOpen).performClick();
        AppStart.settle();
        assertEquals(35, number(QuranDatabase.prayerTimesDb, "SELECT count FROM tasbih WHERE id=1"));
        assertEquals("2", ((TextView) counter.findViewById(R.id.tvCountThisOpen)).getText().toString());
        assertEquals("گشتی : 35", ((TextView) counter.findViewById(R.id.tvCountTotal)).getText().toString());
    }
}
