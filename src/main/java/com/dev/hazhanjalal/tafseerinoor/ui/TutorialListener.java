/*
 * Marks the ayah image tutorial as seen by storing false under taptarget_show_ayah_to_image_show
 * when the sequence finishes. Cancelling or stepping stores nothing, so a cancelled tutorial
 * appears again on the next resume.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import app.popup.AppUtils;

public final class TutorialListener implements TapTargetSequence.Listener {
    @Override
    public final void onSequenceFinish() {
        AppUtils.savePreference(Boolean.FALSE, "taptarget_show_ayah_to_image_show");
    }

    @Override
    public final void onSequenceCanceled(TapTarget tapTarget) {
    }

    @Override
    public final void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
    }
}
