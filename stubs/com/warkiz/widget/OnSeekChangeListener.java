// Stand-in for com.warkiz.widget.OnSeekChangeListener of the IndicatorSeekBar library
// (warkiz, JCenter/JitPack only).
package com.warkiz.widget;

public interface OnSeekChangeListener {

    /** Progress changed, by the user or in code. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
