/*
 * Completion handler for the password-reset email request made from the login dialog. It first
 * dismisses the progress dialog whatever the outcome. On success it refreshes the backup or basket
 * screen if it is open and shows a success message. On failure it shows an error with the
 * exception's message appended.
 */
package app.ui;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.BackupRestoreActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreBasketActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.azkar.ui.AppUtils;

public final class PasswordResetListener implements OnCompleteListener<Void> {

    @Override
    public final void onComplete(Task<Void> task) {
        DialogHelper.dismissProgress();

        if (task.isSuccessful()) {
            if (BackupRestoreActivity.isOpen) BackupRestoreActivity.updateLoginState();
            if (StoreBasketActivity.isOpen) StoreBasketActivity.updateLoginState();
            AppUtils.showSuccessMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0634\u0648\u06ce\u0646\u06cc \u0626\u06d5\u0648 \u0695\u06ce\u0646\u0645\u0627\u06cc\u06cc\u0627\u0646\u06d5 \u0628\u06a9\u06d5\u0648\u06d5 \u06a9\u06d5 \u0646\u06ce\u0631\u062f\u0631\u0627\u0648\u06d5 \u0628\u06c6 \u0626\u06cc\u0645\u06d5\u06cc\u06b5\u06d5\u0643\u06d5\u062a.");
        } else {
            AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u0648\u0627\u06cc \u06af\u06c6\u0695\u06cc\u0646 \u0628\u0643\u0631\u06ce\u062a.\n" + task.getException().getMessage());
        }
    }
}
