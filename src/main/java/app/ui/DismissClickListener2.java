/*
 * Click listener that dismisses the given dialog on any click of the view it is attached to.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {

	public final Dialog dialog;

	public DismissClickListener2(final Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
