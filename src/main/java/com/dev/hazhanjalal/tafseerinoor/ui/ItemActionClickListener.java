/*
 * On click, passes the SearchHit's start value to NavigationHelper.showAyahInfo; the hit is fixed
 * when the listener is built.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.View;

import app.model.SearchHit;
import app.ui.NavigationHelper;

public final class ItemActionClickListener implements View.OnClickListener {
    public final SearchHit item;
    @Override
    public void onClick(View view) {
        NavigationHelper.showAyahInfo(this.item.start);
    }

    public ItemActionClickListener(SearchHit item) {
        this.item = item;
    }
}
