/*
 * Sine ease-in curve: it starts slowly and speeds up, going from start at time 0 to start + change
 * at duration.
 */
package app.animation;

/**
 * EaseInSine
 *
 */
public final class EaseInSine extends com.daimajia.easing.BaseEasingMethod {
    public EaseInSine(float duration) { super(duration); }
    @Override
    public final Float calculate(float time, float start, float change, float duration) {
        return -change * (float)Math.cos(time/duration * (Math.PI/2)) + change + start;
    }
}
