package com.dev.hazhanjalal.tafseerinoor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import app.store.ui.StoreTestBase;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreActivityTest extends StoreTestBase {

    static String events() {
        Cursor c = QuranDatabase.quranDb.rawQuery("SELECT surah_no || ':' || verse_id || ':' || type FROM my_events ORDER BY time", null);
        StringBuilder b = new StringBuilder();
        while (c.moveToNext()) b.append(c.getString(0)).append(' ');
        c.close();
        return b.toString().trim();
    }

    /** Save online, then change the data, list the backups and restore the one picked: bookmarks, favourites and settings come back. */
    @Test
    public void saveListAndRestoreRoundTrip() throws Exception {
        FirebaseRemoteConfig.setRemoteValue("is_online_backup_active", true);
        FirebaseRemoteConfig.setRemoteValue("number_of_backups_to_return", 2);
        android.app.Activity main = start(null);
        String email = newAccount();
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret1");
        QuranDatabase.quranDb.execSQL("DELETE FROM my_events");
        QuranDatabase.quranDb.execSQL("INSERT INTO my_events (time, surah_no, verse_id, type) VALUES (?, ?, ?, ?)", new Object[]{1000, 112, 3, 1});
        AppUtils.saveString("kept", "selected_qari");
        QuranDatabase.tnBooksDb.execSQL("UPDATE book_data SET fav_time = 5 WHERE unique_text = 'sample_book_2'");
        BackupRestoreActivity backup = (BackupRestoreActivity) openBackupScreen(main);
        backup.findViewById(R.id.btnSaveOnline).performClick();
        AppStart.settle();
        assertEquals(1, BackupRestoreActivity.backupsOf(email).get().getResult().getDocuments().size());

        QuranDatabase.quranDb.execSQL("DELETE FROM my_events");
        AppUtils.saveString("changed", "selected_qari");
        QuranDatabase.tnBooksDb.execSQL("UPDATE book_data SET fav_time = 0");
        backup.findViewById(R.id.btnRestoreOnline).performClick();
        AppStart.settle();
        View entry = ShadowDialog.getLatestDialog().findViewById(R.id.tvItem);
        while (!entry.hasOnClickListeners()) entry = (View) entry.getParent();
        entry.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btnConfirm);
        Thread.sleep(200);
        AppStart.settle();
        assertEquals("112:3:1", events());
        assertEquals("kept", AppUtils.getString("selected_qari", ""));
        assertEquals(5, android.database.DatabaseUtils.longForQuery(QuranDatabase.tnBooksDb, "SELECT fav_time FROM book_data WHERE unique_text = 'sample_book_2'", null));
    }

    /** Save on the device: a file in the backup folder holds the user's data, off the UI thread. */
    @Test
    public void saveOnDeviceWritesBackupFile() throws Exception {
        android.app.Activity main = start(null);
        QuranDatabase.quranDb.execSQL("DELETE FROM my_events");
        QuranDatabase.quranDb.execSQL("INSERT INTO my_events (time, surah_no, verse_id, type) VALUES (?, ?, ?, ?)", new Object[]{1000, 112, 3, 1});
        BackupRestoreActivity backup = (BackupRestoreActivity) openBackupScreen(main);
        backup.findViewById(R.id.btnSaveDevice).performClick();
        File dir = new File(BackupFileUtils.backupDir);
        AppStart.await(() -> dir.listFiles() != null && dir.listFiles().length > 0);
        AppStart.settle();
        File[] files = dir.listFiles();
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text, new JSONObject(text).getJSONArray("my_events").toString().contains("[\"1000\",\"112\",\"3\",\"1\"]"));
    }
}
