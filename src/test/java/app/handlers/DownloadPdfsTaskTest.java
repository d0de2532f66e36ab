package app.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.ReaderTestBase;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DownloadPdfsTaskTest extends ReaderTestBase {
    @Test
    public void bookStyleCloudIconDownloadsEverySurahPdf() throws Exception {
        serve("/pdf/", "%PDF-1.4 sample".getBytes());
        AppUtils.setBooleanSetting(true, "show_choose_style_v2");
        launch(AppUtils.ViewMode.BOOK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView grid = chooser.findViewById(R.id.frgPageStyle);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnRequireDownload).performClick();
        for (int i = 0; i < 40 && MainActivity.pendingIds.size() < MainActivity.surahItems.size(); i++) AppStart.settle();
        assertEquals(MainActivity.pendingIds.toString(), 115, MainActivity.pendingIds.size());
        assertTrue(BackupFileUtils.fileExists("pdf", "al-fatiha.pdf"));
        assertTrue(BackupFileUtils.fileExists("pdf", "an-nas.pdf"));
        assertEquals(View.GONE, surahRow(1).findViewById(R.id.isDownloaded).getVisibility());
    }
}
