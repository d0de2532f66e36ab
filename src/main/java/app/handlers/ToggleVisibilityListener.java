/*
 * Flips its target TextView between VISIBLE and GONE on each click; any other state, such as
 * INVISIBLE, becomes VISIBLE.
 */
package app.handlers;

import android.view.View;
import android.widget.TextView;

public final class ToggleVisibilityListener implements android.view.View.OnClickListener {
    public final TextView target;
    public ToggleVisibilityListener(TextView target) { this.target = target; }
    @Override
    public void onClick(android.view.View v) {
        if (target.getVisibility() == android.view.View.VISIBLE) target.setVisibility(android.view.View.GONE);
        else target.setVisibility(android.view.View.VISIBLE);
    }
}
