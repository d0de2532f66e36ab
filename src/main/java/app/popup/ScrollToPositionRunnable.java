package app.popup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.ErrorLogger;
import scroll.CenterSmoothScroller;
import scroll.TopSmoothScroller;

/**
 * The Class ScrollToPositionRunnable.
 */
public final class ScrollToPositionRunnable implements Runnable {
	
	/** The smooth. */
	public final boolean smooth;
	
	/** The center. */
	public final boolean center;
	
	/** The recycler view. */
	public final RecyclerView recyclerView;
	
	/** The position. */
	public final int position;
	
	/**
	 * Instantiates a new scroll to position runnable.
	 *
	 * @param position the position
	 * @param recycler the recycler
	 * @param smooth the smooth
	 * @param center the center
	 */
	public ScrollToPositionRunnable(int position, RecyclerView recycler, boolean smooth, boolean center) {
		this.smooth = smooth;
		this.center = center;
		this.recyclerView = recycler;
		this.position = position;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// Any failure is logged and the scroll is skipped, including a layout manager that is not
		// a LinearLayoutManager.
		try {
			if (smooth) {
				// center picks CenterSmoothScroller; otherwise TopSmoothScroller is used.
				RecyclerView.SmoothScroller smoothScroller = center ? new CenterSmoothScroller(recyclerView.getContext()) : new TopSmoothScroller(recyclerView.getContext());
				// Negative positions are clamped to 0 in both branches, so -1 scrolls to the first
				// item.
				smoothScroller.setTargetPosition(position < 0 ? 0 : position);
				((LinearLayoutManager) recyclerView.getLayoutManager()).startSmoothScroll(smoothScroller);
			} else {
				((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position < 0 ? 0 : position, 0);
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
}
