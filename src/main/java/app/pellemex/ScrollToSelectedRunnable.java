/*
 * Restores the text view's list layout manager from AppUtils.savedScrollState, putting the list
 * back at the saved position.
 */
package app.pellemex;

import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexTextActivity;

public final class ScrollToSelectedRunnable implements Runnable {
    @Override
    public final void run() {
        AyahPellemexTextActivity.binding.list.getLayoutManager().onRestoreInstanceState(AppUtils.savedScrollState);
    }
}
