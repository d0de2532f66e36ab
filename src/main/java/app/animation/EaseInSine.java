package app.animation;

/**
 * EaseInSine
 *
 */
public final class EaseInSine extends i4.a_2 {
    @Override
    public final Float a(float time, float start, float end) {
        float duration = 0.0f;
        return -end * (float)Math.cos(time/duration * (Math.PI/2)) + end + start;
    }
}
