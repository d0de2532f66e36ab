package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.warkiz.widget.IndicatorSeekBar;

import ie.e_2;
import ie.g_2;

/**
 * Only c acts here: each call redraws the preview. a and g are empty.
 */
public final class ImageFromAyahSeekListenerThree implements e_2 {
    public final ImageFromAyahActivity activity;

    public ImageFromAyahSeekListenerThree(ImageFromAyahActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void c(g_2 seekParams) {
        ImageFromAyahActivity.updatePreview(activity);
    }

    @Override
    public void g(IndicatorSeekBar indicatorSeekBar) {
    }

}
