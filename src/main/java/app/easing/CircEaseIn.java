package app.easing;

import com.daimajia.easing.BaseEasingMethod;

public final class CircEaseIn extends BaseEasingMethod
{
    public CircEaseIn(float duration) { super(duration); }
	@Override
	public final Float calculate(float time, float begin, float change, float duration)
	{
		// Returns begin plus change times a circular ease-in curve of time.
		float scaledTime = time / duration;
		return Float.valueOf((-change * ((float)Math.sqrt(1.0F - scaledTime * scaledTime) - 1.0F)) + begin);
	}
}
