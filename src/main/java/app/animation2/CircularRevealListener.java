/*
 * Keeps a circular reveal widget's cache in step with an animation: the cache is built when the
 * animation starts and destroyed when it ends. It does this by being added as a listener to that
 * animation.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class CircularRevealListener extends AnimatorListenerAdapter {

    /**
     * The widget whose cache is managed. It is named listener, but it is the CircularRevealWidget,
     * not a listener.
     */
    public final CircularRevealWidget listener;

    public CircularRevealListener(CircularRevealWidget listener) {
        this.listener = listener;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        listener.buildCircularRevealCache();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A cancelled Animator also calls onAnimationEnd, so the cache is released on cancel as
        // well.
        listener.destroyCircularRevealCache();
    }
    
}
