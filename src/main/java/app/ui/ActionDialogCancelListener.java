/*
 * Handles a click on a dialog's cancel control. It calls onCancel on the callback when one was
 * supplied, then dismisses the dialog in every case, so a null callback just closes it.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import app.callback.Callback;

public final class ActionDialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Callback callback;

    public ActionDialogCancelListener(Callback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (callback != null) {
            callback.onCancel();
        }
        dialog.dismiss();
    }
}
