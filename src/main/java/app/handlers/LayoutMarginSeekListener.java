/*
 * Sets the ayah label's side margins from the seek bar value, in dp, as the thumb moves.
 */
package app.handlers;

import android.widget.RelativeLayout;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.warkiz.widget.IndicatorSeekBar;

import app.popup.AppUtils;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public final class LayoutMarginSeekListener implements OnSeekChangeListener {
  @Override
  public void onStartTrackingTouch(IndicatorSeekBar seekBar) {}

  @Override
  public void onSeeking(SeekParams seekParams) {
    int margin = seekParams.progress;
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. A new params object replaces the
    // label's earlier margins and rules each time.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
    // Side margins follow the seek bar value
    layoutParams.setMargins(
        AppUtils.dpToPx(margin), AppUtils.dpToPx(-20), AppUtils.dpToPx(margin), AppUtils.dpToPx(0));
    // -1 is RelativeLayout.TRUE, which keeps the label centered. Progress 16 gives 16dp on each
    // side and -20dp at the top.
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
    ImageFromAyahActivity.ayahLabel.setLayoutParams(layoutParams);
  }

  @Override
  public void onStopTrackingTouch(IndicatorSeekBar seekBar) {}
}
