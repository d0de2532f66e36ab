/*
 * Computes a bounce-out curve from elapsed time. The progress t/duration selects one of four
 * parabolic pieces, and each piece is scaled by change and offset by startValue.
 */
package easing;

// Bounce-out easing curve.
public final class BounceOutEase extends com.daimajia.easing.BaseEasingMethod {
    public BounceOutEase(float duration) { super(duration); }
    @Override
    public final Float calculate(float t, float startValue, float change, float duration) {
        float progress = t / duration;
        if (progress < 0.36363637F) {
            return 7.5625F * progress * progress * change + startValue;
        } else if (progress < 0.72727275F) {
            // At progress 0.5 the shift is about -0.04545, so the bracket gives 0.765625 and the
            // result is startValue plus 0.765625 times change.
            float shifted = progress - 0.54545456F;
            return (7.5625F * shifted * shifted + 0.75F) * change + startValue;
        } else if (progress < 0.9090909090909091) {
            float shifted = progress - 0.8181818F;
            return (7.5625F * shifted * shifted + 0.9375F) * change + startValue;
        } else {
            // At progress 1 the shift is about 0.04545, giving 0.015625 + 0.984375 = 1, so the
            // curve ends at about startValue plus change.
            float shifted = progress - 0.95454544F;
            return (7.5625F * shifted * shifted + 0.984375F) * change + startValue;
        }
    }
}
