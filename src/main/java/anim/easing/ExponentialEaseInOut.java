/*
 * Exponential ease-in-out: the first half of the duration follows an ease-in curve up to the
 * midpoint, and the second half follows an ease-out curve to startValue + changeInValue.
 */
package anim.easing;

import com.daimajia.easing.BaseEasingMethod;

public final class ExponentialEaseInOut extends BaseEasingMethod {
    public ExponentialEaseInOut(float duration) { super(duration); }
    @Override
    public final Float calculate(float currentTime, float startValue, float changeInValue, float duration) {
        if (currentTime == 0.0f) {
            return startValue;
        }
        if (currentTime == duration) {
            return startValue + changeInValue;
        }
        // Maps the first half of the duration to [0, 1) and the second half to [1, 2]; for
        // example, currentTime = duration/4 gives 0.5.
        float scaledTime = currentTime / (duration / 2.0f);
        // Both branches give startValue + changeInValue/2 at scaledTime 1, so the two halves meet
        // at the midpoint; the ends are returned directly above because the formula stops 2^-11 of
        // the change short of each end.
        return scaledTime < 1.0f ? ((((float) Math.pow(2.0d, (scaledTime - 1.0f) * 10.0f)) * changeInValue) / 2.0f) + startValue : (((-((float) Math.pow(2.0d, (scaledTime - 1.0f) * (-10.0f))) + 2.0f) * changeInValue) / 2.0f) + startValue;
    }
}
