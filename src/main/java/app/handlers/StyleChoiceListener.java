/*
 * Tap-target listener for MainActivity that opens the drawer when the sequence reaches targetPanel
 * and runs the stored task's onFinish whether the sequence finishes or is cancelled.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

import app.callback.Callback;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

public final class StyleChoiceListener implements TapTargetSequence.Listener {
    public final MainActivity activity;
    public final Callback styleTask;
    public final TapTarget targetPanel;
    
    /**
     * Takes a ShowSearchTipTask but keeps it only as a Callback.
     */
    public StyleChoiceListener(MainActivity activity, ShowSearchTipTask styleTask, TapTarget targetPanel) {
        this.activity = activity;
        this.styleTask = styleTask;
        this.targetPanel = targetPanel;
    }
    @Override public void onSequenceFinish() { styleTask.onFinish(); }
    @Override public void onSequenceStep(TapTarget tapTarget, boolean targetClicked) { 
        // This is an identity check, so only the exact TapTarget instance passed in opens the
        // drawer.
        if (targetPanel == tapTarget) {
            activity.drawerLayout.openDrawer(3);
        }
    }
    @Override public void onSequenceCanceled(TapTarget lastTarget) { styleTask.onFinish(); }
}
