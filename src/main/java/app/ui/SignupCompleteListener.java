/*
 * Completion handler that runs whether or not the task succeeded. It assigns
 * CloudManager.firestore, then refreshes the backup screen if it is open, loading online backups
 * or showing a warning depending on CloudManager.active. Last, it refreshes the basket screen if
 * that is open.
 */
package app.ui;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.BackupRestoreActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreBasketActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import app.azkar.ui.AppUtils;
import cloud.CloudManager;

public final class SignupCompleteListener implements OnCompleteListener<Void> {

    @Override
    public final void onComplete(Task<Void> task) {
        CloudManager.firestore = FirebaseFirestore.getInstance();
        if (BackupRestoreActivity.isOpen) {
            BackupRestoreActivity.updateLoginState();
            // Online backups load only when CloudManager.active is set. Otherwise a warning is
            // shown instead.
            if (CloudManager.active) BackupRestoreActivity.loadOnlineBackups();
            else AppUtils.showWarningMessage("\u0647\u06d5\u06b5\u06af\u0631\u062a\u0646\u06cc \u0626\u06c6\u0646\u06b5\u0627\u06cc\u0646 \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5");
        }
        if (StoreBasketActivity.isOpen) StoreBasketActivity.updateLoginState();
    }
}
