/*
 * Adapts a Callback to a view click: each click on the view this listener is attached to calls
 * invoke on the stored action.
 */
package app.audio;

import android.view.View;

import app.callback.Callback;

public final class ActionClickListener implements View.OnClickListener {
    public final Callback action;

    public ActionClickListener(SurahDownloadAction surahDownloadAction) {
        this.action = surahDownloadAction;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.action.invoke();
    }
}
