package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.divyanshu.colorseekbar.ColorSeekBar;

/**
 * Any colour change through a redraws the preview. The value i itself is not used here.
 */
public final class ColorPickListener implements ColorSeekBar.a_2 {
    public final ImageFromAyahActivity activity;

    public ColorPickListener(ImageFromAyahActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        ImageFromAyahActivity.updatePreview(activity);
    }

}
