package anim.easing;

import i4.a_2;

public final class ExponentialEaseOut extends a_2 {
    @Override
    public final Float a(float currentTime, float startValue, float changeInValue) {
        // When the power term reaches 0, the result equals startValue plus changeInValue.
        return currentTime == 0.0f ? startValue + changeInValue : ((-((float) Math.pow(2.0d, ((-10.0f) * currentTime) / 0.0f)) + 1.0f) * changeInValue) + startValue;
    }
}
