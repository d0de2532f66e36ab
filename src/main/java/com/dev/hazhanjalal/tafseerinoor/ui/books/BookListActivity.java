/*
 * Shows a searchable grid of books from the book_data table of QuranDatabase.tnBooksDb, with a
 * horizontal strip of favourites above it. The screen's state lives in static fields. onCreate
 * binds the views into binding and creates the two item binders. The static updateBookList then
 * queries the database and rebuilds both lists, so SearchTextWatcher, the back handler, the
 * options menu and onResume can all call it. Scroll listeners save each list's layout state into
 * bookListState and favListState, and each rebuild restores it. The preferences
 * book_style_two_column and is_fav_books_hidden choose the grid shape and whether the strip starts
 * hidden.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.books;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.BackupRestoreActivity;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

import app.binding.FastScrollListBinding;
import app.cloud.QuranDatabase;
import app.download.Downloader;
import logging.ErrorLogger;
import app.model.Book;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.FrogoSingleRv;
import com.frogobox.recycler.core.IFrogoViewAdapter;

/**
 * Every listed field is static, so updateBookList and the listener classes reach the current
 * screen's views without holding the activity. Each onCreate overwrites binding and both binders,
 * so the most recently created instance owns them.
 */
public class BookListActivity extends AppCompatActivity {

    /**
     * Set only in onCreate, once every required child view is found. updateBookList and
     * loadFavorites dereference it, so they must not run before onCreate.
     */
    public static FastScrollListBinding binding;
    /**
     * Layout manager state of the book grid. BookScrollStateListener saves it on each scroll state
     * change, and updateBookList applies it after every rebuild. onCreate clears it so a new
     * screen starts at the top.
     */
    public static Parcelable bookListState;
    /**
     * Works like bookListState for the favourites strip and is saved by FavScrollStateListener,
     * but onCreate does not clear it.
     */
    public static Parcelable favListState;
    /**
     * Both binders are handed to the recycler builders. onCreate creates them before onResume
     * first calls updateBookList.
     */
    public static IFrogoViewAdapter<Book> bookItemListener;
    public static IFrogoViewAdapter<Book> favItemListener;
    /**
     * Kept from onCreateOptionsMenu so the back handler and onOptionsItemSelected can swap item
     * icons.
     */
    public static Menu optionsMenu;
    /**
     * Replaced as a whole by each updateBookList call with the rows matching the current search;
     * its size feeds the count label.
     */
    public static ArrayList<Book> books;

    /**
     * Binder of the book grid; its click listeners start screens through activity.
     */
    public abstract static class BookItemListener implements IFrogoViewAdapter<Book> {
        public final BookListActivity activity;

        public BookItemListener(BookListActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Binder of the favourites strip; its click listener starts screens through activity.
     */
    public abstract static class FavItemListener implements IFrogoViewAdapter<Book> {
        public final BookListActivity activity;

        public FavItemListener(BookListActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Reloads favourites first, then searches with the current text of the search box and rebuilds
     * the grid with a fresh builder. It touches views directly, so it must run on the main thread
     * after onCreate.
     */
    public static void updateBookList() {
        loadFavorites();

        String query = binding.searchInput.getText().toString();
        SQLiteDatabase database = QuranDatabase.tnBooksDb;
        ArrayList<Book> list = new ArrayList<>();
        // With no database the list stays empty, so the grid shows layout_empty and the count
        // label ends in 0.
        if (database == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        } else {
            // The text is wrapped for a contains match and passed as a bound argument, so quotes
            // in it need no escaping. Typing abc gives %abc%. An empty box gives %%, which matches
            // any row whose title, writer or extra_text is not null.
            String pattern = "%" + query + "%";
            // Rows without unique_text are left out, since the binders use that value to name each
            // book's pdf and jpg files. Higher ids come first.
            Cursor cursor = QuranDatabase.tnBooksDb.rawQuery("SELECT * FROM book_data WHERE (title LIKE ? OR writer LIKE ? OR extra_text LIKE ? ) AND unique_text NOT NULL ORDER BY id DESC",
                    new String[]{pattern, pattern, pattern});
            // Each row becomes a Book through readBookFromCursor, and the cursor is closed after
            // the last row.
            while (cursor.moveToNext()) {
                list.add(app.azkar.ui.AppUtils.readBookFromCursor(cursor));
            }
            cursor.close();
        }
        books = list;
        binding.titleView.setText("\u0698\u0645\u0627\u0631\u06d5\u06cc \u0643\u062a\u06ce\u0628 : " + books.size());

        // The builder receives data, item layout, empty layout and binder, then build() applies
        // them all to the grid at once.
        FrogoSingleRv<Book> builder = binding.list.injector();
        builder.addData(books);
        builder.addCustomView(R.layout.layout_books);
        builder.addEmptyView(R.layout.layout_empty);
        builder.addCallback(bookItemListener);
        // The default true gives a two-column staggered grid; false gives a plain three-column
        // grid.
        if (AppUtils.getBoolean("book_style_two_column", true)) {
            builder.createLayoutStaggeredGrid(2);
        } else {
            builder.createLayoutGrid(3);
        }
        builder.build();

        // Applied after build so the rebuilt grid returns to the last saved scroll position
        // instead of the top.
        if (bookListState != null) {
            binding.list.getLayoutManager().onRestoreInstanceState(bookListState);
        }
    }

    /**
     * Queries books with a positive fav_time, newest favourite first, and shows the strip's header
     * only when at least one is found.
     */
    public static void loadFavorites() {
        // Stays null when the database is missing or the query throws. The check below treats that
        // the same as having no favourites.
        ArrayList<Book> favBooks = null;
        try {
            if (QuranDatabase.tnBooksDb == null) {
                app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            } else {
                ArrayList<Book> found = new ArrayList<>();
                // fav_time acts as both flag and sort key: null or 0 means not a favourite, and
                // larger values sort first.
                String sql = String.format("SELECT * FROM book_data WHERE unique_text NOT NULL AND fav_time NOT NULL AND fav_time > 0 ORDER BY fav_time DESC");
                Cursor cursor = QuranDatabase.tnBooksDb.rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    found.add(app.azkar.ui.AppUtils.readBookFromCursor(cursor));
                }
                cursor.close();
                favBooks = found;
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so updateBookList still goes on to build the
            // book grid.
            ErrorLogger.log(e);
        }

        // The strip is rebuilt only when there is at least one favourite; its own saved scroll
        // state is then applied after build.
        if (favBooks != null && favBooks.size() > 0) {
            binding.header.setVisibility(View.VISIBLE);
            FrogoSingleRv<Book> builder = binding.secondaryList.injector();
            builder.addData(favBooks);
            builder.addCustomView(R.layout.layout_books_fav);
            builder.createLayoutLinearHorizontal(false);
            builder.addEmptyView(R.layout.layout_empty);
            builder.addCallback(favItemListener);
            builder.build();

            if (favListState != null) {
                binding.secondaryList.getLayoutManager().onRestoreInstanceState(favListState);
            }
        } else {
            // With no favourites the header is hidden and the strip builder is not run.
            binding.header.setVisibility(View.GONE);
        }
    }

    // handel of topSecondaryList ( hide and show )
    public void hideFavList(View view) {
        // Flips the strip's visibility and points the arrow down when hidden and up when shown. It
        // stores the choice in is_fav_books_hidden, which onCreate reads on the next start.
        if (binding.secondaryList.getVisibility() == View.VISIBLE) {
            binding.secondaryList.setVisibility(View.GONE);
            AppUtils.setTextDrawable(R.drawable.ic_arrow_down, "left", binding.subtitleView);
            AppUtils.putPreference(Boolean.TRUE, "is_fav_books_hidden");
        } else {
            binding.secondaryList.setVisibility(View.VISIBLE);
            AppUtils.setTextDrawable(R.drawable.ic_arrow_up, "left", binding.subtitleView);
            AppUtils.putPreference(Boolean.FALSE, "is_fav_books_hidden");
        }
    }

    /**
     * Works in a fixed order: bind views, apply the stored strip visibility, attach the search
     * watcher, create both binders, attach scroll listeners and the fast scroller, then register
     * the back handler. The lists are filled by onResume, not here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared so a new screen's grid starts at the top rather than at a position saved by an
        // earlier instance.
        bookListState = null;

        // bind the views of activity_book_list; the first missing one fails the screen
        View root = getLayoutInflater().inflate(R.layout.activity_book_list, null, false);
        // missingId is moved forward before each lookup, so when a lookup returns null it still
        // holds that view's id. For example, a missing frgBooks leaves missingId at R.id.frgBooks.
        boolean bound = false;
        int missingId = R.id.etBookSearch;
        EditText searchInput = (EditText) app.text.AppUtils.findViewInChildren(root, R.id.etBookSearch);
        if (searchInput != null) {
            missingId = R.id.fastScroller;
            RecyclerFastScroller scroller = (RecyclerFastScroller) app.text.AppUtils.findViewInChildren(root, R.id.fastScroller);
            if (scroller != null) {
                missingId = R.id.frgBooks;
                FrogoRecyclerView bookList = (FrogoRecyclerView) app.text.AppUtils.findViewInChildren(root, R.id.frgBooks);
                if (bookList != null) {
                    missingId = R.id.frgBooksFav;
                    FrogoRecyclerView favList = (FrogoRecyclerView) app.text.AppUtils.findViewInChildren(root, R.id.frgBooksFav);
                    if (favList != null) {
                        missingId = R.id.lblBookCount;
                        TextView bookCount = (TextView) app.text.AppUtils.findViewInChildren(root, R.id.lblBookCount);
                        if (bookCount != null) {
                            missingId = R.id.lblFav;
                            TextView favLabel = (TextView) app.text.AppUtils.findViewInChildren(root, R.id.lblFav);
                            if (favLabel != null) {
                                missingId = R.id.loFav;
                                LinearLayout favLayout = (LinearLayout) app.text.AppUtils.findViewInChildren(root, R.id.loFav);
                                if (favLayout != null) {
                                    missingId = R.id.loSearch;
                                    LinearLayout searchLayout = (LinearLayout) app.text.AppUtils.findViewInChildren(root, R.id.loSearch);
                                    if (searchLayout != null) {
                                        // The inflated root must be a LinearLayout, or this cast
                                        // throws ClassCastException.
                                        LinearLayout rootLayout = (LinearLayout) root;
                                        binding = new FastScrollListBinding(rootLayout, searchInput, scroller, bookList, favList,
                                                bookCount, favLabel, favLayout, searchLayout);
                                        // The content view and binding are set only after all
                                        // required views are found.
                                        setContentView(rootLayout);
                                        bound = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!bound) {
            // Fails onCreate with the full resource name of the first view not found, such as one
            // ending in id/lblFav.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }

        // The default false means the favourites strip is shown until the user hides it.
        if (!AppUtils.getBoolean("is_fav_books_hidden", false)) {
            binding.secondaryList.setVisibility(View.VISIBLE);
            AppUtils.setTextDrawable(R.drawable.ic_arrow_up, "left", binding.subtitleView);
        } else {
            binding.secondaryList.setVisibility(View.GONE);
            AppUtils.setTextDrawable(R.drawable.ic_arrow_down, "left", binding.subtitleView);
        }

        // From here on, each change to the search text reruns the full database search and
        // rebuilds both lists.
        binding.searchInput.addTextChangedListener(new SearchTextWatcher());

        // Binds one grid cell per Book. It applies the book's colours, texts and visibilities,
        // then chooses between the download and menu icons and between showing or fetching the
        // cover.
        bookItemListener = new BookItemListener(this) {
            @Override
            public final void setupInitComponent(View view, Book item, int position, FrogoRecyclerNotifyListener<Book> t) {
                final Book tBook = item;
                LinearLayout mainLayout = view.findViewById(R.id.mainLayout);
                TextView title = view.findViewById(R.id.lblBookTitle);
                TextView atPage = view.findViewById(R.id.lblBookAtPage);
                TextView pages = view.findViewById(R.id.lblBookPages);
                TextView auther = view.findViewById(R.id.lblBookAuthor);
                TextView extraText = view.findViewById(R.id.lblExtraText);
                CardView cardView = view.findViewById(R.id.cardView);
                ImageView bookImage = view.findViewById(R.id.imgBookCover);
                // The placeholder is set first so a reused cell does not keep the previous book's
                // cover.
                bookImage.setImageResource(R.drawable.img_placeholder_no_book_loaded);
                ImageView imgDownload = view.findViewById(R.id.imgDownload);
                ImageView imgPopup = view.findViewById(R.id.imgPopup);
                MaterialProgressBar progressBar = view.findViewById(R.id.prg);

                title.setText(tBook.title);
                auther.setText(tBook.writer);

                // Theme colours are the defaults, and a book's own codes override them below.
                int backgroundColor = ContextCompat.getColor(AppUtils.context, R.color.modeBackgroundColorLighter);
                int textColor = ContextCompat.getColor(AppUtils.context, R.color.modeTextColor);
                // A code containing # goes through Color.parseColor, so #FF0000 becomes opaque
                // red. Any other text is read as a decimal ARGB int, such as -16777216 for opaque
                // black. A failed integer parse is logged and the default stays.
                if (tBook.backgroundColorCode != null && !tBook.backgroundColorCode.isEmpty()) {
                    if (tBook.backgroundColorCode.contains("#")) {
                        backgroundColor = Color.parseColor(tBook.backgroundColorCode);
                    } else {
                        try {
                            backgroundColor = Integer.parseInt(tBook.backgroundColorCode);
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                    }
                }
                // Follows the same rules as the background code above.
                if (tBook.textColorCode != null && !tBook.textColorCode.isEmpty()) {
                    if (tBook.textColorCode.contains("#")) {
                        textColor = Color.parseColor(tBook.textColorCode);
                    } else {
                        try {
                            textColor = Integer.parseInt(tBook.textColorCode);
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                    }
                }

                title.setTextColor(textColor);
                auther.setTextColor(textColor);
                pages.setTextColor(textColor);
                extraText.setTextColor(textColor);
                cardView.setCardBackgroundColor(backgroundColor);

                if (tBook.extraText != null && !tBook.extraText.isEmpty()) {
                    extraText.setVisibility(View.VISIBLE);
                    extraText.setText(tBook.extraText);
                } else {
                    // INVISIBLE, unlike GONE, keeps the line's space in the cell.
                    extraText.setVisibility(View.INVISIBLE);
                }

                if (tBook.pageCount > 0) {
                    pages.setVisibility(View.VISIBLE);
                    pages.setText("\u0698. \u067e\u06d5\u0695\u06d5 : " + tBook.pageCount);
                } else {
                    pages.setVisibility(View.GONE);
                }

                // Progress shows only past page 1, with the bar's maximum set to pageCount. With
                // pageCount 200 and atPage 50 the bar is a quarter full, drawn in the text colour
                // over a track from adjustColor(backgroundColor, 20f).
                if (tBook.atPage > 1) {
                    atPage.setVisibility(View.VISIBLE);
                    atPage.setText(AppUtils.formatNumber(tBook.atPage));
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setMax(tBook.pageCount);
                    progressBar.setProgress(tBook.atPage);
                    progressBar.setSupportProgressTintList(ColorStateList.valueOf(textColor));
                    progressBar.setSupportSecondaryProgressTintList(ColorStateList.valueOf(AppUtils.adjustColor(backgroundColor, 20f)));
                    progressBar.setSupportProgressBackgroundTintList(ColorStateList.valueOf(AppUtils.adjustColor(backgroundColor, 20f)));
                } else {
                    atPage.setVisibility(View.GONE);
                    progressBar.setVisibility(View.INVISIBLE);
                }

                // The menu icon is tinted with the same text colour as the labels.
                imgPopup.setImageDrawable(AppUtils.tintDrawable(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_more_horiz), textColor));
                // Whether the pdf named after uniqueText exists decides the cell's state: if
                // present, the menu icon shows; if absent, the download icon shows.
                if (BackupFileUtils.fileExists("books", tBook.uniqueText + ".pdf")) {
                    imgDownload.setVisibility(View.GONE);
                    imgPopup.setVisibility(View.VISIBLE);
                } else {
                    imgDownload.setVisibility(View.VISIBLE);
                    imgPopup.setVisibility(View.GONE);
                }

                imgPopup.setOnClickListener(new BookPopupMenuListener(this, tBook));

                // When the jpg is already stored, the loader runs at once on this thread.
                // Otherwise the image is hidden and the cover download gets a callback built
                // around the same loader.
                BookCoverLoader bookCoverLoader = new BookCoverLoader(bookImage, tBook);
                if (BackupFileUtils.fileExists("books", tBook.uniqueText + ".jpg")) {
                    bookCoverLoader.run();
                } else {
                    bookImage.setImageResource(R.drawable.img_placeholder_no_book_loaded);
                    bookImage.setVisibility(View.GONE);
                    Downloader.download(tBook.urlCover, "books", tBook.uniqueText + ".jpg", "", false, false, true, new BookCoverRefreshCallback(bookCoverLoader));
                }

                // The whole cell takes the click, and its listener receives the book together with
                // both icons.
                mainLayout.setOnClickListener(new BookItemClickListener(this, tBook, imgDownload, imgPopup));
            }

            // Left empty; clicks are handled by the listeners set on mainLayout and imgPopup in
            // setupInitComponent.
            @Override
            public final void onItemClicked(Book t) {

            }

            @Override
            public final void onItemLongClicked(Book t) {

            }
        };

        // Binds one cover in the strip. Unlike the grid binder it never starts a download, and it
        // shows the title in place of the cover when the jpg is missing.
        favItemListener = new FavItemListener(this) {
            @Override
            public final void setupInitComponent(View view, Book item, int position, FrogoRecyclerNotifyListener<Book> t) {
                final Book tBook = item;
                LinearLayout mainLayout = view.findViewById(R.id.mainLayout);
                CardView cardView = view.findViewById(R.id.cardView);
                ImageView bookImage = view.findViewById(R.id.imgBookCover);
                bookImage.setImageResource(R.drawable.img_placeholder_no_book_loaded);
                TextView title = view.findViewById(R.id.lblTitle);
                // The title is hidden by default and shown below only when there is no stored
                // cover.
                title.setVisibility(View.GONE);

                int backgroundColor = ContextCompat.getColor(AppUtils.context, R.color.modeBackgroundColorLighter);
                int textColor = ContextCompat.getColor(AppUtils.context, R.color.modeTextColor);
                if (tBook.backgroundColorCode != null && !tBook.backgroundColorCode.isEmpty()) {
                    if (tBook.backgroundColorCode.contains("#")) {
                        backgroundColor = Color.parseColor(tBook.backgroundColorCode);
                    } else {
                        try {
                            backgroundColor = Integer.parseInt(tBook.backgroundColorCode);
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                    }
                }
                if (tBook.textColorCode != null && !tBook.textColorCode.isEmpty()) {
                    if (tBook.textColorCode.contains("#")) {
                        textColor = Color.parseColor(tBook.textColorCode);
                    } else {
                        try {
                            textColor = Integer.parseInt(tBook.textColorCode);
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                    }
                }

                title.setTextColor(textColor);
                cardView.setCardBackgroundColor(backgroundColor);

                // The stored jpg is loaded straight from its file on this thread. A failure is
                // logged and leaves the placeholder visible.
                if (BackupFileUtils.fileExists("books", tBook.uniqueText + ".jpg")) {
                    try {
                        bookImage.setVisibility(View.VISIBLE);
                        Uri myUri = Uri.fromFile(BackupFileUtils.backupFile("books", tBook.uniqueText + ".jpg"));
                        bookImage.setImageURI(myUri);
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                } else {
                    bookImage.setImageResource(R.drawable.img_placeholder_no_book_loaded);
                    bookImage.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                    title.setText(tBook.title);
                }

                // A click on the strip item goes to BookItemDownloadClickListener with this book.
                mainLayout.setOnClickListener(new BookItemDownloadClickListener(this, tBook));
            }

            @Override
            public final void onItemClicked(Book t) {

            }

            @Override
            public final void onItemLongClicked(Book t) {

            }
        };

        // Each list saves its layout state on every scroll state change, ready for the next
        // rebuild.
        binding.list.addOnScrollListener(new BookScrollStateListener());
        binding.secondaryList.addOnScrollListener(new FavScrollStateListener());

        // The fast scroller is attached to the book grid only.
        binding.scroller.attachRecyclerView(binding.list);

        // Support onBackPressed - start
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Back first closes an open search area: it hides the footer, clears the text, resets the
        // search icon and rebuilds the lists. Only when the footer is not visible does it finish
        // the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                if (binding.footer.getVisibility() == View.VISIBLE) {
                    binding.footer.setVisibility(View.GONE);
                    binding.searchInput.setText("");
                    optionsMenu.findItem(R.id.menu_search).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_search));
                    updateBookList();
                } else {
                    finish();
                }
            }
        });
        // Support onBackPressed - end
    }

    /**
     * Inflates the menu, keeps it in optionsMenu and gives the style item the icon of the layout
     * not in use. With two columns active, it shows the three-column icon.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_book_list, menu);
        optionsMenu = menu;
        if (AppUtils.getBoolean("book_style_two_column", true)) {
            optionsMenu.findItem(R.id.menu_layout_style).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_columns_three));
        } else {
            optionsMenu.findItem(R.id.menu_layout_style).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_columns_two));
        }

        // This item is added in code after the inflated ones. It always shows in the action bar
        // and opens BackupRestoreActivity.
        MenuItem item = menu.add("\u0647\u06d5\u06b5\u06af\u0631\u062a\u0646\u06cc \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u0643\u0627\u0646");
        item.setIcon(R.drawable.ic_cloud_online);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem arg0) {
                Intent intent = new Intent(BookListActivity.this, BackupRestoreActivity.class);
                startActivity(intent);
                return true;
            }
        });
        return super.onCreateOptionsMenu(optionsMenu);
    }

    /**
     * Every case falls through to super, whose result is returned.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The home arrow finishes the screen directly, even while the search area is open.
            case android.R.id.home:
                finish();
                break;

            // Toggles the search area; closing it clears the text and rebuilds the lists. The icon
            // goes to the item at position 0 of optionsMenu, not one looked up by id, so menu
            // order decides which item changes.
            case R.id.menu_search:
                if (binding.footer.getVisibility() == View.VISIBLE) {
                    binding.footer.setVisibility(View.GONE);
                    binding.searchInput.setText("");
                    optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_search));
                    updateBookList();
                } else {
                    optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_close));
                    binding.footer.setVisibility(View.VISIBLE);
                }
                break;

            // Flips book_style_two_column and rebuilds, so the grid switches at once between two
            // staggered and three plain columns. The item at position 1 gets the new icon.
            case R.id.menu_layout_style:
                if (AppUtils.getBoolean("book_style_two_column", true)) {
                    AppUtils.putPreference(Boolean.FALSE, "book_style_two_column");
                    optionsMenu.getItem(1).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_columns_two));
                } else {
                    AppUtils.putPreference(Boolean.TRUE, "book_style_two_column");
                    optionsMenu.getItem(1).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_columns_three));
                }
                updateBookList();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set before the rebuild because both binders read colours and drawables through
        // AppUtils.context.
        AppUtils.context = BookListActivity.this;
        // Rebuilds both lists on every resume, including the first one right after onCreate.
        updateBookList();
    }

}
