/*
 * Each click toggles target between VISIBLE and GONE and swaps the arrow's left drawable to match:
 * down when hidden, up when shown.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.View;
import android.widget.TextView;

import com.noor.tafseer.mod.R;

public final class ToggleVisibilityClickListener implements View.OnClickListener {
    public final TextView target;
    public final TextView arrow;
    @Override
    public void onClick(View view) {
        // Only VISIBLE counts as shown; a target that is INVISIBLE is treated as hidden and
        // becomes VISIBLE on click.
        if (this.target.getVisibility() == View.VISIBLE) {
            this.target.setVisibility(View.GONE);
            this.arrow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_down, 0, 0, 0);
            return;
        }
        this.target.setVisibility(View.VISIBLE);
        this.arrow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_up, 0, 0, 0);
    }

    /**
     * The first argument is the view shown or hidden, the second carries the arrow icon.
     */
    public ToggleVisibilityClickListener(TextView textView, TextView textView2) {
        this.target = textView;
        this.arrow = textView2;
    }
}
