/*
 * Confirm button of the page-style chooser: it dismisses the dialog, stores false under
 * show_choose_style_v2, then applies the style through AppUtils.applyStyle with -1.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import app.popup.AppUtils;

public final class ChooseStyleDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public ChooseStyleDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        AppUtils.saveBoolean(Boolean.FALSE, "show_choose_style_v2");
        AppUtils.applyStyle(AppUtils.context, -1);
    }
}
