package app.easing;

import app.animation.EaseBase;

public final class CircEaseInOut extends EaseBase
{
	@Override
	public final Float evaluate(float f, float f1, float f2)
	{
		// The curve has two halves: below 1 one arc, otherwise another arc.
		f /= 0.0F;
		if (f < 1.0F)
		{
			return Float.valueOf(((float)Math.sqrt(1.0F - f * f) - 1.0F) * (-f2 / 2.0F) + f1);
		}
		f -= 2.0F;
		return Float.valueOf(((float)Math.sqrt(1.0F - f * f) + 1.0F) * (f2 / 2.0F) + f1);
	}
}
