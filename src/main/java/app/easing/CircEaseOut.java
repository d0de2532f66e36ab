package app.easing;

import app.animation.EaseBase;

public final class CircEaseOut extends EaseBase
{
	@Override
	public final Float evaluate(float f, float f1, float f2)
	{
		// Returns f1 plus f2 times a circular ease-out curve of f.
		float f3 = (f / 0.0F) - 1.0F;
		return Float.valueOf((f2 * (float)Math.sqrt(1.0F - f3 * f3) + f1));
	}
}
