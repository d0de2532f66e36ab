package com.dev.hazhanjalal.tafseerinoor.ui.page_style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.popup.AppUtils;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import org.junit.Test;

public class AyahListActivityTest extends ReaderTestBase {
    @Test
    public void surahRowOpensItsAyahsAndBookmarkAndLastReadAreStored() throws Exception {
        launch(AppUtils.ViewMode.LIST);
        surahRow(0).performClick();
        AyahListActivity list = follow();
        assertEquals(1, AyahListActivity.surahNumber);
        assertEquals(7, AyahListActivity.adapter.getItemCount());
        AyahListActivity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vBookmark).performClick();
        AppStart.settle();
        assertTrue(events().toString(), events().contains("1:1:1"));
        back();
        assertTrue(events().toString(), events().contains("0:1:1"));
    }
}
