/*
 * Tutorial callback for the ayah list screen. Step and cancel events do nothing. Finishing the
 * sequence stores false under taptarget_show_list_ayah_activity_info and sets
 * AyahListActivity.tapTargetShown, so cancelling leaves the stored setting unchanged.
 */
package app.pellemex;

import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

public final class AyahListTapTargetListener implements TapTargetSequence.Listener {
    @Override
    public final void onSequenceStep(TapTarget tapTarget, boolean targetClicked) {
    }

    @Override
    public final void onSequenceCanceled(TapTarget lastTarget) {
    }

    @Override
    public final void onSequenceFinish() {
        AppUtils.saveSetting(Boolean.valueOf(false), "taptarget_show_list_ayah_activity_info");
        AyahListActivity.tapTargetShown = true;
    }
}
