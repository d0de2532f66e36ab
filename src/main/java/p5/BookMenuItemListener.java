package p5;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.dev.hazhanjalal.tafseerinoor.ui.books.BookListActivity;
import com.noor.tafseer.mod.R;

import app.cloud.QuranDatabase;
import app.popup.BackupFileUtils;

/**
 * Popup menu of a downloaded book (menu_popup): adds the book to the favourites or takes it off
 * (fav_time is the time it was added, 0 when it is not a favourite, as in the reader), or deletes
 * the book's PDF from the "books" folder. The list is reloaded after either, so the favourites
 * strip and the download icon show the change.
 */
public final class BookMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final String fileName;

    public BookMenuItemListener(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_fav_book) {
            long favTime = app.azkar.ui.AppUtils.bookExists(fileName) ? 0L : System.currentTimeMillis();
            QuranDatabase.tnBooksDb.execSQL("UPDATE book_data SET fav_time=? WHERE unique_text=?", new Object[]{favTime, fileName});
            BookListActivity.updateBookList();
            return true;
        }
        if (item.getItemId() == R.id.menu_delete_book) {
            BackupFileUtils.deleteFile("books", fileName + ".pdf");
            BookListActivity.updateBookList();
            return true;
        }
        return false;
    }
}
