/*
 * Redraws the shadows of ImageFromAyahActivity whenever this seek bar is moved.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.warkiz.widget.IndicatorSeekBar;

import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public final class ImageFromAyahSeekListenerTwo implements OnSeekChangeListener {
    public final ImageFromAyahActivity activity;

    public ImageFromAyahSeekListenerTwo(ImageFromAyahActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Fires for each new progress value during a drag, so the preview updates live; the touch
        // start and stop callbacks are empty.
        ImageFromAyahActivity.applyShadows(activity);
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }

}
