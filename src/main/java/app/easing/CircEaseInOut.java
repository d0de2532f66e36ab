/*
 * Circular ease-in-out: below half the duration the curve eases in, after it eases out; at exactly
 * half it returns begin plus half of change.
 */
package app.easing;

import com.daimajia.easing.BaseEasingMethod;

public final class CircEaseInOut extends BaseEasingMethod
{
    public CircEaseInOut(float duration) { super(duration); }
	@Override
	public final Float calculate(float time, float begin, float change, float duration)
	{
		time /= duration / 2.0F;
		if (time < 1.0F)
		{
			return Float.valueOf(((float)Math.sqrt(1.0F - time * time) - 1.0F) * (-change / 2.0F) + begin);
		}
		time -= 2.0F;
		return Float.valueOf(((float)Math.sqrt(1.0F - time * time) + 1.0F) * (change / 2.0F) + begin);
	}
}
