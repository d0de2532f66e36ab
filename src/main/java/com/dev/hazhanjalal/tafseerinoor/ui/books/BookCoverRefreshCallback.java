package com.dev.hazhanjalal.tafseerinoor.ui.books;

import l.Callback;

public final class BookCoverRefreshCallback extends android.support.v4.media.a_2 {

    public final Callback callback;

    public BookCoverRefreshCallback(BookCoverLoader callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public final void I() {
        BookListActivity.loadFavorites();
        callback.run();
    }
}
