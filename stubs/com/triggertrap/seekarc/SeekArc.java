// Stand-in for com.triggertrap.seekarc.SeekArc of the SeekArc library (Triggertrap, JitPack only):
// a circular progress arc with a thumb; progress runs from 0 to max along the arc.
package com.triggertrap.seekarc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SeekArc extends View {

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    private int max = 100;
    private int progress = 0;
    private int startAngle = 0;
    private int sweepAngle = 360;
    private int rotation = 0;
    private OnSeekArcChangeListener listener;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public SeekArc(Context context) {
        this(context, null);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekArc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2 * density);
        arcPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setColor(Color.parseColor("#FF009688"));
        thumbPaint.setColor(Color.parseColor("#FF009688"));
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener l) {
        listener = l;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = Math.max(0, max);
        if (progress > this.max) progress = this.max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        thumbPaint.setColor(color);
        invalidate();
    }

    public void setArcColor(int color) {
        arcPaint.setColor(color);
        invalidate();
    }

    private void updateProgress(int value, boolean fromUser) {
        int p = Math.max(0, Math.min(max, value));
        if (p == progress && !fromUser) return;
        progress = p;
        if (listener != null) listener.onProgressChanged(this, progress, fromUser);
        invalidate();
    }

    private float progressSweep() {
        return max == 0 ? 0 : (float) progress / max * sweepAngle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float thumbRadius = progressPaint.getStrokeWidth() * 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float radius = size / 2f - thumbRadius;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float arcStart = startAngle + rotation - 90;
        canvas.drawArc(arcRect, arcStart, sweepAngle, false, arcPaint);
        canvas.drawArc(arcRect, arcStart, progressSweep(), false, progressPaint);
        double thumbAngle = Math.toRadians(arcStart + progressSweep());
        canvas.drawCircle(cx + (float) (radius * Math.cos(thumbAngle)), cy + (float) (radius * Math.sin(thumbAngle)), thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this);
                updateOnTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateOnTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
                updateOnTouch(event);
                if (listener != null) listener.onStopTrackingTouch(this);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void updateOnTouch(MotionEvent event) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        double angle = Math.toDegrees(Math.atan2(event.getY() - cy, event.getX() - cx)) + 90 - startAngle - rotation;
        while (angle < 0) angle += 360;
        angle %= 360;
        if (angle > sweepAngle) return;
        updateProgress((int) Math.round(angle / sweepAngle * max), true);
    }
}
