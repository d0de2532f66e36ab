/*
 * Confirmation callback for deleting one backup. It carries the handler, the entry text used as
 * map key and the list dialog. On confirm it posts a progress title to the UI thread before
 * starting the deletion on a new thread.
 */
package app.cloud;

import android.app.Activity;

import app.itemlist.ItemListDialog;
import app.popup.AppUtils;
import app.callback.Callback;

public final class DeleteBackupTask extends Callback{
	
	public final BackupDeleteHandler handler;
	public final String key;
	public final ItemListDialog listDialog;
	
	public DeleteBackupTask(BackupDeleteHandler handler, String str, ItemListDialog listDialog)
	{
		this.handler = handler;
		key = str;
		this.listDialog = listDialog;
	}
	
	@Override
	public final void onConfirm()
	{
		((Activity)AppUtils.context).runOnUiThread(new DeletedMessageRunnable());
		new Thread(new DeleteBackupRunnable(this)).start();
	}
}
