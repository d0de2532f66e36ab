package com.dev.hazhanjalal.tafseerinoor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.popup.AppUtils;
import app.ui.AyahBottomSheetTest;
import com.noor.tafseer.mod.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The transliteration note from the info mark at a surah's head in the list reader. */
@RunWith(RobolectricTestRunner.class)
public class TransliterationActivityTest {

    @Test
    public void infoMarkOpensTheNoteAndMarksItRead() throws Exception {
        Activity reader = AyahBottomSheetTest.openReader(112);
        View head = AyahBottomSheetTest.row((RecyclerView) reader.findViewById(R.id.rvAyahList), 0);
        assertTrue(AppUtils.hasUpdatedTransliteration());
        head.findViewById(R.id.info_for_kurdish_transliteration).performClick();
        assertFalse(AppUtils.hasUpdatedTransliteration());
        Activity note = Robolectric.buildActivity(TransliterationActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        assertEquals(note.getString(R.string.entry_transliteration_text), ((TextView) note.findViewById(R.id.tvDescription)).getText().toString());
    }
}
