/*
 * Forces switchView back off whenever the watched button becomes checked. The unchecked callback
 * this causes does nothing, so the two calls cannot recurse.
 */
package app.ui;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchOffOnCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchCompat switchView;

    public SwitchOffOnCheckListener(SwitchCompat switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) switchView.setChecked(false);
    }
}
