/*
 * Redraws the shadows of ImageFromAyahActivity whenever the color seek bar changes; the new color
 * value is not passed on, only the activity.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.divyanshu.colorseekbar.ColorSeekBar;

public final class ColorPickListener implements ColorSeekBar.OnColorChangeListener {
    public final ImageFromAyahActivity activity;

    public ColorPickListener(ImageFromAyahActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChangeListener(int i) {
        ImageFromAyahActivity.applyShadows(activity);
    }

}
