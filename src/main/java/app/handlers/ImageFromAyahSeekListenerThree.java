/*
 * Redraws the shadows of ImageFromAyahActivity as this seek bar moves.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.warkiz.widget.IndicatorSeekBar;

import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public final class ImageFromAyahSeekListenerThree implements OnSeekChangeListener {
    public final ImageFromAyahActivity activity;

    public ImageFromAyahSeekListenerThree(ImageFromAyahActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Runs on each progress change while seeking, so the drawing keeps up with the thumb; the
        // touch start and stop callbacks do nothing.
        ImageFromAyahActivity.applyShadows(activity);
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }

}
