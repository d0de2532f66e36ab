/*
 * Opens a popup menu anchored to the tapped view of a book row. A new menu is built on each tap
 * from menu_popup, and the book's uniqueText is passed to a BookMenuItemListener, which receives
 * the chosen item.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.books;

import android.view.View;
import android.widget.PopupMenu;

import com.noor.tafseer.mod.R;

import app.model.Book;
import p5.BookMenuItemListener;
import app.popup.AppUtils;

public final class BookPopupMenuListener implements View.OnClickListener {

    public final BookListActivity.BookItemListener holder;
    public final Book book;

    public BookPopupMenuListener(BookListActivity.BookItemListener holder, Book book) {
        this.holder = holder;
        this.book = book;
    }

    @Override
    public final void onClick(View view) {
        String fileName = book.uniqueText;
        PopupMenu popupMenu = new PopupMenu(AppUtils.context, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_popup, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new BookMenuItemListener(fileName));
        popupMenu.show();
    }
}
