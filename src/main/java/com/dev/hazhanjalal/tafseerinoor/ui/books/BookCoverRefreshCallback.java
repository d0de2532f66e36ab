/*
 * Download listener that, when the download completes, calls BookListActivity.loadFavorites and
 * then runs the given BookCoverLoader, so the cover is set only after the download finishes.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.books;

import app.callback.Callback;

public final class BookCoverRefreshCallback extends app.download.DownloadListener {

    public final Callback callback;

    public BookCoverRefreshCallback(BookCoverLoader callback) {
        this.callback = callback;
    }

    @Override
    public final void onDownloadComplete() {
        BookListActivity.loadFavorites();
        callback.run();
    }
}
