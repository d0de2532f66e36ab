/*
 * Forwards a click to the controller's reload, which loads the list only while it is still empty.
 */
package app.ui;

import android.view.View;

import app.callback.Callback;

public final class ChapterReloadListener implements View.OnClickListener {
    public final Callback listener;

    public ChapterReloadListener(ChapterListController listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.reload();
    }
}
