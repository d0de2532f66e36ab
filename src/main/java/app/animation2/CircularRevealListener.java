package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.c_2;

/**
 * Calls c() on the listener when the animation starts and a() when it ends. a() also runs after a
 * cancel, because Animator reports an end after cancelling.
 */
public final class CircularRevealListener extends AnimatorListenerAdapter {

    public final c_2 listener;

    public CircularRevealListener(c_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        listener.c();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        listener.a();
    }
    
}
