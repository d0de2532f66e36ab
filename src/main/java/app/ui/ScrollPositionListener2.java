package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stores the layout manager's q0 result in NavigationHelper.savedScrollState on every a callback.
 */
public final class ScrollPositionListener2 extends RecyclerView.r_2 {
    @Override
    public final void a(int newState, RecyclerView recyclerView) {
        NavigationHelper.savedScrollState = recyclerView.getLayoutManager().q0();
    }
}
