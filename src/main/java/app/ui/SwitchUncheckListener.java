/*
 * Turns switchView off each time the watched button is checked; the unchecked event this causes
 * falls through the if, so it ends there.
 */
package app.ui;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchUncheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchCompat switchView;

    public SwitchUncheckListener(SwitchCompat switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) switchView.setChecked(false);
    }
}
