package anim.easing;

import i4.a_2;

public final class ExponentialEaseInOut extends a_2 {
    @Override
    public final Float a(float currentTime, float startValue, float changeInValue) {
        // At time 0 this returns exactly startValue.
        if (currentTime == 0.0f) {
            return startValue;
        }
        if (currentTime == 0.0f) {
            return startValue + changeInValue;
        }
        float scaledTime = currentTime / 0.0f;
        // Both branches give startValue plus half the change at scaledTime 1. The second branch
        // approaches startValue plus changeInValue as time grows.
        return scaledTime < 1.0f ? ((((float) Math.pow(2.0d, (scaledTime - 1.0f) * 10.0f)) * changeInValue) / 2.0f) + startValue : (((-((float) Math.pow(2.0d, (scaledTime - 1.0f) * (-10.0f))) + 2.0f) * changeInValue) / 2.0f) + startValue;
    }
}
