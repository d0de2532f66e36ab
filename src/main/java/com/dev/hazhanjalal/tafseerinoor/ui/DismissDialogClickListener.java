/*
 * Closes the dialog given at construction when the view it is attached to is clicked.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
	private final Dialog dialog;

	public DismissDialogClickListener(Dialog dialogToDismiss) {
		dialog = dialogToDismiss;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
