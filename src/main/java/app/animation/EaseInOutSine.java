/*
 * Sine ease-in-out curve: it returns start at time 0, start + change/2 at duration/2, and start +
 * change at duration.
 */
package app.animation;

/**
 * EaseInOutSine
 *
 */
public final class EaseInOutSine extends com.daimajia.easing.BaseEasingMethod {
    public EaseInOutSine(float duration) { super(duration); }

    @Override
    public final Float calculate(float time, float start, float change, float duration) {
        return -change / 2 * ((float)Math.cos(Math.PI*time/duration) - 1) + start;
    }
}
