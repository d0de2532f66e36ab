/*
 * Handles a click on a dialog's confirm control. It calls onConfirm on the callback when one was
 * supplied, then dismisses the dialog in every case, with the callback running before dismissal.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import app.callback.Callback;

public final class ActionDialogOkListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Callback callback;

    public ActionDialogOkListener(Callback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (callback != null) {
            callback.onConfirm();
        }
        dialog.dismiss();
    }
}
