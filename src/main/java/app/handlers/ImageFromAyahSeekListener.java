/*
 * Redraws the shadows of ImageFromAyahActivity while its seek bar is being dragged.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.warkiz.widget.IndicatorSeekBar;

import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public final class ImageFromAyahSeekListener implements OnSeekChangeListener {
    public final ImageFromAyahActivity activity;

    public ImageFromAyahSeekListener(ImageFromAyahActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Runs on each progress change during a drag, so the preview follows the thumb; the start
        // and stop of tracking do nothing.
        ImageFromAyahActivity.applyShadows(activity);
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }

}
