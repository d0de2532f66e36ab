/*
 * Runs the given azan download action's confirm step on a click, with no checks or dialog of its
 * own.
 */
package app.ui;

import android.view.View;

import app.callback.Callback;

public final class RunActionClickListener implements View.OnClickListener {
    public final Callback action;

    public RunActionClickListener(AzanDownloadAction action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.onConfirm();
    }
}
