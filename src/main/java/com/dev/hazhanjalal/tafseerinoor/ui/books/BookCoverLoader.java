/*
 * Shows a book's cover: when run, it takes the file named uniqueText plus .jpg in the books
 * folder, sets it on the ImageView and makes the view visible. Any exception is logged rather than
 * thrown.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.books;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import app.model.Book;
import app.callback.Callback;
import app.popup.BackupFileUtils;
import logging.ErrorLogger;

public final class BookCoverLoader extends Callback {

    public final ImageView cover;
    public final Book book;

    public BookCoverLoader(ImageView cover, Book book) {
        this.cover = cover;
        this.book = book;
    }

    @Override
    public final void run() {
        try {
            File bookCoverFile = BackupFileUtils.backupFile("books", book.uniqueText + ".jpg");
            cover.setImageURI(Uri.fromFile(bookCoverFile));
            // This comes after setImageURI, so a failure there leaves the view's visibility
            // unchanged.
            cover.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

}
