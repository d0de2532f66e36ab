package com.dev.hazhanjalal.tafseerinoor.ui.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.noor.tafseer.mod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;

/**
 * The PDF reader, opened from the book list. pdfium has no native library under Robolectric, so
 * the document itself never loads (the view reports an error); the reader's own state still works.
 */
@RunWith(RobolectricTestRunner.class)
public class BookOpenedActivityTest {

    @Before
    public void setUp() throws Exception {
        AppUtils.context = RuntimeEnvironment.getApplication();
        new QuranDatabase(AppUtils.context);
        File pdf = BackupFileUtils.backupFile("books", "sample_book_2.pdf");
        pdf.getParentFile().mkdirs();
        pdf.createNewFile();
        QuranDatabase.tnBooksDb.execSQL("UPDATE book_data SET at_page=? WHERE unique_text=?", new Object[]{5, "sample_book_2"});
    }

    /** Taps the downloaded book in the list and starts the reader with the intent the list sent. */
    static ActivityController<BookOpenedActivity> openReader() {
        BookListActivity list = Robolectric.buildActivity(BookListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.frgBooks);
        int position = 0;
        for (int i = 0; i < BookListActivity.books.size(); i++) {
            if (BookListActivity.books.get(i).uniqueText.equals("sample_book_2")) position = i;
        }
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mainLayout).performClick();
        Intent intent = Shadows.shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(BookOpenedActivity.class, intent).setup();
    }

    @Test
    public void readerTogglesFavouriteAndNightMode() {
        BookOpenedActivity reader = openReader().get();
        assertEquals("Sample Book Two", reader.getTitle().toString());
        assertFalse(reader.nightMode);

        Shadows.shadowOf(reader).clickMenuItem(R.id.menu_bookmark_book);
        assertTrue(app.azkar.ui.AppUtils.bookExists("sample_book_2"));
        Shadows.shadowOf(reader).clickMenuItem(R.id.menu_dark);
        assertTrue(reader.nightMode);
        Shadows.shadowOf(reader).clickMenuItem(R.id.menu_bookmark_book);
        assertFalse(app.azkar.ui.AppUtils.bookExists("sample_book_2"));
    }

    @Test
    public void opensAtTheSavedPageAndSavesThePageOnClose() {
        ActivityController<BookOpenedActivity> controller = openReader();
        BookOpenedActivity reader = controller.get();
        // at_page counts from 1, the view from 0
        assertEquals(4, reader.pageIndex);

        // the reader is on the 8th page (the view's own state, which pdfium would move)
        ReflectionHelpers.setField(reader.pdfView, "currentPage", 7);
        // a page number too long for an int is ignored by the jump box, which still closes
        reader.findViewById(R.id.pageNumber).performClick();
        Dialog jump = ShadowDialog.getLatestDialog();
        ((EditText) jump.findViewById(R.id.txtInput)).setText("12345678901");
        jump.findViewById(R.id.btnConfirm).performClick();
        assertFalse(jump.isShowing());
        controller.pause().stop().destroy();
        assertEquals(8, app.azkar.ui.AppUtils.findBookByUniqueText("sample_book_2").atPage);
    }
}
