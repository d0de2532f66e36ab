/*
 * Click listener that opens the transliteration screen through NavigationHelper, whichever view
 * was clicked.
 */
package app.pellemex;

import android.view.View;

import app.ui.NavigationHelper;

public final class DismissClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        NavigationHelper.openTransliteration();
    }
}
