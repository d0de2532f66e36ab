/*
 * Handles completion of a Firestore task that yields a DocumentReference. It first hides the
 * progress dialog, then posts a success message or logs the failure and picks a message by its
 * cause. A PERMISSION_DENIED failure with no signed-in user shows a fixed message and opens
 * BackupRestoreActivity, and with a user it shows a different fixed message. Any other failure
 * shows the exception text. The optional callback runs last whatever the outcome.
 */
package app.cloud;

import android.app.Activity;
import android.content.Intent;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.BackupRestoreActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;

import app.popup.AppUtils;
import app.callback.Callback;
import logging.ErrorLogger;

public final class BackupRestoreListener implements OnCompleteListener<DocumentReference>
{
	public final Callback callback;
	public BackupRestoreListener(Callback backupCallback)
	{
		callback = backupCallback;
	}

	@Override
	public final void onComplete(Task<DocumentReference> task)
	{
		((Activity)AppUtils.context).runOnUiThread(new HideProgressRunnable());
		boolean successful = task.isSuccessful();

		if (successful)
		{
			((Activity)AppUtils.context).runOnUiThread(new BackupSuccessRunnable());
		} else {
			ErrorLogger.log(task.getException());
			// The permission case is detected by a substring of the exception message, so it
			// depends on that text containing PERMISSION_DENIED.
			if (task.getException().getMessage().contains("PERMISSION_DENIED")) {
				// The branch depends only on whether the auth object has a current user at this
				// moment.
				if (cloud.CloudManager.auth.getCurrentUser() == null)
				{
					app.azkar.ui.AppUtils.showErrorMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0647\u06d5\u0698\u0645\u0627\u0631\u06ce\u0643 \u062f\u0631\u0648\u0633\u062a \u0628\u06a9\u06d5");
					AppUtils.context.startActivity(new Intent(AppUtils.context, BackupRestoreActivity.class));
				} else
					app.azkar.ui.AppUtils.showErrorMessage("\u0626\u06d5\u0645 \u0643\u0627\u0631\u06d5 \u0644\u06d5 \u0626\u06ce\u0633\u062a\u0627\u062f\u0627 \u0695\u06ce\u06af\u06d5 \u067e\u06ce\u062f\u0631\u0627\u0648 \u0646\u06cc\u06cc\u06d5. \u0643\u0627\u062a\u06ce\u0643\u06cc \u062a\u0631 \u0647\u06d5\u0648\u06b5\u0628\u062f\u06d5\u0648\u06d5");
			} else
			{
				((Activity)AppUtils.context).runOnUiThread(new BackupErrorRunnable(task));
			}
		}
		// Runs after the messages for either outcome are issued; a null callback is skipped.
		Callback callback = this.callback;
		if (callback != null)
			callback.execute();
	}
}
