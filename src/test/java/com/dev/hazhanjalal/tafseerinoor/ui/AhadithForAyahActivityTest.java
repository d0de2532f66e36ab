package com.dev.hazhanjalal.tafseerinoor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.AyahBottomSheetTest;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hadiths of an ayah, from the hadith mark of a verse row in the list reader. */
@RunWith(RobolectricTestRunner.class)
public class AhadithForAyahActivityTest {

    @Test
    public void hadithsOfTheAyahAreListedAndShared() throws Exception {
        Activity reader = AyahBottomSheetTest.openReader(112);
        AyahBottomSheetTest.row((RecyclerView) reader.findViewById(R.id.rvAyahList), 0).findViewById(R.id.vHasHadith).performClick();
        Activity hadiths = Robolectric.buildActivity(AhadithForAyahActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        AppStart.settle();
        RecyclerView list = hadiths.findViewById(R.id.frgList);
        assertEquals(1, list.getAdapter().getItemCount());
        View first = AyahBottomSheetTest.row(list, 0);
        first.findViewById(R.id.btnCopy).performClick();
        Intent send = shadowOf(hadiths).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("نص حديث"));
        first.findViewById(R.id.btnToImage).performClick();
        assertEquals(ImageFromAyahActivity.class.getName(), shadowOf(hadiths).getNextStartedActivity().getComponent().getClassName());
    }
}
