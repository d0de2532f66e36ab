/*
 * Maps an indicator seek bar onto the opacity of the activity's fade view while the thumb moves.
 * The start and stop callbacks do nothing.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public final class AlphaSeekListener implements OnSeekChangeListener {
  public final ImageFromAyahActivity activity;

  public AlphaSeekListener(ImageFromAyahActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStartTrackingTouch(IndicatorSeekBar seekBar) {}

  @Override
  public void onSeeking(SeekParams seekParams) {
    // The int progress is cast to float before dividing, so 50 gives 0.5 and not 0.
    float alpha = (float) seekParams.progress / 100;
    activity.fadeView.setAlpha(alpha);
  }

  @Override
  public void onStopTrackingTouch(IndicatorSeekBar seekBar) {}
}
