package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.NumberPicker;
import app.model.Highlight;
import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.ReaderTestBase;
import com.noor.tafseer.mod.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class JumpDialogTest extends ReaderTestBase {
    @Test
    public void chosenSurahAndAyahOpenTheMushafAtTheirPage() throws Exception {
        launch(AppUtils.ViewMode.MUS_HAF);
        shadowOf(main).clickMenuItem(R.id.menu_jump_main);
        Dialog jump = ShadowDialog.getLatestDialog();
        ((NumberPicker) jump.findViewById(R.id.npSurah)).setValue(108);
        ((NumberPicker) jump.findViewById(R.id.npAyah)).setValue(2);
        jump.findViewById(R.id.goToSurah).performClick();
        follow();
        assertEquals(602, AyahPellemexActivity.selectedPage);
        assertEquals(2, AyahPellemexActivity.selectedAyah);
        assertEquals("602 - \u062c\u0632\u0621 30", AyahPellemexActivity.tvPageNumber.getText().toString());
        Highlight chosen = AyahPellemexActivity.highlights.get(0); // the chosen ayah's line from ayah_info.db, in magenta
        assertEquals("108:2 200 " + 0xFFFF00FF, chosen.surahId + ":" + chosen.verseId + " " + chosen.minY + " " + chosen.page);
    }
}
