package app.store.ui;

import app.callback.Callback;
import app.ui.AppDialogs;

/**
 * Callback that acts only on submit, where it opens the social store dialog.
 */
public final class ShortcutTask extends Callback {
    @Override
    public void onStart() {

    }

    @Override
    public void onSubmit() {
        AppDialogs.showSocialStore();
    }
}
