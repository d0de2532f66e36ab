package app.easing;

import com.daimajia.easing.BaseEasingMethod;

public final class CircEaseInOut extends BaseEasingMethod
{
    public CircEaseInOut(float duration) { super(duration); }
	@Override
	public final Float calculate(float f, float f1, float f2, float f4)
	{
		// The curve has two halves: below 1 one arc, otherwise another arc.
		f /= f4 / 2.0F;
		if (f < 1.0F)
		{
			return Float.valueOf(((float)Math.sqrt(1.0F - f * f) - 1.0F) * (-f2 / 2.0F) + f1);
		}
		f -= 2.0F;
		return Float.valueOf(((float)Math.sqrt(1.0F - f * f) + 1.0F) * (f2 / 2.0F) + f1);
	}
}
