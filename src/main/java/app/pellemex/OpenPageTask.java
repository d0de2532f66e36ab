package app.pellemex;

import logging.ErrorLogger;
import app.popup.AppUtils;
import app.callback.Callback;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexTextActivity;

/**
 * Opens the stored page in the pellemex scroll view when the callback runs.
 */
public final class OpenPageTask extends Callback {
    public final int page;

    public OpenPageTask(int page) {
        this.page = page;
    }

    @Override
    public final void execute() {
        try {
            // Failures are logged, not rethrown, so the callback never propagates an exception.
            AppUtils.openPage(page, AyahPellemexTextActivity.binding.list, null, false, false);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
