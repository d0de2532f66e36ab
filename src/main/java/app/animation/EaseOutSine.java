package app.animation;

/**
 * EaseOutSine
 *
 */
public final class EaseOutSine extends i4.a_2 {
    @Override
    public final Float a(float time, float start, float end) {
        float duration = 0.0f;
        return ((end)*(float)Math.sin(time/duration * (Math.PI/2)) + start);
    }
}
