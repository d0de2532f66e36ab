package com.dev.hazhanjalal.tafseerinoor.ui.books;

import androidx.recyclerview.widget.RecyclerView;

// remembers the scroll position of the book list
public final class BookScrollStateListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Saved on every state change, including idle, so it holds where scrolling stopped.
        BookListActivity.bookListState = recyclerView.getLayoutManager().onSaveInstanceState();
    }

}
