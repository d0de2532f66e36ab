/*
 * Click listener that hands its fixed text to AppUtils.handleText, whichever view was clicked.
 */
package app.ui;

import android.view.View;

import app.popup.AppUtils;

public final class TextArgClickListener implements View.OnClickListener {
    public final String text;

    public TextArgClickListener(String text) {
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.handleText(this.text);
    }
}
