/*
 * Exponential ease-in for a tweened value: progress grows by powers of two, starting slowly and
 * reaching startValue + changeInValue when currentTime equals duration.
 */
package anim.easing;

import com.daimajia.easing.BaseEasingMethod;

public final class ExponentialEaseIn extends BaseEasingMethod {
    public ExponentialEaseIn(float duration) { super(duration); }
    @Override
    public final Float calculate(float currentTime, float startValue, float changeInValue, float duration) {
        // Time zero returns startValue exactly, because the formula there gives 2^-10 of the
        // change rather than zero; halfway through, it gives 2^-5, or 1/32 of the change.
        return currentTime == 0.0f ? startValue : (((float) Math.pow(2.0d, ((currentTime / duration) - 1.0f) * 10.0f)) * changeInValue) + startValue;
    }
}
