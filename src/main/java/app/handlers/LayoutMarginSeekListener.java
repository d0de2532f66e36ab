package app.handlers;

import android.widget.RelativeLayout;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.warkiz.widget.IndicatorSeekBar;

import app.popup.UiUtils;

public final class LayoutMarginSeekListener implements ie.e_2 {
  @Override
  public void a() {}

  @Override
  public void c(ie.g_2 seekParams) {
    int margin = seekParams.a;
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. New params replace any earlier margins and
    // rules.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
    // Side margins follow the seek bar value
    layoutParams.setMargins(
        UiUtils.dpToPx(margin), UiUtils.dpToPx(-20), UiUtils.dpToPx(margin), UiUtils.dpToPx(0));
    // -1 is RelativeLayout.TRUE, so the label stays centered in its parent.
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
    ImageFromAyahActivity.ayahLabel.setLayoutParams(layoutParams);
  }

  @Override
  public void g(IndicatorSeekBar seekBar) {}
}
