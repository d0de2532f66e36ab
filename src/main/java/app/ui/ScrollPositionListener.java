package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollPositionListener extends RecyclerView.r_2 {
    @Override
    public final void a(int i, RecyclerView rv) {
        // Overwrites the shared AppDialogs.savedLayoutState on every call.
        AppDialogs.savedLayoutState = rv.getLayoutManager().q0();
    }
}
