/*
 * Saves the play-all switch to the play_all_azkar_in_chapter pref. togglePlayback reads the pref
 * on the next play, so audio already running is not affected.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.widget.CompoundButton;

import app.popup.AppUtils;

public final class PlayAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppUtils.setPref(isChecked, "play_all_azkar_in_chapter");
    }
}
