/*
 * Tutorial callback for the mushaf page screen. A cancelled sequence leaves
 * taptarget_show_pellemex_info untouched; only a finished sequence changes it.
 */
package app.pellemex;

import app.popup.AppUtils;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

public final class PellemexTapTargetListener implements TapTargetSequence.Listener {
    @Override
    public final void onSequenceStep(TapTarget tapTarget, boolean targetClicked) {
    }

    @Override
    public final void onSequenceCanceled(TapTarget lastTarget) {
    }

    @Override
    public final void onSequenceFinish() {
        // Turns off the pellemex tutorial setting; b() and c() do nothing.
        AppUtils.saveSetting(Boolean.valueOf(false), "taptarget_show_pellemex_info");
    }
}
