/*
 * Runs a search action's confirm step when Enter is pressed and consumes that event. Every other
 * key event is returned unhandled for the view.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

import app.callback.Callback;

public final class EnterKeyListener implements View.OnKeyListener {

    public final Callback action;

    public EnterKeyListener(final SearchAction action) {
        this.action = action;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Matching only ACTION_DOWN keeps the key-up of the same press from running the search a
        // second time.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            this.action.onConfirm();
            return true;
        }
        return false;
    }
}
