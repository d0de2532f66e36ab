/*
 * Runs after the azkar config dialog closes: it redraws every row and rechecks the main play icon
 * against the downloaded files.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import app.callback.Callback;

public final class ExpandCompletionCallback extends Callback {

    @Override
    public void onDone() {
        AzkarExpandedActivity.binding.frgAzkars.getAdapter().notifyDataSetChanged();
        AzkarExpandedActivity.updatePlayIcon();
    }
}
