/*
 * Sets the chosen drawable as the activity's background image.
 */
package app.handlers;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.noor.tafseer.mod.R;

import app.azkar.ui.AppUtils;
import logging.ErrorLogger;

public final class ImageClickListener implements View.OnClickListener {
  public final int imageResId;

  public ImageClickListener(int imageResId) {
    this.imageResId = imageResId;
  }

  @Override
  public void onClick(View v) {
    try {
      ImageFromAyahActivity.backgroundImage.setImageResource(imageResId);
    } catch (Exception e) {
      // On failure it falls back to background_image_01, logs the exception and shows an error
      // with the exception's localized message.
      ImageFromAyahActivity.backgroundImage.setImageResource(R.drawable.background_image_01);
      ErrorLogger.log(e);
      AppUtils.showErrorMessage(
          "\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627\n"
              + e.getLocalizedMessage());
    }
  }
}
