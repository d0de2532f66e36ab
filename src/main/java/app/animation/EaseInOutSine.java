package app.animation;

/**
 * EaseInOutSine
 *
 */
public final class EaseInOutSine extends com.daimajia.easing.BaseEasingMethod {
    public EaseInOutSine(float duration) { super(duration); }

    @Override
    public final Float calculate(float time, float start, float end, float duration) {
        return -end / 2 * ((float)Math.cos(Math.PI*time/duration) - 1) + start;
    }
}
