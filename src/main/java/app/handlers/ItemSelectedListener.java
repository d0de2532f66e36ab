/*
 * Reacts to a surah chosen in a spinner. It rescales the ayah range seek bar and writes the shared
 * range values in AppUtils that the audio download reads. The seek bar is then committed and both
 * labels are refreshed on the UI thread.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import java.util.ArrayList;

import app.azkar.ui.AppUtils;
import app.surahlist.SurahInfo;

/** Resets the ayah range seek bar for the selected surah */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
  public final CrystalRangeSeekbar seekBar;
  public final TextView minText, maxText;
  public final ArrayList<SurahInfo> items;

  public ItemSelectedListener(
      CrystalRangeSeekbar seekBar,
      ArrayList<SurahInfo> items,
      TextView minText,
      TextView maxText) {
    this.seekBar = seekBar;
    this.items = items;
    this.minText = minText;
    this.maxText = maxText;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    // The first callback is ignored
    if (AppUtils.firstCounter == 0) {
      // The counter lives in the shared AppUtils, so only the very first callback after it is zero
      // is skipped.
      AppUtils.firstCounter++;
      return;
    }
    seekBar.setMaxValue(items.get(pos).ayahCount);
    // The stored maximum goes to the last ayah on every new surah.
    AppUtils.secondMode = items.get(pos).ayahCount;
    seekBar.setMaxStartValue(items.get(pos).ayahCount);
    // The spinner position is zero-based and thirdMode is one-based, so position 0 stores 1.
    AppUtils.thirdMode = pos + 1;
    // The minimum resets to 1 only when it lies beyond the new surah's length. A minimum of 200
    // with a 7-ayah surah becomes 1; otherwise firstMode stays as it was.
    if (Integer.parseInt(seekBar.getSelectedMinValue().toString())
        > items.get(pos).ayahCount) {
      AppUtils.firstMode = 1;
      seekBar.setMinStartValue(1);
    }
    // apply() commits the new maximum and start values to the widget before the labels read them
    // back.
    seekBar.apply();
    ((Activity) app.popup.AppUtils.context)
        .runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                minText.setText(app.popup.AppUtils.localizeNumber(seekBar.getSelectedMinValue().toString()));
                maxText.setText(app.popup.AppUtils.localizeNumber(seekBar.getSelectedMaxValue().toString()));
              }
            });
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {}
}
