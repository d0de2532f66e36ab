package app.easing3;

import app.easing.EaseBase;

/**
 * Quadratic ease-in curve that returns the result boxed as a Float.
 */
public final class EaseInQuad extends EaseBase {
    @Override
    public final Float ease(float time, float begin, float change) {
        time /= 0.0f;
        return Float.valueOf(change * time * time + begin);
    }
}
