// Stand-in for com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar of the
// CrystalRangeSeekbar library (JCenter/JitPack only): a bar with two thumbs selecting a whole-number
// range inside [minValue, maxValue]. Setters take effect on apply(), as in the library; selected
// values are reported as Long.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {

    private float absoluteMinValue = 0f;
    private float absoluteMaxValue = 100f;
    private float minStartValue = 0f;
    private float maxStartValue = 100f;
    private float steps = 1f;
    private float selectedMin = 0f;
    private float selectedMax = 100f;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pressedThumb = 0; // 0 none, 1 min, 2 max

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setColor(Color.GRAY);
        highlightPaint.setColor(Color.BLACK);
        thumbPaint.setColor(Color.BLACK);
        apply();
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        absoluteMinValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        absoluteMaxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float value) {
        minStartValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float value) {
        maxStartValue = value;
        return this;
    }

    public CrystalRangeSeekbar setSteps(float value) {
        steps = value;
        return this;
    }

    public CrystalRangeSeekbar setBarColor(int color) {
        barPaint.setColor(color);
        return this;
    }

    public CrystalRangeSeekbar setBarHighlightColor(int color) {
        highlightPaint.setColor(color);
        return this;
    }

    public CrystalRangeSeekbar setLeftThumbColor(int color) {
        thumbPaint.setColor(color);
        return this;
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
        notifyChange();
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    /** Makes the values set so far take effect. */
    public void apply() {
        selectedMin = clamp(Math.max(minStartValue, absoluteMinValue));
        selectedMax = clamp(Math.min(maxStartValue, absoluteMaxValue));
        if (selectedMin > selectedMax) selectedMin = selectedMax;
        invalidate();
        notifyChange();
    }

    public Number getSelectedMinValue() {
        return (long) Math.round(selectedMin);
    }

    public Number getSelectedMaxValue() {
        return (long) Math.round(selectedMax);
    }

    private float clamp(float v) {
        float c = Math.max(absoluteMinValue, Math.min(absoluteMaxValue, v));
        if (steps > 0) c = absoluteMinValue + Math.round((c - absoluteMinValue) / steps) * steps;
        return Math.min(c, absoluteMaxValue);
    }

    private void notifyChange() {
        if (changeListener != null) changeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
    }

    private float thumbRadius() {
        return getResources().getDisplayMetrics().density * 10;
    }

    private float xOf(float value) {
        float r = thumbRadius();
        float range = absoluteMaxValue - absoluteMinValue;
        float fraction = range <= 0 ? 0 : (value - absoluteMinValue) / range;
        return r + fraction * (getWidth() - 2 * r);
    }

    private float valueOf(float x) {
        float r = thumbRadius();
        float width = getWidth() - 2 * r;
        float fraction = width <= 0 ? 0 : (x - r) / width;
        return absoluteMinValue + fraction * (absoluteMaxValue - absoluteMinValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius() * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float r = thumbRadius();
        barPaint.setStrokeWidth(r / 3);
        highlightPaint.setStrokeWidth(r / 3);
        canvas.drawLine(r, cy, getWidth() - r, cy, barPaint);
        canvas.drawLine(xOf(selectedMin), cy, xOf(selectedMax), cy, highlightPaint);
        canvas.drawCircle(xOf(selectedMin), cy, r, thumbPaint);
        canvas.drawCircle(xOf(selectedMax), cy, r, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = Math.abs(x - xOf(selectedMin)) <= Math.abs(x - xOf(selectedMax)) ? 1 : 2;
                if (selectedMin == selectedMax) pressedThumb = x < xOf(selectedMin) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(x);
                pressedThumb = 0;
                if (finalValueListener != null) finalValueListener.finalValue(getSelectedMinValue(), getSelectedMaxValue());
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveThumb(float x) {
        float value = clamp(valueOf(x));
        if (pressedThumb == 1) selectedMin = Math.min(value, selectedMax);
        else if (pressedThumb == 2) selectedMax = Math.max(value, selectedMin);
        else return;
        invalidate();
        notifyChange();
    }
}
