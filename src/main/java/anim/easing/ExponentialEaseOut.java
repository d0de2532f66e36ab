/*
 * Exponential ease-out: the value moves fast at first and then approaches startValue +
 * changeInValue, halving the remaining gap every tenth of the duration.
 */
package anim.easing;

import com.daimajia.easing.BaseEasingMethod;

public final class ExponentialEaseOut extends BaseEasingMethod {
    public ExponentialEaseOut(float duration) { super(duration); }
    @Override
    public final Float calculate(float currentTime, float startValue, float changeInValue, float duration) {
        // At currentTime == duration the end value is returned exactly, because the formula alone
        // stops 2^-10 of the change short; at time zero the formula gives startValue.
        return currentTime == duration ? startValue + changeInValue : ((-((float) Math.pow(2.0d, ((-10.0f) * currentTime) / duration)) + 1.0f) * changeInValue) + startValue;
    }
}
