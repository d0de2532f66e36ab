package com.dev.hazhanjalal.tafseerinoor.ui.store;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Saves the items list layout state on each scroll-state change, for refreshUi.
 */
public final class GridScrollStateListener extends RecyclerView.r_2 {

  @Override
  public final void a(int i, RecyclerView recyclerView) {
    StoreActivity.itemsLayoutState = recyclerView.getLayoutManager().q0();
  }

}
