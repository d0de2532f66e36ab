/*
 * Displays a downloaded book PDF, named by the custom_pdf and custom_pdf_folder extras, starting
 * at the page stored for that book. The reader can move by seek bar or a page-number dialog,
 * toggle night mode and toggle a bookmark. Pages are 0-based in the viewer and 1-based in the
 * stored atPage, so each read subtracts one and the save adds one back. The options menu is kept
 * in a field once it is created, and updateBookmarkIcon depends on that field. On destroy, the
 * current page is written to book_data and BookListActivity.updateBookList is called.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.books;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.noor.tafseer.mod.R;

import app.cloud.QuranDatabase;
import androidx.core.content.ContextCompat;

import base.BaseActivity;
import datasource.FileDataSource;
import app.ui.DialogHelper;
import app.callback.Callback;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import logging.ErrorLogger;
import p5.PdfEventListener;
import p5.PdfPageListener;

import java.io.File;
import java.util.Locale;

public class BookOpenedActivity extends BaseActivity {

    /**
     * Fallback page index when no selected_page extra is given.
     */
    public static final int DEFAULT_PAGE = 0;
    public PDFView pdfView;
    public TextView pageNumberView;
    /**
     * The open book's uniqueText, used as the file stem, the book_data key and the key passed to
     * bookExists.
     */
    public String pdfName = "";
    public int pageIndex = 0;
    public String pdfFileName = "";
    public String pdfFolder = "";
    /**
     * Tracks the viewer's night mode so the menu toggle knows which way to switch; onCreate sets
     * it from the app setting.
     */
    public boolean nightMode = false;

    public TextView prevLabel;
    public TextView nextLabel;

    public SeekBar skBar;
    public LinearLayout loSeels;
    /**
     * Null until onCreateOptionsMenu runs, which is why updateBookmarkIcon checks it.
     */
    public Menu menu;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_opened);
        // The screen is kept on while reading only when the app setting asks for it.
        if (AppUtils.isKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        pdfName = getIntent().getStringExtra("custom_pdf");
        // The file name is the extra plus .pdf, matching the name the list's click listeners check
        // and download.
        pdfFileName = pdfName + ".pdf";
        pdfFolder = getIntent().getStringExtra("custom_pdf_folder");

        skBar = findViewById(R.id.skBar);
        pdfView = findViewById(R.id.pdfView);
        loSeels = findViewById(R.id.loSeek);
        pageNumberView = findViewById(R.id.pageNumber);
        nextLabel = findViewById(R.id.lblNext);
        prevLabel = findViewById(R.id.lblPrev);

        if (getIntent().hasExtra("title")) {
            String title = getIntent().getStringExtra("title");
            setTitle(title);
        }

        boolean isFirstBookOpen = AppUtils.getBooleanSetting("isFirstBookOpen", true);
        // Only on the first open: for right-to-left locales the previous and next label texts are
        // swapped, and then the hint overlay is shown until hideFirstInfo clears the setting.
        if (isFirstBookOpen) {
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                String temp = prevLabel.getText().toString();
                prevLabel.setText(nextLabel.getText().toString());
                nextLabel.setText(temp);
            }
            RelativeLayout layout = findViewById(R.id.loFirstOpenInfo);
            layout.setVisibility(View.VISIBLE);
        }

        pageIndex = getIntent().getIntExtra("selected_page", DEFAULT_PAGE);

        skBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so any progress change moves the viewer to that page
                // index without animation.
                pdfView.jumpTo(progress, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        skBar.getThumb().setColorFilter(Color.parseColor("#f39c12"), PorterDuff.Mode.SRC_IN);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nightMode = AppUtils.isNightMode();

        int savedPage;
        try {
            // A failed lookup is logged and treated as atPage 0.
            savedPage = app.azkar.ui.AppUtils.findBookByUniqueText(pdfName).atPage;
        } catch (Exception e) {
            ErrorLogger.log(e);
            savedPage = 0;
        }
        // Example: a stored atPage of 12 opens index 11, and atPage 0 from a failed lookup gives
        // -1.
        pageIndex = savedPage - 1; // 0 - base
        try {
            File pdfFile;
            pdfFile = BackupFileUtils.backupFile(pdfFolder, pdfFileName);
            PDFView.Configurator configurator = pdfView.fromSource(new FileDataSource(pdfFile, 3));
            configurator.swipeHorizontal(false);
            configurator.enableSwipe(true);
            // Opens at the stored page instead of the start of the document.
            configurator.defaultPage(pageIndex);
            configurator.enableAnnotationRendering(true);
            configurator.pageFling(true);
            configurator.pageSnap(true);
            configurator.autoSpacing(true);
            // One PdfEventListener handles load and another handles page changes, while a
            // PdfPageListener handles taps; each one receives this activity.
            configurator.onLoad(new PdfEventListener(this));
            configurator.onTap(new PdfPageListener(this));
            configurator.onPageChange(new PdfEventListener(this));
            configurator.load();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        // menu is still null here, so the icon is actually set by the call in onCreateOptionsMenu.
        updateBookmarkIcon();
    }

    /**
     * The bookmark icon follows app.azkar.ui.AppUtils.bookExists for this book. Before the menu is inflated,
     * this does nothing.
     */
    public final void updateBookmarkIcon() {
        String bookUniqueText = pdfName;
        boolean exists = app.azkar.ui.AppUtils.bookExists(bookUniqueText);
        if (exists) {
            if (menu != null)
                menu.findItem(R.id.menu_bookmark_book).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_bookmark_flat));
        } else {
            if (menu != null)
                menu.findItem(R.id.menu_bookmark_book).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_bookmark_border));
        }
    }

    /**
     * Colors the page counter red when the viewer is on the book's stored page and blue otherwise,
     * converting the stored atPage to 0-based before comparing. Example: atPage 5 with current
     * index 4 gives red.
     */
    public static void tintPageNumber(BookOpenedActivity activity) {
        String bookUniqueText = activity.pdfName;
        int savedPage;
        try {
            savedPage = app.azkar.ui.AppUtils.findBookByUniqueText(bookUniqueText).atPage;
        } catch (Exception e) {
            ErrorLogger.log(e);
            savedPage = 0;
        }
        int bookAtPage = savedPage - 1; // 0 - base

        if (bookAtPage == activity.pdfView.getCurrentPage()) {
            AppUtils.setTextViewColor(ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen), activity.pageNumberView);
        } else {
            AppUtils.setTextViewColor(ContextCompat.getColor(AppUtils.context, R.color.colorBlueChosen), activity.pageNumberView);
        }
    }

    /**
     * Hides the view passed in and stores isFirstBookOpen as false, so later opens skip the label
     * swap and the overlay.
     */
    public void hideFirstInfo(View view) {
        view.setVisibility(View.GONE);
        AppUtils.saveSetting(Boolean.FALSE, "isFirstBookOpen");
    }

    public void jumpToPage(View view) {
        // N is the viewer's page count, so the hint gives the 1-based range the reader should
        // enter.
        String hintText = "\u0644\u06d5 \u0646\u06ce\u0648\u0627\u0646 [1-" + pdfView.getPageCount() + "]";
        String message = "\u0698\u0645\u0627\u0631\u06d5\u06cc \u0626\u06d5\u0648 \u067e\u06d5\u0695\u06d5 \u0628\u0646\u0648\u0648\u0633\u06d5 \u0626\u06d5\u062a\u06d5\u0648\u06ce\u062a \u0633\u06d5\u0631\u062f\u0627\u0646\u06cc \u0628\u0643\u06d5\u06cc\u062a.\n" + hintText;
        String positiveText = "\u0695\u06c6\u0634\u062a\u0646 \u0628\u06c6 \u067e\u06d5\u0695\u06d5";
        DialogHelper.showInputDialog(this, getDrawable(R.drawable.ic_goto_page), new Callback() {
            @Override
            public final void onConfirm() {
                // the dialog stores the entered text in the callback's result
                String input = (String) result;
                int pageNumber;
                try {
                    // Non-numeric or empty input ends here without moving the viewer.
                    pageNumber = Integer.parseInt(input);
                } catch (NumberFormatException e) {
                    return;
                }
                // The entered number is 1-based; for example, 5 jumps to index 4, with animation.
                pdfView.jumpTo(pageNumber - 1, true);
            }
        }, positiveText, message, hintText, true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_book_opened, menu);
        // Stored so that updateBookmarkIcon and the item handlers can change icons later.
        this.menu = menu;
        // Item 0 gets the day icon while night mode is on and the night icon otherwise, the same
        // choice the menu_dark handler makes after a toggle.
        if (AppUtils.isNightMode()) {
            MenuItem menuItem = menu.getItem(0);
            menuItem.setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_day_mode));
        } else {
            MenuItem menuItem = menu.getItem(0);
            menuItem.setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_night_mode));
        }
        updateBookmarkIcon();
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        String bookUniqueText = pdfName;
        int savedPage;
        try {
            savedPage = app.azkar.ui.AppUtils.findBookByUniqueText(bookUniqueText).atPage;
        } catch (Exception e) {
            ErrorLogger.log(e);
            savedPage = 0;
        }
        int bookAtPage = savedPage - 1; // 0 - base
        // The info message appears only when the stored page differs from the current one and the
        // reader is past the first page. Example: stored atPage 10 (index 9) with current index 14
        // gives a message for page 15.
        if (bookAtPage != pdfView.getCurrentPage() && pdfView.getCurrentPage() > 0) {
            String message = "\u067e\u06d5\u0695\u06d5\u06cc [" + (pdfView.getCurrentPage() + 1)
                    + "] \u0647\u06d5\u06b5\u06af\u06cc\u0631\u0627 \u0628\u06c6 \u0643\u062a\u06ce\u0628\u06cc ["
                    + getIntent().getStringExtra("title") + "]";
            app.azkar.ui.AppUtils.showInfoMessage(message);
        }
        String bookId = pdfName;
        // Converted back to 1-based before saving.
        int atPage = pdfView.getCurrentPage() + 1;
        try {
            // Without the books database, an error message is shown and nothing is saved.
            if (QuranDatabase.tnBooksDb == null) {
                app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            } else {
                // The page goes into the SQL text through AppUtils.formatNumber, while the book id
                // is bound as the argument.
                String query = String.format("UPDATE book_data SET at_page='%s' WHERE unique_text=?",
                        AppUtils.formatNumber(Integer.valueOf(atPage)));
                QuranDatabase.tnBooksDb.execSQL(query, new Object[]{bookId});
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        // Runs after the page is written and before the activity's own teardown.
        BookListActivity.updateBookList();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Helpers here use AppUtils.context as the context for drawables and colors, so it
        // is set on every resume.
        AppUtils.context = this;
        // Waits 500 ms, then tints the page number and sets the bookmark icon; both read pdfView,
        // and the icon also needs menu.
        AppUtils.postDelayed(500, new Callback() {
            @Override
            public final void execute() {
                BookOpenedActivity activity = BookOpenedActivity.this;
                tintPageNumber(activity);
                activity.updateBookmarkIcon();
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_dark:
                // Flips the viewer and the field together so nightMode stays in step with the
                // viewer.
                if (nightMode) {
                    pdfView.setNightMode(false);
                    nightMode = false;
                } else {
                    pdfView.setNightMode(true);
                    nightMode = true;
                }
                if (nightMode) {
                    MenuItem menuItem = menu.getItem(0);
                    menuItem.setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_day_mode));
                } else {
                    MenuItem menuItem = menu.getItem(0);
                    menuItem.setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_night_mode));
                }
                // The page is read before the jump to 0 so the viewer can be returned to where the
                // reader was.
                int currentPage = pdfView.getCurrentPage();
                pdfView.jumpTo(0, false);
                pdfView.jumpTo(currentPage, false);
                return true;
            case R.id.menu_bookmark_book:
                // exists is read before the update, so it decides the message, and the same check
                // at the query decides whether fav_time is cleared or set.
                boolean exists = app.azkar.ui.AppUtils.bookExists(pdfName);
                if (exists) {
                    app.azkar.ui.AppUtils.showErrorMessage("\u0644\u0627\u062f\u0631\u0627 \u0644\u06d5 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
                } else {
                    app.azkar.ui.AppUtils.showSuccessMessage("\u0632\u06cc\u0627\u062f\u0643\u0631\u0627 \u0628\u06c6 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
                }
                String bookId = pdfName;
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    if (QuranDatabase.tnBooksDb == null) {
                        app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
                    } else {
                        // fav_time becomes 0 for a book that was bookmarked and the current time
                        // in milliseconds otherwise; unique_text is matched with LIKE against the
                        // bound id.
                        String query = String.format("UPDATE book_data SET fav_time=%s WHERE unique_text LIKE ?",
                                AppUtils.formatNumber(Long.valueOf(app.azkar.ui.AppUtils.bookExists(bookId) ? 0L : currentTimeMillis)));
                        QuranDatabase.tnBooksDb.execSQL(query, new Object[]{bookId});
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                // Re-reads bookExists after the write so the icon shows the new state.
                updateBookmarkIcon();
                return true;
            default:
                // Unhandled items return false and are left to default handling.
                return false;
        }
    }

}
