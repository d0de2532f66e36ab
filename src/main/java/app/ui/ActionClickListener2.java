/*
 * Click listener that forwards every tap on its view to reload() on the Callback given at
 * construction.
 */
package app.ui;

import android.view.View;

import app.callback.Callback;

public final class ActionClickListener2 implements View.OnClickListener {
    public final Callback action;

    public ActionClickListener2(Callback actionHost) {
        this.action = actionHost;
    }

    @Override
    public final void onClick(View view) {
        action.reload();
    }
}
