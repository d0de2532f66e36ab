/*
 * Runs on the UI thread once a backup is deleted. It closes the progress dialog, shows a fixed
 * success message and then closes the backup list dialog, reached through the runnable's task.
 */
package app.cloud;

import android.app.Dialog;

import app.ui.DialogHelper;
import app.azkar.ui.AppUtils;

public final class DismissDialogRunnable implements Runnable{

	public final DeleteBackupRunnable backupRunnable;
	public DismissDialogRunnable(DeleteBackupRunnable deleteBackupRunnable)
	{
		backupRunnable = deleteBackupRunnable;
	}

	@Override
	public final void run()
	{
		DialogHelper.dismissProgress();
		AppUtils.showSuccessMessage("\u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u06d5\u0643\u0627\u0646 \u06af\u06ce\u0695\u062f\u0631\u0627\u0646\u06d5\u0648\u06d5");
		
		Dialog dialog = backupRunnable.task.listDialog.dialog;
		// The list dialog may be null or already closed by now, so it is dismissed only while
		// showing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
