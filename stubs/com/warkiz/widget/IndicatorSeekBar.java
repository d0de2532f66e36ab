// Stand-in for com.warkiz.widget.IndicatorSeekBar of the IndicatorSeekBar library (warkiz,
// JCenter/JitPack only). Built on android.widget.SeekBar: min/max/progress in whole steps, changes
// are reported to an OnSeekChangeListener. In XML use the SeekBar attributes (android:max,
// android:min, android:progress).
package com.warkiz.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    private OnSeekChangeListener seekChangeListener;

    public IndicatorSeekBar(Context context) {
        super(context);
        init();
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekChangeListener != null) seekChangeListener.onSeeking(collectParams(fromUser));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekChangeListener != null) seekChangeListener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekChangeListener != null) seekChangeListener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    private SeekParams collectParams(boolean fromUser) {
        SeekParams params = new SeekParams(this);
        params.progress = getProgress();
        params.progressFloat = getProgress();
        params.fromUser = fromUser;
        params.thumbPosition = getProgress() - getMinValue();
        params.tickText = String.valueOf(getProgress());
        return params;
    }

    private int getMinValue() {
        return Build.VERSION.SDK_INT >= 26 ? super.getMin() : 0;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        seekChangeListener = listener;
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public float getProgressFloat() {
        return getProgress();
    }

    public void setMax(float max) {
        setMax(Math.round(max));
    }

    public void setMin(float min) {
        if (Build.VERSION.SDK_INT >= 26) setMin(Math.round(min));
    }
}
