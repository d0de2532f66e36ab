package app.lastread;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import app.cloud.QuranDatabase;
import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.ReaderTestBase;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import org.junit.Test;

public class LastReadAdapterTest extends ReaderTestBase {
    @Test
    public void savedMushafPageIsListedAndReopened() throws Exception {
        launch(AppUtils.ViewMode.MUS_HAF);
        QuranDatabase.insertEvent(System.currentTimeMillis(), 602, 108, 2);
        MainActivity.reloadSurahList();
        AppStart.settle();
        TextView entry = MainActivity.lastReadRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvText);
        assertEquals(QuranDatabase.getSurahArabicName(108) + " | \u067e " + AppUtils.formatNumber(602), entry.getText().toString());
        MainActivity.lastReadRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainLayout).performClick();
        follow();
        assertEquals(602, AyahPellemexActivity.selectedPage);
        assertEquals(108, AyahPellemexActivity.selectedSurah);
    }
}
