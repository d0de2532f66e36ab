/*
 * Writes every checked change straight to the move_with_audio preference, with no other state or
 * UI update.
 */
package app.ui;

import android.widget.CompoundButton;

import app.popup.AppUtils;

public final class MoveWithAudioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppUtils.savePref(isChecked, "move_with_audio");
    }
}
