package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.warkiz.widget.IndicatorSeekBar;

public final class AlphaSeekListener implements ie.e_2 {
  public final ImageFromAyahActivity activity;

  public AlphaSeekListener(ImageFromAyahActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a() {}

  @Override
  public void c(ie.g_2 seekParams) {
    // Divided by 100 as a float, so 40 gives alpha 0.4.
    float alpha = (float) seekParams.b / 100;
    activity.fadeView.setAlpha(alpha);
  }

  @Override
  public void g(IndicatorSeekBar seekBar) {}
}
