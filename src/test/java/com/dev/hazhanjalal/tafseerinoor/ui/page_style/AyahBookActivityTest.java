package com.dev.hazhanjalal.tafseerinoor.ui.page_style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import org.junit.Test;

public class AyahBookActivityTest extends ReaderTestBase {
    @Test
    public void surahPdfIsDownloadedThenOpensWithBookmarkAndLastPage() throws Exception {
        serve("/pdf/al-fatiha.pdf", "%PDF-1.4 sample".getBytes());
        launch(AppUtils.ViewMode.BOOK);
        surahRow(1).performClick();
        for (int i = 0; i < 20 && !BackupFileUtils.fileExists("pdf", "al-fatiha.pdf"); i++) AppStart.settle();
        AppStart.settle();
        surahRow(1).performClick();
        AyahBookActivity book = follow();
        assertEquals("al-fatiha.pdf", book.uniqueTitle);
        shadowOf(book).clickMenuItem(R.id.menu_bookmark_book);
        assertTrue(events().toString(), events().contains("5:1:0"));
        back();
        assertEquals("4:1:0", events().get(0));
    }
}
