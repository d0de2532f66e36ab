package app.popup;

import app.ui.DialogHelper;

/**
 * The Class ExtractErrorRunnable.
 */
public final class ExtractErrorRunnable implements Runnable {
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// Only closes the progress; ExtractFinishRunnable is still posted afterwards.
		DialogHelper.dismissProgress();
	}
}
