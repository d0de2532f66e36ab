/*
 * Click listener for an input dialog: it passes the trimmed text of inputField to the callback,
 * then closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.callback.Callback;

public final class InputDialogClickListener implements View.OnClickListener {

	public final Callback callback;
	public final EditText inputField;
	public final Dialog dialog;

	public InputDialogClickListener(final Callback callback, final Dialog dialog, final EditText inputField) {
		this.callback = callback;
		this.dialog = dialog;
		this.inputField = inputField;
	}

	@Override
	public void onClick(View view) {
		// With no callback, the input is discarded and the dialog simply closes.
		if (callback == null) this.dialog.dismiss();
		else {
			// result is set before onResult so the callback sees it; trimming turns "  abc " into
			// "abc".
			callback.result = this.inputField.getText().toString().trim();
			callback.onResult();

			this.dialog.dismiss();
		}
	}
}
