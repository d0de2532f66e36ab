package app.handlers;

import android.app.Activity;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import app.azkar.ui.AppUtils;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/** Stores the selected range and shows it in the labels */
public final class SeekBarValueListener implements OnRangeSeekbarChangeListener {
  /**
   * seekBar supplies the values; the labels are what show them.
   */
  public final CrystalRangeSeekbar seekBar;
  public final TextView minText, maxText;

  public SeekBarValueListener(CrystalRangeSeekbar seekBar, TextView minText, TextView maxText) {
    this.seekBar = seekBar;
    this.minText = minText;
    this.maxText = maxText;
  }

  @Override
  public void valueChanged(Number min, Number max) {
    // The first callback is ignored
    if (AppUtils.secondCounter == 0) {
      AppUtils.secondCounter++;
      return;
    }
    // Reads the selection from the seek bar, not from the callback arguments. These two fields are
    // also the first and last ayah that AudioDownloadTask fetches.
    AppUtils.firstMode = seekBar.getSelectedMinValue().intValue();
    AppUtils.secondMode = seekBar.getSelectedMaxValue().intValue();
    ((Activity) app.popup.AppUtils.context).runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            // Posted through app.popup.AppUtils.context, which must be an Activity or the cast throws.
            minText.setText(app.popup.AppUtils.localizeNumber(Integer.valueOf(AppUtils.firstMode)));
            maxText.setText(app.popup.AppUtils.localizeNumber(Integer.valueOf(AppUtils.secondMode)));
          }
        });
  }
}
