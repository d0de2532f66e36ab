package com.dev.hazhanjalal.tafseerinoor.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import app.ui.AyahBottomSheetTest;
import com.noor.tafseer.mod.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tajweed legend from the list reader's tajweed menu item. */
@RunWith(RobolectricTestRunner.class)
public class TajweedActivityTest {

    @Test
    public void legendShowsEachRuleInItsReaderColour() throws Exception {
        Activity reader = AyahBottomSheetTest.openReader(112);
        shadowOf(reader).clickMenuItem(R.id.menu_tajweed);
        Activity tajweed = Robolectric.buildActivity(TajweedActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        int[] rows = {R.id.tvGhunnah, R.id.tvQalqalah, R.id.tvMadd};
        int[] colours = {R.color.colorGreenChosen, R.color.colorBlueChosen, R.color.colorRedChosen};
        for (int i = 0; i < rows.length; i++) {
            Spanned text = (Spanned) ((TextView) tajweed.findViewById(rows[i])).getText();
            ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
            assertEquals(1, spans.length);
            assertEquals(tajweed.getColor(colours[i]), spans[0].getForegroundColor());
        }
    }
}
