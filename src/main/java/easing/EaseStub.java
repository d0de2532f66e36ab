package easing;

// Always throws; no easing curve is implemented here.
public final class EaseStub extends com.daimajia.easing.BaseEasingMethod {
    public EaseStub(float duration) { super(duration); }
    /**
     * Every call throws, whatever the arguments.
     */
    @Override
    public final Float calculate(float t, float startValue, float change, float duration) {
        throw null;
    }
}
