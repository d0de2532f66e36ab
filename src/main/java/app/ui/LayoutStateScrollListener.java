package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The saved state is read back by PageStyleGridLoader.reload to restore the list position.
 */
public final class LayoutStateScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        // keep the layout state so the list can be restored later
        NavigationHelper.savedRecyclerState = recyclerView.getLayoutManager().onSaveInstanceState();
    }
}
