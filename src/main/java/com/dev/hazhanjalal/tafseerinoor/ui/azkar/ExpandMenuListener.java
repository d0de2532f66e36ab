/*
 * Opens the azkar config dialog in expand mode for the current chapter. ExpandCompletionCallback
 * refreshes the list afterwards, and returning true consumes the click.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.view.MenuItem;

import app.ui.NavigationHelper;

public final class ExpandMenuListener implements MenuItem.OnMenuItemClickListener {
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        NavigationHelper.showAzkarConfig("expand", AzkarExpandedActivity.chapterId, new ExpandCompletionCallback());
        return true;
    }
}
