/*
 * Closes the progress dialog; BackupRestoreListener posts it to the UI thread before reporting a
 * result.
 */
package app.cloud;

import app.ui.DialogHelper;

public final class HideProgressRunnable implements Runnable{

	@Override
	public final void run()
	{
		DialogHelper.dismissProgress();
	}
}
