/*
 * Forwards a click to onConfirm of the SearchAction given at construction, which is stored under
 * its Callback type.
 */
package app.ui;

import android.view.View;

import app.callback.Callback;

public final class FallbackReloadListener implements View.OnClickListener {
    public final Callback listener;

    public FallbackReloadListener(SearchAction listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onConfirm();
    }
}
