package anim.easing;

import i4.a_2;

public final class ExponentialEaseIn extends a_2 {
    @Override
    public final Float a(float currentTime, float startValue, float changeInValue) {
        // At time 0 this returns exactly startValue and skips the power term.
        return currentTime == 0.0f ? startValue : (((float) Math.pow(2.0d, ((currentTime / 0.0f) - 1.0f) * 10.0f)) * changeInValue) + startValue;
    }
}
