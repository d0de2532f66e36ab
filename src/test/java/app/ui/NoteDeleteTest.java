package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import app.cloud.QuranDatabase;
import com.noor.tafseer.mod.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deleting a note leaves the verse without one: no text "null", and out of the notes list. */
@RunWith(RobolectricTestRunner.class)
public class NoteDeleteTest {

    @Test
    public void deletedNoteIsSqlNullAndLeavesTheNotesList() throws Exception {
        Activity main = AppStart.launch();
        QuranDatabase.updateNote(113, 1, "to delete");
        assertEquals(1, QuranDatabase.getNotedVerses().size());
        Dialog dialog = new Dialog(main);
        new ConfirmSelectionClickListener(113, 1, main, dialog).onClick(null);
        Cursor cursor = QuranDatabase.quranDb.rawQuery("SELECT note FROM quran WHERE surah_id=113 AND verse_id=1", null);
        cursor.moveToNext();
        assertTrue(cursor.isNull(0));
        cursor.close();
        assertEquals(0, QuranDatabase.getNotedVerses().size());
    }
}
