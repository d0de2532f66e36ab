/*
 * Delayed callback created by AyahBookFallbackListener after loading. When it runs, it shows the
 * tap-target tutorial for the activity that listener holds.
 */
package app.pellemex;

import app.callback.Callback;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahBookActivity;

public final class BookReloadTask extends Callback {
    public final AyahBookFallbackListener listener;

    public BookReloadTask(AyahBookFallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public final void execute() {
        AyahBookActivity.showTapTargetTutorial(this.listener.activity);
    }
}
