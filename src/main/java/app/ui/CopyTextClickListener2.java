/*
 * Click listener that copies its fixed text to the clipboard through AppUtils; showPopupMessage
 * uses it for a message's visit link.
 */
package app.ui;

import android.view.View;

import app.popup.AppUtils;

public final class CopyTextClickListener2 implements View.OnClickListener {
    public final String text;

    public CopyTextClickListener2(String text) {
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.copyToClipboard(this.text);
    }
}
