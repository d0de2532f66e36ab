/*
 * Saves the product list's layout manager state into StoreActivity.itemsLayoutState on every
 * scroll-state change, so refreshUi can restore the scroll position.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.store;

import androidx.recyclerview.widget.RecyclerView;

public final class GridScrollStateListener extends RecyclerView.OnScrollListener {

  @Override
  public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
    StoreActivity.itemsLayoutState = recyclerView.getLayoutManager().onSaveInstanceState();
  }

}
