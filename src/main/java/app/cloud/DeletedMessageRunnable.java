/*
 * Sets a fixed progress title; DeleteBackupTask posts it to the UI thread before the deletion
 * thread starts.
 */
package app.cloud;

import app.ui.DialogHelper;

public final class DeletedMessageRunnable implements Runnable{
	
	@Override
	public final void run()
	{
		DialogHelper.showProgressTitle("\u06af\u06ce\u0695\u0627\u0646\u06d5\u0648\u06d5\u06cc \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u06d5\u0643\u0627\u0646");
	}
}
