/*
 * Toggles the target view between VISIBLE and GONE on each click. A view that is INVISIBLE counts
 * as not visible, so it becomes VISIBLE.
 */
package app.ui;

import android.view.View;

public final class VisibilityToggleClickListener implements View.OnClickListener {
    public final View target;

    public VisibilityToggleClickListener(final View target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        View view = this.target;
        boolean isVisible = view.getVisibility() == View.VISIBLE;
        int newVisibility = isVisible ? View.GONE : View.VISIBLE;
        view.setVisibility(newVisibility);
    }
}
