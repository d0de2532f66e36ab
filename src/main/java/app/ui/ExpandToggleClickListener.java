/*
 * Toggles a collapsible section on click. A visible content group is hidden and its arrow set to
 * point down; a hidden group is shown and its arrow set to point up.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.noor.tafseer.mod.R;

import app.popup.AppUtils;

public final class ExpandToggleClickListener implements View.OnClickListener {
    public final ViewGroup content;
    public final TextView arrow;

    public ExpandToggleClickListener(ViewGroup content, TextView arrow) {
        this.content = content;
        this.arrow = arrow;
    }

    @Override
    public void onClick(View v) {
        ViewGroup linearLayout = content;
        // Any state other than VISIBLE, including INVISIBLE, counts as collapsed and gets
        // expanded.
        if (linearLayout.getVisibility() == View.VISIBLE) {
            linearLayout.setVisibility(View.GONE);
            AppUtils.setArrowIcon(R.drawable.ic_arrow_down, "l", arrow);
        } else {
            AppUtils.setArrowIcon(R.drawable.ic_arrow_up, "l", arrow);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }
}
