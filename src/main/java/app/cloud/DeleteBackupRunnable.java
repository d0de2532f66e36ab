/*
 * Runs on the worker thread started by DeleteBackupTask. It finds the picked entry in the
 * handler's map by key, deletes the backup by its SearchHit tag, then posts DismissDialogRunnable
 * to the UI thread.
 */
package app.cloud;

import app.model.SearchHit;
import app.popup.AppUtils;

import android.app.Activity;

public final class DeleteBackupRunnable implements Runnable{

	public final DeleteBackupTask task;
	public DeleteBackupRunnable(DeleteBackupTask deleteBackupTask)
	{
		task = deleteBackupTask;
	}

	@Override
	public final void run()
	{
		AppUtils.deleteBackup(((SearchHit) task.handler.backups.get(task.key)).tag);
		((Activity)AppUtils.context).runOnUiThread(new DismissDialogRunnable(this));
	}
}
