package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.ReaderTestBase;
import com.noor.tafseer.mod.R;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PageStyleChooserTest extends ReaderTestBase {
    @Test
    public void firstRunChoiceSetsModeAndStyleAndIsNotAskedAgain() throws Exception {
        AppUtils.setBooleanSetting(true, "show_choose_style_v2");
        launch(AppUtils.ViewMode.LIST);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView grid = chooser.findViewById(R.id.frgPageStyle);
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.mainLayout).performClick();
        chooser.findViewById(R.id.btnConfirm).performClick();
        assertEquals(AppUtils.ViewMode.MUS_HAF, AppUtils.getViewMode());
        assertEquals("text_", AppUtils.getString("pellemex_style", ""));
        assertFalse(AppUtils.getBoolean("show_choose_style_v2", true));
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
