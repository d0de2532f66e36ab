/*
 * Delayed callback from AyahBookListener. When the posted 500 ms delay runs out, it shows the book
 * tutorial for that listener's activity.
 */
package app.pellemex;

import app.callback.Callback;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahBookActivity;

public final class BookLoadDelayTask extends Callback {
    public final AyahBookListener listener;

    public BookLoadDelayTask(AyahBookListener listener) {
        this.listener = listener;
    }

    @Override
    public final void execute() {
        AyahBookActivity.showTapTargetTutorial(this.listener.activity);
    }
}
