package app.surahlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.ReaderTestBase;
import com.noor.tafseer.mod.R;
import org.junit.Test;

public class SurahAdapterTest extends ReaderTestBase {
    @Test
    public void bookRowsShowPlaceCountAndMissingPdf() throws Exception {
        launch(AppUtils.ViewMode.BOOK);
        View fatiha = surahRow(1);
        View baqara = surahRow(2);
        assertEquals(R.drawable.ic_macca, shadowOf(((ImageView) fatiha.findViewById(R.id.place)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_medina, shadowOf(((ImageView) baqara.findViewById(R.id.place)).getDrawable()).getCreatedFromResId());
        assertEquals("\u0626\u0627\u06cc\u06d5\u062a: 286", ((TextView) baqara.findViewById(R.id.numberOfAya)).getText().toString());
        assertEquals(View.VISIBLE, fatiha.findViewById(R.id.isDownloaded).getVisibility());
    }
}
