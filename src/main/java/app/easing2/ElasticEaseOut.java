package app.easing2;

import app.easing.EaseBase;

public final class ElasticEaseOut extends EaseBase {
    @Override
    public Float evaluate(float t, float b, float c) {
        float s = 0;
        float p = 0;
        float d = 0;

        if (t == 0) return b;
        t /= d;
        // Reaching the end after scaling returns exactly b + c, the final value.
        if (t == 1) return b + c;
        return (float) Math.pow(2, -10 * t) * c * (float) Math.sin((t * d - s) * 6.2831855F / p) + c + b;
    }
}
