/*
 * Saves the text typed into a note dialog as the note of one ayah, then closes that dialog. On
 * click it reads the EditText and passes surah, ayah and text to QuranDatabase.updateNote. It
 * reports the outcome, and on success it refreshes the shown note.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;

/**
 * Persists the user-entered note for the selected ayah when the
 * confirm button is clicked.
 */
public final class ConfirmInputListener implements View.OnClickListener {

    public final EditText input;
    public final Context context;
    public final Dialog dialog;
    public final int surahNumber;
    public final int ayahNumber;

    public ConfirmInputListener(EditText input, int surahNumber, int ayahNumber,
                                Context context, Dialog dialog) {
        this.input = input;
        this.surahNumber = surahNumber;
        this.ayahNumber = ayahNumber;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String text = input.getText().toString();
        boolean ok = QuranDatabase.updateNote(surahNumber, ayahNumber, text);
        if (ok) {
            app.azkar.ui.AppUtils.showSuccessMessage("\u0633\u06d5\u0631\u0646\u062c \u0632\u06cc\u0627\u062f\u0643\u0631\u0627.");
            // Only the ayah number is passed to the refresh, so the note it updates is chosen by
            // ayah alone.
            AppUtils.refreshNote(context, ayahNumber);
        } else {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0633\u06d5\u0631\u0646\u062c \u0632\u06cc\u0627\u062f\u0628\u0643\u0631\u06ce\u062a.");
        }
        // The dismissal sits outside the if, so the dialog also closes after a failed save and the
        // typed text is not kept.
        dialog.dismiss();
    }
}
