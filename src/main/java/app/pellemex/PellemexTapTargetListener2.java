/*
 * Reacts to the end of the tap-target walkthrough by storing false under the walkthrough setting
 * key and setting the activity's static showTapTargetInfo flag to true.
 */
package app.pellemex;

import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexTextActivity;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

public final class PellemexTapTargetListener2 implements TapTargetSequence.Listener {
    @Override
    public final void onSequenceFinish() {
        AppUtils.setBoolean(false, "taptarget_show_pellemex_text_activity_info");
        AyahPellemexTextActivity.showTapTargetInfo = true;
    }

    @Override
    public final void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
    }

    /**
     * A cancelled sequence leaves the stored setting unchanged.
     */
    @Override
    public final void onSequenceCanceled(TapTarget lastTarget) {
    }
}
