/*
 * Handles a click that steps ImageFromAyahActivity through every ayah in the range picked on a
 * range seekbar. A range whose max minus min exceeds 30 is refused with a warning. Otherwise a
 * background thread runs the whole range. For each ayah it clears NavigationHelper.pendingFlag,
 * sets the ayah, updates the tafseer text, calls applyBackgroundMode(false), and waits until
 * pendingFlag turns true before going on. The progress dialog is opened and closed through
 * runOnUiThread. The success message appears only when no ayah failed, and the host dialog is
 * closed in every case.
 */
package app.ui;

import logging.ErrorLogger;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import app.popup.AppUtils;

public final class AyahRangeExportClickListener implements View.OnClickListener {
    public final CrystalRangeSeekbar rangeSeekbar;
    public final Dialog dialog;

    public AyahRangeExportClickListener(CrystalRangeSeekbar seekbar, Dialog dialog) {
        this.rangeSeekbar = seekbar;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CrystalRangeSeekbar seekbar = this.rangeSeekbar;
        int min = seekbar.getSelectedMinValue().intValue();
        int max = seekbar.getSelectedMaxValue().intValue();

        // The limit is on the difference, so up to 31 ayahs are allowed: min 5 and max 35 differ
        // by 30 and pass, while max 36 is refused.
        if (max - min > 30) {
            app.azkar.ui.AppUtils.showWarningMessage("\u0646\u0627\u062a\u0648\u0627\u0646\u06cc\u062a \u0644\u06d5 30 \u0626\u0627\u06cc\u06d5\u062a \u0632\u06cc\u0627\u062a\u0631 \u0628\u0643\u06d5\u06cc\u062a \u0644\u06d5 \u06cc\u06d5\u0643 \u0643\u0627\u062a\u062f\u0627 !");
            return;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public final void run() {
                final int startAyah = rangeSeekbar.getSelectedMinValue().intValue();
                final int endAyah = rangeSeekbar.getSelectedMaxValue().intValue();
                ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        DialogHelper.showProgressTitle("\u062f\u0631\u0648\u0633\u062a\u0643\u0631\u062f\u0646\u06cc \u0648\u06ce\u0646\u06d5\u0643\u0627\u0646");
                    }
                });

                boolean errorFlag = false;
                // Both bounds are inclusive, so min 3 and max 5 processes ayahs 3, 4 and 5.
                for (int selectedMaxValue = startAyah; selectedMaxValue <= endAyah; selectedMaxValue++) {
                    try {
                        // Cleared before each ayah so the wait below ends only when code elsewhere
                        // sets it true again for this ayah, not because of the previous one.
                        NavigationHelper.pendingFlag = false;
                        DialogHelper.updateMessage(String.format("\u0647\u06d5\u0644\u06af\u0631\u062a\u0646\u06cc \u0626\u0627\u06cc\u06d5\u062a\u06cc %s", AppUtils.convertDigits(selectedMaxValue)));
                        ImageFromAyahActivity.setAyah(selectedMaxValue);
                        ImageFromAyahActivity.updateTafseerText();
                        try {
                            // A short pause between the text update and applyBackgroundMode; if
                            // the sleep is interrupted, the exception is swallowed and the loop
                            // continues.
                            Thread.sleep(50);
                        } catch (Exception ignored) {
                        }
                        ImageFromAyahActivity.applyBackgroundMode(false);
                        // wait until the image for this ayah has been saved
                        while (!NavigationHelper.pendingFlag) {
                        }
                    } catch (Exception e) {
                        // The first exception shows its message, is logged and ends the loop, so
                        // the remaining ayahs in the range are not processed.
                        app.azkar.ui.AppUtils.showErrorMessage("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627\n" + e.getMessage());
                        ErrorLogger.log(e);
                        errorFlag = true;
                        break;
                    }
                }

                ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        DialogHelper.dismissProgress();
                    }
                });
                // Copied into a final local because the anonymous Runnable can only capture
                // effectively final variables.
                final boolean finalErrorFlag = errorFlag;
                ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        if (!finalErrorFlag) {
                            app.azkar.ui.AppUtils.showSuccessMessage("\u0648\u06ce\u0646\u06d5\u0643\u0627\u0646 \u0647\u06d5\u06b5\u06af\u06cc\u0631\u0627\u0646.");
                        }
                        // Runs after either outcome, so the range dialog closes even when an ayah
                        // failed.
                        dialog.dismiss();
                    }
                });
            }
        });
        // The loop runs on this new thread and onClick returns at once, so the click does not
        // block the UI thread while the range is processed.
        thread.start();
    }
}
