package app.easing;

import com.daimajia.easing.BaseEasingMethod;

public final class CircEaseIn extends BaseEasingMethod
{
    public CircEaseIn(float duration) { super(duration); }
	@Override
	public final Float calculate(float f, float f1, float f2, float f4)
	{
		// Returns f1 plus f2 times a circular ease-in curve of f.
		float f3 = f / f4;
		return Float.valueOf((-f2 * ((float)Math.sqrt(1.0F - f3 * f3) - 1.0F)) + f1);
	}
}
