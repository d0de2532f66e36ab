/*
 * Shows a fixed error message followed by the exception message of a task that is expected to have
 * failed.
 */
package app.cloud;

import com.google.android.gms.tasks.Task;

import app.azkar.ui.AppUtils;

public final class BackupErrorRunnable implements Runnable{

	public final Task task;
	public BackupErrorRunnable(Task task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		AppUtils.showErrorMessage("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627.\n" + task.getException().getMessage());
	}
}
