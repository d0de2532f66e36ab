/*
 * Hands a tap on a zikr row to AzkarExpandedActivity.togglePlayback with the owning activity and
 * this row's fixed position, so each row gets its own listener.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.view.View;

public final class ZikrItemClickListener implements View.OnClickListener {

    public final AzkarExpandedActivity.ZikrAdapterCallbacks callbacks;
    public final int position;

    public ZikrItemClickListener(AzkarExpandedActivity.ZikrAdapterCallbacks callbacks, int position) {
        this.callbacks = callbacks;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AzkarExpandedActivity.togglePlayback(callbacks.activity, position);
    }
}
