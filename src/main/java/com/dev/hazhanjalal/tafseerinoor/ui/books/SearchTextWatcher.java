/*
 * Reruns BookListActivity.updateBookList on every change to the search text, so each keystroke
 * queries the database again and rebuilds both the book grid and the favourites strip; the other
 * two callbacks do nothing.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.books;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        BookListActivity.updateBookList();
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
