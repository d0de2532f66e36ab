package app.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The Class PropertyAnimRunnable.
 */
public final class PropertyAnimRunnable implements Runnable {
	
	/** The property name. */
	public final String propertyName;
	
	/** The end property name. */
	public final String endPropertyName;
	
	/** The view. */
	public final View view;
	
	/** The duration. */
	public final long duration;
	
	/** The end duration. */
	public final long endDuration;
	
	/** The start value. */
	public final float startValue;
	
	/** The end value. */
	public final float endValue;
	
	/**
	 * Instantiates a new property anim runnable.
	 *
	 * @param view the view
	 * @param propertyName the property name
	 * @param startValue the start value
	 * @param duration the duration
	 */
	public PropertyAnimRunnable(View view, String propertyName, float startValue, long duration) {
		this.view = view;
		this.propertyName = propertyName;
		this.startValue = startValue;
		this.duration = duration;
		// With no end property, run() starts a single animation and never reads endValue or
		// endDuration.
		this.endPropertyName = null;
		this.endValue = -1;
		this.endDuration = 0;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// Given one value, ObjectAnimator animates from the property's current value to
		// startValue, so startValue is the target.
		ObjectAnimator animation = ObjectAnimator.ofFloat(view, propertyName, startValue).setDuration(duration);
		if (endPropertyName != null) {
			animation.addListener(new AnimatorListenerAdapter() {
				@Override
				public final void onAnimationEnd(Animator animator) {
					// The follow-up animation starts only after the first one ends.
					ObjectAnimator.ofFloat(view, endPropertyName, endValue).setDuration(endDuration).start();
				}
			});
		}
		animation.start();
	}
}
