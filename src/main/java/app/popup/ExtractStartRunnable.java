/*
 * Opens the progress dialog with a fixed title when extraction begins; later per-entry updates
 * replace only its message.
 */
package app.popup;

import app.ui.DialogHelper;

/**
 * The Class ExtractStartRunnable.
 */
public final class ExtractStartRunnable implements Runnable {
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		DialogHelper.showProgressTitle("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5...");
	}
}
