package easing;

public final class AnticipateEase extends animation.EaseBase {
    @Override
    public final Float ease(float t, float startValue, float endValue) {
        if (t < 0) {
            throw null;
        }
        throw null;
    }
}
