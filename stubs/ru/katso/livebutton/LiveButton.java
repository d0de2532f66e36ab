// Stand-in for ru.katso.livebutton.LiveButton of the LiveButton library (katso, JitPack only): a
// button drawn as a rounded face over a darker "shadow" edge; pressing lowers the face onto it.
package ru.katso.livebutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class LiveButton extends AppCompatButton {

    private int backgroundColor = Color.parseColor("#FF3F51B5");
    private int shadowColor = Color.parseColor("#FF303F9F");
    private float corners;
    private int shadowHeight;
    private int pressedHeight;

    public LiveButton(Context context) {
        this(context, null);
    }

    public LiveButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LiveButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        corners = 4 * density;
        shadowHeight = Math.round(4 * density);
        pressedHeight = Math.round(2 * density);
        updateBackground();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        updateBackground();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        updateBackground();
    }

    public void setCorners(float corners) {
        this.corners = corners;
        updateBackground();
    }

    public void setShadowHeight(int shadowHeight) {
        this.shadowHeight = shadowHeight;
        updateBackground();
    }

    public void setPressedHeight(int pressedHeight) {
        this.pressedHeight = pressedHeight;
        updateBackground();
    }

    private GradientDrawable shape(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(corners);
        return d;
    }

    private LayerDrawable layers(int faceOffset) {
        LayerDrawable layers = new LayerDrawable(new android.graphics.drawable.Drawable[]{shape(shadowColor), shape(backgroundColor)});
        layers.setLayerInset(0, 0, shadowHeight, 0, 0);
        layers.setLayerInset(1, 0, faceOffset, 0, shadowHeight - faceOffset);
        return layers;
    }

    private void updateBackground() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, layers(Math.min(pressedHeight, shadowHeight)));
        states.addState(new int[]{}, layers(0));
        setBackground(states);
    }
}
