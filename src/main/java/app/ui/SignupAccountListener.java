package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;

import app.azkar.ui.AppUtils;

/**
 * Handles the result of account creation started by SignupClickListener. On success the signup
 * dialog closes and SignupCompleteListener refreshes the open screens; on failure the error text is
 * shown and the dialog stays open.
 */
public final class SignupAccountListener implements OnCompleteListener<AuthResult> {
    public final SignupClickListener owner;

    public SignupAccountListener(SignupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        DialogHelper.dismissProgress();
        if (task.isSuccessful()) {
            owner.dialog.dismiss();
            new SignupCompleteListener().onComplete(Tasks.<Void>forResult(null));
        } else {
            AppUtils.showErrorMessage(task.getException().getMessage());
        }
    }
}
