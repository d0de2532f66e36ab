/*
 * Easing method whose calculate ends in throw null for every t, negative or not, so it never
 * returns a value.
 */
package easing;

public final class AnticipateEase extends com.daimajia.easing.BaseEasingMethod {
    public AnticipateEase(float duration) { super(duration); }
    @Override
    public final Float calculate(float t, float startValue, float endValue, float duration) {
        if (t < 0) {
            throw null;
        }
        throw null;
    }
}
