/*
 * Opens the transliteration screen through NavigationHelper each time the attached view is
 * clicked.
 */
package app.ayah;

import android.view.View;

import app.ui.NavigationHelper;

public final class ActionClickListener implements View.OnClickListener {

    @Override
    public void onClick(final View v) {
        NavigationHelper.openTransliteration();
    }
}
