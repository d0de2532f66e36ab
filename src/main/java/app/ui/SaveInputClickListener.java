package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.callback.Callback;

public final class SaveInputClickListener implements View.OnClickListener {
    public final Callback callback;
    public final Dialog dialog;
    public final EditText inputView;

    public SaveInputClickListener(Callback callback, Dialog dialog, EditText inputView) {
        this.callback = callback;
        this.dialog = dialog;
        this.inputView = inputView;
    }

    @Override
    public final void onClick(View v) {
        // With no callback the button only closes the dialog, ignoring input.
        if (callback == null) dialog.dismiss();
        else if (!inputView.getText().toString().isEmpty()) {
            // Emptiness is tested before trimming, so whitespace-only input passes and arrives as
            // "". result must be set before onConfirm reads it.
            callback.result = inputView.getText().toString().trim();
            callback.onConfirm();
            dialog.dismiss();
        } else inputView.setError("\u0646\u0627\u0628\u06ce\u062a \u0628\u06d5\u062a\u0627\u06b5 \u0628\u06ce\u062a");
    }
}
