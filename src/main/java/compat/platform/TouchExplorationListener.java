/*
 * Listens for touch exploration being turned on or off. When the owner's text view is present and
 * has input type 0, it passes viewHolder.d and an importance value to c0_2.d_2.s. Two listeners
 * are equal, and hash alike, exactly when their owners are equal.
 */
package compat.platform;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.util.WeakHashMap;

import n0.c0_2;
import n0.l0_2;
import compat.platform.d_2;
import q0.c_2;
import t9.l_2;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final d_2 owner;

    public TouchExplorationListener(d_2 owner) {
        this.owner = owner;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        l_2 viewHolder = (l_2) ((c_2) this.owner).b;
        TextView textView = viewHolder.h;
        // A null text view or any nonzero input type leaves things unchanged.
        if (textView != null && textView.getInputType() == 0) {
            // Passes 2 when touch exploration is on and 1 when it is off.
            int importance = enabled ? 2 : 1;
            WeakHashMap<View, l0_2> viewMap = c0_2.a;
            c0_2.d_2.s(viewHolder.d, importance);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TouchExplorationListener)) {
            return false;
        }
        // Equality follows the owner, so two listeners built from the same owner are equal;
        // hashCode uses the same owner so the two stay consistent.
        return this.owner.equals(((TouchExplorationListener) other).owner);
    }

    @Override
    public final int hashCode() {
        return this.owner.hashCode();
    }
}
