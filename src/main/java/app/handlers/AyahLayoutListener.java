/*
 * Seek-bar listener that sets the tafseer label's left and right margins in ImageFromAyahActivity
 * to the bar's progress in dp while dragging, e.g. progress 16 gives 16 dp on each side.
 */
package app.handlers;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.warkiz.widget.IndicatorSeekBar;

import app.popup.AppUtils;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public final class AyahLayoutListener implements OnSeekChangeListener {
    @Override public void onStartTrackingTouch(IndicatorSeekBar seekBar) {}
    @Override public void onSeeking(SeekParams seekParams) {
        int val = seekParams.progress;
        // A fresh LayoutParams replaces the old one on each step, so the BELOW rule on lblAyah has
        // to be added again or the label would lose its place under the ayah.
        RelativeLayout.LayoutParams layPar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layPar.setMargins(AppUtils.dpToPx(val), 0, AppUtils.dpToPx(val), 0);
        layPar.addRule(RelativeLayout.BELOW, com.noor.tafseer.mod.R.id.lblAyah);
        ImageFromAyahActivity.tafseerLabel.setLayoutParams(layPar);
    }
    @Override public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {}
}
