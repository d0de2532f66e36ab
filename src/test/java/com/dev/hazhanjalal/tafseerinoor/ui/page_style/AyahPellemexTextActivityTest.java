package com.dev.hazhanjalal.tafseerinoor.ui.page_style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.widget.TextView;
import app.pellemex.AyahSpan;
import app.popup.AppUtils;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AyahPellemexTextActivityTest extends ReaderTestBase {
    @Test
    public void surahPageShowsTappableAyahsAndLastReadIsStored() throws Exception {
        AppUtils.setPref("text_", "pellemex_style");
        launch(AppUtils.ViewMode.MUS_HAF);
        surahRow(0).performClick();
        AyahPellemexTextActivity text = follow();
        TextView page = AyahPellemexTextActivity.binding.list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lblAyahText);
        AyahSpan[] ayahs = ((Spanned) page.getText()).getSpans(0, page.length(), AyahSpan.class);
        assertEquals(7, ayahs.length);
        AyahPellemexTextActivity.binding.emptyView.performClick(); // the first tap starts auto scroll
        assertTrue(AyahPellemexTextActivity.autoScrollEnabled);
        ayahs[2].onClick(page);
        AppStart.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        back();
        assertEquals("2:1:1", events().get(0));
    }
}
