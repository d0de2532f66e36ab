package app.cloud;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.noor.tafseer.mod.R;

import app.popup.AppUtils;
import app.ui.ClearErrorTextWatcher;
import app.ui.FeedbackSubmitListener;

/**
 * The feedback dialog: a message box whose error clears on edit (ClearErrorTextWatcher) and a send
 * button (FeedbackSubmitListener adds the message to "feedback"; PrayerData keeps its id for the
 * reply check at start).
 */
public final class FeedbackDialog {

    public static void show() {
        final Dialog dialog = new Dialog(AppUtils.context, R.style.alert_transparent);
        dialog.setContentView(R.layout.show_feedback);
        TextInputLayout inputLayout = dialog.findViewById(R.id.inpNote);
        EditText etNote = dialog.findViewById(R.id.etNote);
        etNote.addTextChangedListener(new ClearErrorTextWatcher(inputLayout));
        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnSend).setOnClickListener(new FeedbackSubmitListener(etNote, dialog, inputLayout));
        dialog.show();
    }
}
