/*
 * Stores the layout manager's saved state in NavigationHelper.savedLayoutState on every
 * scroll-state change; the RecyclerView must have a layout manager.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollPositionListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(RecyclerView rv, int i) {
        NavigationHelper.savedLayoutState = rv.getLayoutManager().onSaveInstanceState();
    }
}
