/*
 * Shows a spoken-style 3-2-1 countdown in labelB and then starts playback at the first ayah of the
 * range. It runs on a background thread and posts each view change to the UI thread through
 * AppUtils.context, sleeping one second between steps.
 */
package app.handlers;

import android.app.Activity;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

import app.azkar.ui.AppUtils;

public final class CountdownRunnable implements Runnable {
  public final ImageFromAyahActivity activity;

  public CountdownRunnable(ImageFromAyahActivity activity) {
    this.activity = activity;
  }

  public void run() {
    // The seek bar progress is read before the countdown, so it can be restored as labelB's text
    // size afterwards.
    final int progress = ImageFromAyahActivity.viewBinding.seekBar.getProgress();
    ((Activity) app.popup.AppUtils.context)
        .runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                ImageFromAyahActivity.viewBinding.labelB.setTextSize(30f);
              }
            });
    // Each tick is posted to the UI thread and then followed by one second of sleep, so 3, 2 and 1
    // each stay for about a second, in localized digits.
    for (int i = 3; i >= 1; i--) {
      final int tick = i;
      ((Activity) app.popup.AppUtils.context)
          .runOnUiThread(
              new Runnable() {
                @Override
                public void run() {
                  ImageFromAyahActivity.viewBinding.labelB.setText(
                      app.popup.AppUtils.localizeNumber(Integer.valueOf(tick)));
                }
              });
      try {
        Thread.sleep(1000);
      } catch (Exception e) {
      }
    }

    app.popup.AppUtils.animateAlpha(0, 100, ImageFromAyahActivity.viewBinding.labelB);

    ((Activity) app.popup.AppUtils.context)
        .runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                // Puts back the text size captured at the start, replacing the 30 used for the
                // countdown.
                ImageFromAyahActivity.viewBinding.labelB.setTextSize(progress);
              }
            });
    try {
      Thread.sleep(1000);
    } catch (Exception e) {
    }

    ImageFromAyahActivity.surahNumber = AppUtils.thirdMode;
    // ayahNumber is set one below the first ayah before playAyahAudio(firstMode). A range starting
    // at ayah 5 stores 4.
    ImageFromAyahActivity.ayahNumber = AppUtils.firstMode - 1;
    activity.playAyahAudio(AppUtils.firstMode);
  }
}
