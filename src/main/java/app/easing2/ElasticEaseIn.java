package app.easing2;

import app.easing.EaseBase;

public final class ElasticEaseIn extends EaseBase {
    @Override
    public Float evaluate(float t, float b, float c) {
        float s = 0;
        float p = 0;
        float d = 0;

        // Zero progress returns the start value b unchanged, before any scaling is done.
        if (t == 0) return b;
        t /= d;
        if (t == 1) return b + c;
        t--;
        return -(c * (float) Math.pow(2, 10 * t) * (float) Math.sin((t * d - s) * 6.2831855F / p)) + b;
    }
}
