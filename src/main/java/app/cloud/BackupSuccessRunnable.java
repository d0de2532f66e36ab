/*
 * Posted to the UI thread by BackupRestoreListener after a successful task, to show a fixed
 * success message.
 */
package app.cloud;

import app.azkar.ui.AppUtils;

public final class BackupSuccessRunnable implements Runnable{

	@Override
	public final void run()
	{
		AppUtils.showSuccessMessage("\u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc \u0643\u06ce\u0634\u06d5\u0643\u06d5 \u0646\u06ce\u0631\u062f\u0631\u0627. \u062c\u0632\u0627\u0643\u0645 \u0627\u0644\u0644\u0647.");
	}
}
