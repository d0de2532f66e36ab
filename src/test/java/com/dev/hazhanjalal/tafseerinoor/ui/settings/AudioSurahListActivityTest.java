package com.dev.hazhanjalal.tafseerinoor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.cloud.QuranDatabase;
import app.popup.BackupFileUtils;
import app.ui.DialogHelper;
import app.ui.AudioTestBase;
import com.noor.tafseer.mod.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Per-surah manager (reciter manager -> a reciter): one surah's ayah files downloaded, then deleted. */
public class AudioSurahListActivityTest extends AudioTestBase {

    @Test
    public void downloadsAndDeletesOneSurahOfAnAyahReciter() throws Exception {
        for (int a = 1; a <= 7; a++) served.put(String.format("/r1/001%03d.mp3", a), new byte[]{1});
        row(openAudioManager().findViewById(R.id.frgQariList), 0).findViewById(R.id.mainLayout).performClick();
        AudioSurahListActivity surahs = follow();
        assertEquals(AYAH_QARI, surahs.getTitle().toString());
        RecyclerView rows = surahs.findViewById(R.id.frgSurahList);
        assertEquals(114, rows.getAdapter().getItemCount());
        row(rows, 0).findViewById(R.id.btnDownload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        await(() -> BackupFileUtils.fileExists("mp3/" + AYAH_QARI, "001007.mp3") && row(rows, 0).findViewById(R.id.btnDelete).getVisibility() == View.VISIBLE);
        for (int a = 1; a <= 7; a++) assertTrue(BackupFileUtils.fileExists("mp3/" + AYAH_QARI, String.format("001%03d.mp3", a)));

        row(rows, 0).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        await(() -> row(rows, 0).findViewById(R.id.btnDelete).getVisibility() != View.VISIBLE);
        assertFalse(BackupFileUtils.fileExists("mp3/" + AYAH_QARI, "001001.mp3"));
    }

    /** A surah reciter's surah that the server lacks: the progress closes and the error names the surah. */
    @Test
    public void failedSurahDownloadClosesTheProgress() throws Exception {
        row(openAudioManager().findViewById(R.id.frgQariList), 1).findViewById(R.id.mainLayout).performClick();
        AudioSurahListActivity surahs = follow();
        row(surahs.findViewById(R.id.frgSurahList), 0).findViewById(R.id.btnDownload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(DialogHelper.progressDialog.isShowing());
        await(() -> !DialogHelper.progressDialog.isShowing());
        assertFalse(DialogHelper.progressDialog.isShowing());
        assertTrue(toastText().contains(QuranDatabase.getSurahArabicName(1)));
    }
}
