/*
 * Quadratic ease-out: the value starts fast and finishes slowly, so at half the duration t is 0.5
 * and the result is begin + 0.75 × change.
 */
package app.easing3;

import com.daimajia.easing.BaseEasingMethod;

public final class EaseOutQuad extends BaseEasingMethod {
    public EaseOutQuad(float duration) { super(duration); }
    @Override
    public final Float calculate(float time, float begin, float change, float duration) {
        time /= duration;
        return Float.valueOf(((-change) * time) * (time - 2.0f) + begin);
    }
}
