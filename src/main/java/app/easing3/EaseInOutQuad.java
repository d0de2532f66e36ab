/*
 * Quadratic ease-in-out: the value speeds up through the first half of the duration and slows down
 * through the second half.
 */
package app.easing3;

import com.daimajia.easing.BaseEasingMethod;

public final class EaseInOutQuad extends BaseEasingMethod {
    public EaseInOutQuad(float duration) { super(duration); }
    @Override
    public final Float calculate(float time, float begin, float change, float duration) {
        time /= duration / 2.0f;
        if (time < 1.0f) {
            return Float.valueOf((((change / 2.0f) * time) * time) + begin);
        }
        time -= 1.0f;
        // With duration 2 and time 1.5, t is 1.5 and then becomes 0.5, which gives begin + 0.875 ×
        // change.
        return Float.valueOf((((-change) / 2.0f) * (((time - 2.0f) * time) - 1.0f)) + begin);
    }
}
