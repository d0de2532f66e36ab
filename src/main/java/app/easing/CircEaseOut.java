package app.easing;

import com.daimajia.easing.BaseEasingMethod;

public final class CircEaseOut extends BaseEasingMethod
{
    public CircEaseOut(float duration) { super(duration); }
	@Override
	public final Float calculate(float time, float begin, float change, float duration)
	{
		// Returns begin plus change times a circular ease-out curve of time.
		float scaledTime = (time / duration) - 1.0F;
		return Float.valueOf((change * (float)Math.sqrt(1.0F - scaledTime * scaledTime) + begin));
	}
}
