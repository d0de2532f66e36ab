package app.handlers;

import android.app.Activity;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import app.azkar.ui.AppUtils;
import app.popup.UiUtils;

/** Stores the selected range and shows it in the labels */
public final class SeekBarValueListener implements g4.a_2 {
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
  public void a(Number min, Number max) {
    // The first callback is ignored
    if (AppUtils.lastIndex == 0) {
      AppUtils.lastIndex++;
      return;
    }
    // Reads the selection from the seek bar, not from the callback arguments. These two fields are
    // also the first and last ayah that AudioDownloadTask fetches.
    AppUtils.sizeSmall = seekBar.getSelectedMinValue().intValue();
    AppUtils.sizeMedium = seekBar.getSelectedMaxValue().intValue();
    ((Activity) UiUtils.context).runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            // Posted through UiUtils.context, which must be an Activity or the cast throws.
            minText.setText(UiUtils.localizeNumber(Integer.valueOf(AppUtils.sizeSmall)));
            maxText.setText(UiUtils.localizeNumber(Integer.valueOf(AppUtils.sizeMedium)));
          }
        });
  }
}
