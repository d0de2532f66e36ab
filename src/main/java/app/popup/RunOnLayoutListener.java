package app.popup;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.callback.Callback;

/**
 * The Class RunOnLayoutListener.
 */
public final class RunOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	/** The view. */
	public final View view;
	
	/** The callback. */
	public final Callback callback;
	
	/**
	 * Instantiates a new run on layout listener.
	 *
	 * @param view the view
	 * @param callback the callback
	 */
	public RunOnLayoutListener(ViewGroup view, Callback callback) {
		this.callback = callback;
		this.view = view;
	}
	
	/* (non-Javadoc)
	 * @see android.view.ViewTreeObserver.OnGlobalLayoutListener#onGlobalLayout()
	 */
	@Override
	public final void onGlobalLayout() {
		// callback must be non-null.
		callback.execute();
		// Removing itself makes this one-shot, so execute runs on the first global layout only.
		view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
