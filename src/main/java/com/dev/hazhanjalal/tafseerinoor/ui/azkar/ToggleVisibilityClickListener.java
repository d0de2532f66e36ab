/*
 * Shows or hides a text block on each tap and swaps the arrow on arrowView to match: up while the
 * text is visible, down while it is gone. The arrow is set as the left compound drawable; the zero
 * arguments clear any drawables on the other three sides.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.view.View;
import android.widget.TextView;

import com.noor.tafseer.mod.R;

public final class ToggleVisibilityClickListener implements View.OnClickListener {

    public final TextView contentView;
    public final TextView arrowView;

    public ToggleVisibilityClickListener(TextView contentView, TextView arrowView) {
        this.contentView = contentView;
        this.arrowView = arrowView;
    }

    @Override
    public void onClick(View view) {
        if ((contentView).getVisibility() == View.VISIBLE) {
            contentView.setVisibility(View.GONE);
            arrowView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_down, 0, 0, 0);
        } else {
            contentView.setVisibility(View.VISIBLE);
            arrowView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_up, 0, 0, 0);
        }
    }
}
