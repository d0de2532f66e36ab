package com.dev.hazhanjalal.tafseerinoor.ui.page_style;

import androidx.recyclerview.widget.RecyclerView;

import app.text.AppUtils;

/**
 * This class handles changes in the recyclerview's scroll state.
 */
public final class ScrollPositionSaver extends RecyclerView.r_2 {
    @Override
    public final void a(int newState, RecyclerView view) {
        // Stored on each scroll state change; onCreate restores it when set.
        AppUtils.savedScrollState = view.getLayoutManager().q0();
    }
}
