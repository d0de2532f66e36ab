/*
 * Saves the layout manager's instance state into NavigationHelper.savedScrollState on every scroll
 * state change, including when scrolling stops.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollPositionListener2 extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        NavigationHelper.savedScrollState = recyclerView.getLayoutManager().onSaveInstanceState();
    }
}
