/*
 * Colour seek-bar listener that paints each chosen colour onto the activity's fadeView background
 * as the slider moves.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.divyanshu.colorseekbar.ColorSeekBar;

public final class BackgroundColorListener implements ColorSeekBar.OnColorChangeListener {
    public final ImageFromAyahActivity activity;
    public BackgroundColorListener(ImageFromAyahActivity activity) { this.activity = activity; }
    @Override
    public void onColorChangeListener(int color) {
        activity.fadeView.setBackgroundColor(color);
    }
}
