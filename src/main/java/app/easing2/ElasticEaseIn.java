/*
 * Computes an elastic ease-in curve: a sine oscillation whose amplitude grows exponentially until
 * the value lands on b + c at the end of the duration.
 */
package app.easing2;

import com.daimajia.easing.BaseEasingMethod;

public final class ElasticEaseIn extends BaseEasingMethod {
    public ElasticEaseIn(float duration) { super(duration); }
    @Override
    public Float calculate(float t, float b, float c, float duration) {
        float s = duration * 0.3f / 4;
        float p = duration * 0.3f;
        float d = duration;

        if (t == 0) return b;
        t /= d;
        if (t == 1) return b + c;
        // Shifting normalized t into -1..0 makes 2^(10t) rise from 1/1024 to 1, so at mid-duration
        // the swing is only c/32.
        t--;
        return -(c * (float) Math.pow(2, 10 * t) * (float) Math.sin((t * d - s) * 6.2831855F / p)) + b;
    }
}
