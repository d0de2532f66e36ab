/*
 * Drives PDF viewer scrolling with a single ValueAnimator: each start method stops whatever is
 * running, then animates over 400 ms with a decelerating curve and attaches an inner listener that
 * feeds every frame to the PDFView. The X and Y listeners move one offset while keeping the other
 * at its current value, and the point listener passes each value with a fixed PointF. Only one
 * animator is held at a time, in the animator field. Because stopAnimation also halts the
 * OverScroller, scroller must be set before any start call.
 */
package pdf.render;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfScrollAnimator {
    /**
     * Holds the one running animation; it is null after stopAnimation.
     */
    public ValueAnimator animator;
    /**
     * Cleared by the X and Y listeners when their animation ends or is cancelled.
     */
    public boolean animating;
    public boolean scrolling;
    public PDFView pdfView;

    public OverScroller scroller;

    public final void showScrollHandle() {
        this.pdfView.getScrollHandle();
    }

    public final void startXAnimation(float xFrom, float xTo) {
        // Stopping first cancels the previous animator, whose listener then runs its cancel
        // handling before the new animation begins.
        this.stopAnimation();
        this.animator = ValueAnimator.ofFloat(xFrom, xTo);
        final XAnimationListener animationListener = new XAnimationListener();
        this.animator.setInterpolator(new DecelerateInterpolator());
        this.animator.addUpdateListener(animationListener);
        this.animator.addListener(animationListener);
        this.animator.setDuration(400L);
        this.animator.start();
    }

    public final void startYAnimation(float yFrom, float yTo) {
        this.stopAnimation();
        this.animator = ValueAnimator.ofFloat(yFrom, yTo);
        final YAnimationListener animationListener = new YAnimationListener();
        this.animator.setInterpolator(new DecelerateInterpolator());
        this.animator.addUpdateListener(animationListener);
        this.animator.addListener(animationListener);
        this.animator.setDuration(400L);
        this.animator.start();
    }

    /**
     * Animates the Y range only; the X pair is handed to the listener as a fixed point rather than
     * being interpolated.
     */
    public final void startAnimation(final float xFrom, final float xTo, final float yFrom, final float yTo) {
        this.stopAnimation();
        (this.animator = ValueAnimator.ofFloat(yFrom, yTo)).setInterpolator(new DecelerateInterpolator());
        final PointAnimationListener pointAnimationListener = new PointAnimationListener(xFrom, xTo);
        this.animator.addUpdateListener(pointAnimationListener);
        this.animator.addListener(pointAnimationListener);
        this.animator.setDuration(400L);
        this.animator.start();
    }

    public final void stopAnimation() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        // Reset even when no animator existed, and the fling scroller is forced to finish so no
        // leftover motion continues after a new animation starts.
        this.scrolling = false;
        this.scroller.forceFinished(true);
    }

    public final class PointAnimationListener implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
        public final float targetX;
        public final float targetY;

        public PointAnimationListener(final float targetX, final float targetY) {
            this.targetX = targetX;
            this.targetY = targetY;
        }

        @Override
        public final void onAnimationCancel(final Animator animator) {
            pdfView.m();
            showScrollHandle();
        }

        @Override
        public final void onAnimationEnd(final Animator animator) {
            pdfView.m();
            pdfView.o();
            showScrollHandle();
        }

        @Override
        public final void onAnimationRepeat(final Animator animator) {
        }

        @Override
        public final void onAnimationStart(final Animator animator) {
        }

        @Override
        public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
            final float floatValue = (float) valueAnimator.getAnimatedValue();
            // Each frame sends the animated value together with the same fixed point built from
            // the two constructor values.
            pdfView.s(floatValue, new PointF(this.targetX, this.targetY));
        }
    }

    public final class YAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public final void onAnimationCancel(final Animator animator) {
            pdfView.m();
            animating = false;
            showScrollHandle();
        }

        @Override
        public final void onAnimationEnd(final Animator animator) {
            pdfView.m();
            animating = false;
            showScrollHandle();
        }

        @Override
        public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
            final float floatValue = (float) valueAnimator.getAnimatedValue();
            // Keeps the current X offset so only the vertical offset follows the animation.
            pdfView.n(pdfView.getCurrentXOffset(), floatValue);
            pdfView.l();
        }
    }

    public final class XAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public final void onAnimationCancel(final Animator animator) {
            pdfView.m();
            animating = false;
            showScrollHandle();
        }

        @Override
        public final void onAnimationEnd(final Animator animator) {
            pdfView.m();
            animating = false;
            showScrollHandle();
        }

        @Override
        public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
            final float floatValue = (float) valueAnimator.getAnimatedValue();
            // Mirrors the Y listener: the animated value sets X and the current Y offset is kept.
            pdfView.n(floatValue, pdfView.getCurrentYOffset());
            pdfView.l();
        }
    }
}
