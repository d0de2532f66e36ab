/*
 * Saves the tag list's layout manager state into StoreActivity.lastReadLayoutState on every
 * scroll-state change, so refreshUi can restore the scroll position.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.store;

import androidx.recyclerview.widget.RecyclerView;

public final class LastReadScrollStateListener extends RecyclerView.OnScrollListener {

  @Override
  public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
    StoreActivity.lastReadLayoutState = recyclerView.getLayoutManager().onSaveInstanceState();
  }

}
