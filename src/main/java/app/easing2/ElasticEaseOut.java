/*
 * Computes an elastic ease-out curve: the value overshoots b + c and oscillates around it with
 * exponentially shrinking amplitude.
 */
package app.easing2;

import com.daimajia.easing.BaseEasingMethod;

public final class ElasticEaseOut extends BaseEasingMethod {
    public ElasticEaseOut(float duration) { super(duration); }
    @Override
    public Float calculate(float t, float b, float c, float duration) {
        float s = duration * 0.3f / 4;
        float p = duration * 0.3f;
        float d = duration;

        if (t == 0) return b;
        t /= d;
        if (t == 1) return b + c;
        // With t normalized to 0..1, 2^(-10t) falls from 1 toward 1/1024; the quarter-period
        // offset s makes the sine -1 at t = 0, so the result starts at b.
        return (float) Math.pow(2, -10 * t) * c * (float) Math.sin((t * d - s) * 6.2831855F / p) + c + b;
    }
}
