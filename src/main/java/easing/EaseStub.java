package easing;

// Always throws; no easing curve is implemented here.
public final class EaseStub extends animation.EaseBase {
    /**
     * Every call throws, whatever the arguments.
     */
    @Override
    public final Float ease(float t, float startValue, float change) {
        throw null;
    }
}
