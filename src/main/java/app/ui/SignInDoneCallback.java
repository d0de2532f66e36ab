package app.ui;

import app.callback.Callback;

/**
 * Callback whose success step only dismisses the progress dialog opened by the login flow.
 */
public final class SignInDoneCallback extends Callback {
    @Override
    public final void onSuccess() {
        DialogHelper.dismissProgress();
    }
}
