/*
 * Click listener that closes the dialog given at construction; the clicked view itself is not
 * used.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissOnClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissOnClickListener(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
