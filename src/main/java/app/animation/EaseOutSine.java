package app.animation;

/**
 * EaseOutSine
 *
 */
public final class EaseOutSine extends com.daimajia.easing.BaseEasingMethod {
    public EaseOutSine(float duration) { super(duration); }
    @Override
    public final Float calculate(float time, float start, float end, float duration) {
        return ((end)*(float)Math.sin(time/duration * (Math.PI/2)) + start);
    }
}
