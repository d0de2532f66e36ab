/*
 * On a click, runs the action's cancel callback and then dismisses the dialog, so the callback
 * runs while the dialog is still showing.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import app.callback.Callback;

public final class CancelClickListener implements View.OnClickListener {

    public final Callback action;
    public final Dialog dialog;

    public CancelClickListener(final Callback action, final Dialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        action.onCancel();
        dialog.dismiss();
    }
}
