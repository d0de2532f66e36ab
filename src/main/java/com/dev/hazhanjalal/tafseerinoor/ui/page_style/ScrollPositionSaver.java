package com.dev.hazhanjalal.tafseerinoor.ui.page_style;

import androidx.recyclerview.widget.RecyclerView;

import app.popup.AppUtils;

/**
 * This class handles changes in the recyclerview's scroll state.
 */
public final class ScrollPositionSaver extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(RecyclerView view, int newState) {
        // Stored on each scroll state change; onCreate restores it when set.
        AppUtils.savedScrollState = view.getLayoutManager().onSaveInstanceState();
    }
}
