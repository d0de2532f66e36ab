/*
 * Stores false under first_open_prayer_time when the tap-target tour finishes; cancelling or
 * stepping stores nothing, so a cancelled tour shows again on the next resume.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import app.popup.AppUtils;

class FirstOpenTourListener implements TapTargetSequence.Listener {
    @Override
    public void onSequenceFinish() {
        AppUtils.putPreference(false, "first_open_prayer_time");
    }

    @Override
    public void onSequenceCanceled(TapTarget a) {

    }

    @Override
    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

    }
}
