/*
 * Pull-to-refresh handler for the main screen: it rebuilds the surah and last-read lists through
 * MainActivity.reloadSurahList, then turns the layout's spinner off.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class LayoutRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity activity;
    public final SwipeRefreshLayout layout;

    public LayoutRefreshListener(MainActivity activity, SwipeRefreshLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        MainActivity.reloadSurahList();
        // Turned off only after the reload call has returned.
        layout.setRefreshing(false);
    }
}
