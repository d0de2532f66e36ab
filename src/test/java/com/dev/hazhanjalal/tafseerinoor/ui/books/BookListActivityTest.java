package com.dev.hazhanjalal.tafseerinoor.ui.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.noor.tafseer.mod.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import app.cloud.QuranDatabase;
import app.download.Downloader;
import app.model.Book;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import app.ui.DialogHelper;
import com.noor.tafseer.mod.AppStart;

/** The book library (front-page "bookstore") against a file server on this machine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookListActivityTest {
    /** A 1x1 PNG, served as the covers (a decoder reads the content, not the name). */
    static final byte[] COVER = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private HttpServer server;
    /** While set, the server has no pdf (404). */
    private volatile boolean pdfMissing;

    @Before
    public void setUp() throws Exception {
        AppUtils.context = RuntimeEnvironment.getApplication();
        new QuranDatabase(AppUtils.context);
        File[] old = BackupFileUtils.backupFile("books", "").listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/books/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().endsWith(".jpg") ? COVER : new byte[40000];
            if (pdfMissing && !exchange.getRequestURI().getPath().endsWith(".jpg")) body = new byte[0];
            exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Downloader.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static ArrayList<String> ids(ArrayList<Book> list) {
        ArrayList<String> out = new ArrayList<>();
        for (Book b : list) out.add(b.uniqueText);
        return out;
    }

    /** The row of the book grid that shows the given book. */
    static View row(String uniqueText) {
        RecyclerView rv = BookListActivity.binding.list;
        for (int i = 0; i < BookListActivity.books.size(); i++) {
            if (BookListActivity.books.get(i).uniqueText.equals(uniqueText)) {
                return rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(uniqueText);
    }

    @Test
    public void searchMatchesTitleWriterAndExtraText() {
        BookListActivity activity = Robolectric.buildActivity(BookListActivity.class).setup().get();
        assertEquals(3, BookListActivity.books.size());
        EditText search = activity.findViewById(R.id.etBookSearch);
        search.setText("Two");
        assertEquals(java.util.Arrays.asList("sample_book_2"), ids(BookListActivity.books));
        search.setText("third writer");
        assertEquals(java.util.Arrays.asList("sample_book_3"), ids(BookListActivity.books));
        search.setText("hist");
        assertEquals(java.util.Arrays.asList("sample_book_1"), ids(BookListActivity.books));
    }

    @Test
    public void favouritesStripShowsLatestMarkedFirst() throws Exception {
        QuranDatabase.tnBooksDb.execSQL("UPDATE book_data SET fav_time=? WHERE unique_text=?", new Object[]{1000, "sample_book_1"});
        QuranDatabase.tnBooksDb.execSQL("UPDATE book_data SET fav_time=? WHERE unique_text=?", new Object[]{2000, "sample_book_3"});
        BookListActivity activity = Robolectric.buildActivity(BookListActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loFav).getVisibility());
        RecyclerView fav = activity.findViewById(R.id.frgBooksFav);
        assertEquals(2, fav.getAdapter().getItemCount());
        pdfMissing = true; // a failed download closes the progress
        fav.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainLayout).performClick();
        AppStart.await(() -> !DialogHelper.progressDialog.isShowing());
        assertFalse(DialogHelper.progressDialog.isShowing());
        ArrayList<String> opened = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File pdf = BackupFileUtils.backupFile("books", (i == 0 ? "sample_book_3" : "sample_book_1") + ".pdf");
            pdf.getParentFile().mkdirs();
            pdf.createNewFile();
            fav.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.mainLayout).performClick();
            opened.add(Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("custom_pdf"));
        }
        assertEquals(java.util.Arrays.asList("sample_book_3", "sample_book_1"), opened);
    }

    @Test
    public void tapDownloadsThePdfWithItsCoverThenOpensIt() throws Exception {
        BookListActivity activity = Robolectric.buildActivity(BookListActivity.class).setup().get();
        settle();
        assertTrue(BackupFileUtils.backupFile("books", "sample_book_2.jpg").exists());

        pdfMissing = true; // a failed download closes the progress and leaves the book to download
        row("sample_book_2").findViewById(R.id.mainLayout).performClick();
        AppStart.await(() -> !DialogHelper.progressDialog.isShowing());
        assertFalse(DialogHelper.progressDialog.isShowing());
        assertFalse(BackupFileUtils.backupFile("books", "sample_book_2.pdf").exists());
        pdfMissing = false;
        row("sample_book_2").findViewById(R.id.mainLayout).performClick();
        settle();
        assertTrue(BackupFileUtils.backupFile("books", "sample_book_2.pdf").exists());
        assertEquals(View.VISIBLE, row("sample_book_2").findViewById(R.id.imgPopup).getVisibility());

        row("sample_book_2").findViewById(R.id.mainLayout).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BookOpenedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sample_book_2", next.getStringExtra("custom_pdf"));
        assertEquals("books", next.getStringExtra("custom_pdf_folder"));
    }

    @Test
    public void popupMenuMarksFavouriteAndDeletesThePdf() throws Exception {
        File pdf = BackupFileUtils.backupFile("books", "sample_book_1.pdf");
        pdf.getParentFile().mkdirs();
        pdf.createNewFile();
        BookListActivity activity = Robolectric.buildActivity(BookListActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.loFav).getVisibility());

        row("sample_book_1").findViewById(R.id.imgPopup).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_fav_book));
        assertTrue(app.azkar.ui.AppUtils.bookExists("sample_book_1"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loFav).getVisibility());

        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_delete_book));
        assertFalse(pdf.exists());
    }
}
