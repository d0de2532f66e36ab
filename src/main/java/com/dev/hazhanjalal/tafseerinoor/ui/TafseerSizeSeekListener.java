package com.dev.hazhanjalal.tafseerinoor.ui;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * Tafseer-size bar of the image editor: previews the size on the tafseer label while the bar
 * moves, as the ayah-size bar does for the ayah label.
 */
public final class TafseerSizeSeekListener implements OnSeekChangeListener {

    @Override
    public void onSeeking(SeekParams seekParams) {
        ImageFromAyahActivity.tafseerLabel.setTextSize(seekParams.progress);
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }
}
