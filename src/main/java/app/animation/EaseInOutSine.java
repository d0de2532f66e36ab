package app.animation;

/**
 * EaseInOutSine
 *
 */
public final class EaseInOutSine extends i4.a_2 {

    @Override
    public final Float a(float time, float start, float end) {
        float duration = 0.0f;
        return -end / 2 * ((float)Math.cos(Math.PI*time/duration) - 1) + start;
    }
}
