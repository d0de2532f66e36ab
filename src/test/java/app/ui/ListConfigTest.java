package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.ReaderTestBase;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ListConfigTest extends ReaderTestBase {
    private static View firstAyah(int id) {
        return AyahListActivity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void translationAndFontChosenInSettingsShowInTheListReader() throws Exception {
        launch(AppUtils.ViewMode.LIST);
        surahRow(0).performClick();
        AyahListActivity list = follow();
        assertFalse(((TextView) firstAyah(R.id.tvTranslate)).getText().toString().contains("Raman"));

        shadowOf(list).clickMenuItem(R.id.menu_configure);
        Dialog config = ShadowDialog.getLatestDialog();
        config.findViewById(R.id.chkRaman).performClick();
        config.findViewById(R.id.btnClose).performClick();
        list = follow();
        assertTrue(((TextView) firstAyah(R.id.tvTranslate)).getText().toString().contains("Raman"));

        shadowOf(list).clickMenuItem(R.id.menu_configure);
        config = ShadowDialog.getLatestDialog();
        config.findViewById(R.id.loFontAyah).performClick();
        Dialog fonts = ShadowDialog.getLatestDialog();
        RecyclerView rows = fonts.findViewById(R.id.frgFonts);
        AppStart.settle();
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.loMainClick).performClick();
        String chosen = ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvName)).getText().toString();
        assertEquals(chosen, AppUtils.getString("selected_font_ayah", ""));
        config.findViewById(R.id.btnClose).performClick();
        AppStart.settle();
        assertEquals(AppUtils.quranFonts.get(chosen).typeface, ((TextView) firstAyah(R.id.lblTextArabic)).getTypeface());
    }
}
