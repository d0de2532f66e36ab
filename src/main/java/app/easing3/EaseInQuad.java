/*
 * Quadratic ease-in: the value grows with the square of the elapsed fraction, so at half the
 * duration it is begin + change / 4.
 */
package app.easing3;

import com.daimajia.easing.BaseEasingMethod;

public final class EaseInQuad extends BaseEasingMethod {
    public EaseInQuad(float duration) { super(duration); }
    @Override
    public final Float calculate(float time, float begin, float change, float duration) {
        time /= duration;
        return Float.valueOf(change * time * time + begin);
    }
}
