package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import app.cloud.QuranDatabase;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import app.ui.AudioTestBase;
import app.ui.DialogHelper;
import com.noor.tafseer.mod.R;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;

/** Page-image pack: the mushaf style's download icon in settings fetches images.zip and unpacks it where the mushaf reads pages. */
public class ImagesDownloadTaskTest extends AudioTestBase {

    @Test
    public void mushafStyleDownloadIconUnpacksThePagePack() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("extra/"));   // a folder entry, then a file inside it
            out.putNextEntry(new ZipEntry("extra/sub/note.txt"));
            out.closeEntry();
            for (String page : new String[]{"page001.png", "page604.png"}) {
                out.putNextEntry(new ZipEntry(page));
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
                out.closeEntry();
            }
        }
        AppUtils.setPref("", "pellemex_style");
        RecyclerView styles = openSettings().findViewById(R.id.frgPageStyle);
        assertFalse(QuranDatabase.hasPageImage(604));
        row(styles, 2).findViewById(R.id.btnRequireDownload).performClick(); // not on the server yet: the failure closes the progress
        await(() -> DialogHelper.progressDialog != null && !DialogHelper.progressDialog.isShowing());
        assertFalse(DialogHelper.progressDialog.isShowing());
        served.put("/images/images.zip", zip.toByteArray());
        row(styles, 2).findViewById(R.id.btnRequireDownload).performClick(); // the (image) mushaf style
        await(() -> QuranDatabase.hasPageImage(604) && !BackupFileUtils.backupFile("images", "images.zip").exists());
        assertTrue(QuranDatabase.hasPageImage(1));
        assertTrue(QuranDatabase.hasPageImage(604));
        assertEquals(4, BackupFileUtils.backupFile("images", "page001.png").length());
        assertTrue(BackupFileUtils.backupFile("images", "extra/sub/note.txt").exists());
    }
}
