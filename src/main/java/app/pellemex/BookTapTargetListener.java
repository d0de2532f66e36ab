/*
 * Tutorial callback for the book screen. Step and cancel events are ignored; finishing the
 * sequence stores false under taptarget_show_book_info.
 */
package app.pellemex;

import app.popup.AppUtils;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

public final class BookTapTargetListener implements TapTargetSequence.Listener {
    @Override
    public final void onSequenceStep(TapTarget tapTarget, boolean targetClicked) {
    }

    @Override
    public final void onSequenceCanceled(TapTarget lastTarget) {
    }

    @Override
    public final void onSequenceFinish() {
        AppUtils.saveSetting(Boolean.valueOf(false), "taptarget_show_book_info");
    }
}
