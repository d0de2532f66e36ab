package app.easing3;

import app.easing.EaseBase;

public final class EaseOutQuad extends EaseBase {
    @Override
    public final Float ease(float time, float begin, float change) {
        time /= 0.0f;
        // Computes -change*t*(t-2)+begin; at t=1 this gives begin plus change.
        return Float.valueOf(((-change) * time) * (time - 2.0f) + begin);
    }
}
