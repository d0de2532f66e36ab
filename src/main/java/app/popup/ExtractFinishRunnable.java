package app.popup;

import app.ui.DialogHelper;

/**
 * The Class ExtractFinishRunnable.
 */
public final class ExtractFinishRunnable implements Runnable {
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// Posted after both success and error, so dismissProgress can run twice.
		DialogHelper.dismissProgress();
	}
}
