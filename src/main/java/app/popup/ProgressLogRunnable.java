package app.popup;

import app.ui.DialogHelper;

/**
 * The Class ProgressLogRunnable.
 */
public final class ProgressLogRunnable implements Runnable {
	
	/** The count. */
	public final int count;
	
	/** The items. */
	public final String[] items;
	
	/**
	 * Instantiates a new progress log runnable.
	 *
	 * @param count the count
	 * @param items the items
	 */
	public ProgressLogRunnable(int count, String[] items) {
		this.count = count;
		this.items = items;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// Shows count over total, e.g. count 3 with 10 items gives "3/10". items must not be null.
		DialogHelper.updateMessage(count + "/" + items.length);
	}
}
