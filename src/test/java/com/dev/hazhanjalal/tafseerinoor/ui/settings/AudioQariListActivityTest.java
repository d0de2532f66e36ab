package com.dev.hazhanjalal.tafseerinoor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import app.popup.BackupFileUtils;
import app.ui.AudioTestBase;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Reciter manager (settings -> audio): a reciter's whole audio downloaded, then deleted. */
public class AudioQariListActivityTest extends AudioTestBase {

    @Test
    public void downloadsEverySurahOfASurahReciterThenDeletesThem() throws Exception {
        for (int s = 1; s <= 114; s++) served.put(String.format("/r2/%03d.mp3", s), new byte[]{1});
        AudioQariListActivity manager = (AudioQariListActivity) openAudioManager();
        RecyclerView rows = manager.findViewById(R.id.frgQariList);
        assertEquals(3, rows.getAdapter().getItemCount());
        View surahQari = row(rows, 1);
        assertEquals(View.INVISIBLE, surahQari.findViewById(R.id.btnDelete).getVisibility());
        surahQari.findViewById(R.id.btnDownload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        File folder = BackupFileUtils.backupFile("mp3/" + SURAH_QARI, "");
        await(() -> folder.list() != null && folder.list().length == 114 && toastText().contains("\u062f\u0627\u06af\u06cc\u0631\u0627"));
        assertEquals(114, folder.list().length);
        assertTrue(new File(folder, "114.mp3").exists());
        // coming back to the screen shows the reciter's delete button
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(manager);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(manager);
        AppStart.settle();
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.btnDelete).getVisibility());

        ((EditText) manager.findViewById(R.id.etSearch)).setText("Mishary");
        assertEquals(1, rows.getAdapter().getItemCount());
        View delete = row(rows, 0).findViewById(R.id.btnDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        await(() -> !folder.exists());
        assertFalse(folder.exists());
    }
}
