/*
 * Dialog callback whose confirm opens the social store through NavigationHelper and whose cancel
 * does nothing.
 */
package app.store.ui;

import app.callback.Callback;
import app.ui.NavigationHelper;

public final class ShortcutTask extends Callback {
    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        NavigationHelper.showSocialStore();
    }
}
