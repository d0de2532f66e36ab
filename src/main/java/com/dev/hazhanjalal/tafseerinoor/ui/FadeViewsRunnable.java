/*
 * Posted by playAyahAudio between ayahs: fades labelA and labelB with first argument 0, and also
 * labelC unless show_ayah_number_in_ayah is on.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import app.popup.AppUtils;

public final class FadeViewsRunnable implements Runnable {
    @Override
    public final void run() {
        AppUtils.fadeViews(0, 1000, ImageFromAyahActivity.viewBinding.labelA, ImageFromAyahActivity.viewBinding.labelB);
        if (!AppUtils.getBoolean("show_ayah_number_in_ayah", false)) {
            AppUtils.fadeViews(0, 1000, ImageFromAyahActivity.viewBinding.labelC);
        }
    }
}
