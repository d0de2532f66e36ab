package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The saved state is read back by PageStyleGridLoader.reload to restore the list position.
 */
public final class LayoutStateScrollListener extends RecyclerView.r_2 {
    @Override
    public void a(int state, RecyclerView recyclerView) {
        // keep the layout state so the list can be restored later
        NavigationHelper.savedRecyclerState = recyclerView.getLayoutManager().q0();
    }
}
