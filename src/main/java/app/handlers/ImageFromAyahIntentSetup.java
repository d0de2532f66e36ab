/*
 * Reads the intent of the activity held in AppUtils.context, which must be an Activity. It hides
 * subtitleView and titleView unless the intent marks a Quran ayah.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;

import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

public final class ImageFromAyahIntentSetup implements Runnable {
    @Override
    public void run() {
        if (((Activity) AppUtils.context).getIntent().hasExtra("isQuran") && !((Activity) AppUtils.context).getIntent().hasExtra("custom_arabic")
                && !((Activity) AppUtils.context).getIntent().hasExtra("custom_kurdish")
        ) {
            // When isQuran is present and true and there is no custom text, both views and the
            // numbers are left untouched.
            if (!((Activity) AppUtils.context).getIntent().getBooleanExtra("isQuran", false)) {
                ImageFromAyahActivity.viewBinding.subtitleView.setVisibility(View.GONE);
                ImageFromAyahActivity.viewBinding.titleView.setVisibility(View.GONE);
            }
        } else {
            ImageFromAyahActivity.viewBinding.subtitleView.setVisibility(View.GONE);
            ImageFromAyahActivity.viewBinding.titleView.setVisibility(View.GONE);
            // With no isQuran extra, or with custom text, the numbers become -1, which
            // ImageFromAyahButtonsUpdater reads as no ayah.
            ImageFromAyahActivity.ayahNumber = -1;
            ImageFromAyahActivity.surahNumber = -1;
        }
    }
}
