/*
 * Sine ease-out curve: it starts fast and slows down, going from start at time 0 to start + change
 * at duration.
 */
package app.animation;

/**
 * EaseOutSine
 *
 */
public final class EaseOutSine extends com.daimajia.easing.BaseEasingMethod {
    public EaseOutSine(float duration) { super(duration); }
    @Override
    public final Float calculate(float time, float start, float change, float duration) {
        return ((change)*(float)Math.sin(time/duration * (Math.PI/2)) + start);
    }
}
