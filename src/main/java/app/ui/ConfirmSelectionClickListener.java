/*
 * Click handler that writes the literal text "null" as the note for one surah and ayah through
 * QuranDatabase.updateNote. On a true result it shows success and refreshes that ayah. On a false
 * result it shows an error. The dialog is dismissed after either result.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;

public final class ConfirmSelectionClickListener implements View.OnClickListener {
    public final int surah;
    public final int ayah;
    public final Context context;
    public final Dialog dialog;

    public ConfirmSelectionClickListener(int surah, int ayah, Context context, Dialog dialog) {
        this.surah = surah;
        this.ayah = ayah;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (QuranDatabase.updateNote(surah, ayah, "null")) {
            app.azkar.ui.AppUtils.showSuccessMessage("\u0633\u06d5\u0631\u0646\u062c \u0633\u0695\u0627\u06cc\u06d5\u0648\u06d5.");
            AppUtils.refreshAyah(context, ayah);
        } else {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0633\u06d5\u0631\u0646\u062c \u0628\u0633\u0695\u062f\u0631\u06ce\u062a\u06d5\u0648\u06d5.");
        }
        dialog.dismiss();
    }
}
