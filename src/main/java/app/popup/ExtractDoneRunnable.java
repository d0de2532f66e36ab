/*
 * Runs on the UI thread after every zip entry has been extracted: it closes the progress dialog,
 * then shows a fixed success message.
 */
package app.popup;

import app.ui.DialogHelper;
import app.popup.AppUtils;

/**
 * The Class ExtractDoneRunnable.
 */
public final class ExtractDoneRunnable implements Runnable {
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		DialogHelper.dismissProgress();
		app.azkar.ui.AppUtils.showSuccessMessage("\u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc \u067e\u06ce\u0648\u06cc\u0633\u062a\u06cc\u06cc\u06d5\u06a9\u0627\u0646 \u062f\u0627\u06af\u06cc\u0631\u0627.");
	}
}
