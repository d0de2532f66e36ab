/*
 * Toggles a zikr row's expandable panel between visible and gone and flips the vExpandCounting
 * arrow to match. It records the new state in the activity's expandedStates array at the row's
 * position.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.view.View;
import android.widget.LinearLayout;

import com.noor.tafseer.mod.R;
import app.popup.AppUtils;

public final class ExpandToggleClickListener implements View.OnClickListener {

    public final AzkarExpandedActivity.ZikrAdapterCallbacks callbacks;
    public final LinearLayout expandablePanel;
    public final View vFrom;
    public final int position;

    public ExpandToggleClickListener(AzkarExpandedActivity.ZikrAdapterCallbacks callbacks, LinearLayout expandablePanel, View vFrom, int position) {
        this.callbacks = callbacks;
        this.expandablePanel = expandablePanel;
        this.vFrom = vFrom;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if ((expandablePanel).getVisibility() == View.VISIBLE) {
            expandablePanel.setVisibility(View.GONE);
            AppUtils.setDrawable(R.drawable.ic_arrow_down, "l", vFrom.findViewById(R.id.vExpandCounting));
        } else {
            expandablePanel.setVisibility(View.VISIBLE);
            AppUtils.setDrawable(R.drawable.ic_arrow_up, "l", vFrom.findViewById(R.id.vExpandCounting));
        }
        // The flag is flipped rather than read back from the panel, so it only tracks the panel if
        // both started in the same state.
        callbacks.activity.expandedStates[position] = !callbacks.activity.expandedStates[position];
    }
}
