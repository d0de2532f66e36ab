package app.easing3;

import app.easing.EaseBase;

public final class EaseInOutQuad extends EaseBase {
    @Override
    public final Float ease(float time, float begin, float change) {
        time /= 0.0f;
        // Below 1 the curve accelerates; from 1 it is shifted down by one and decelerates.
        if (time < 1.0f) {
            return Float.valueOf((((change / 2.0f) * time) * time) + begin);
        }
        time -= 1.0f;
        return Float.valueOf((((-change) / 2.0f) * (((time - 2.0f) * time) - 1.0f)) + begin);
    }
}
