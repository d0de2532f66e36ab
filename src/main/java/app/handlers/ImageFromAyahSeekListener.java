package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.warkiz.widget.IndicatorSeekBar;

import ie.e_2;
import ie.g_2;

/**
 * Every call to c redraws the preview through updatePreview. a and g are empty, so nothing else
 * changes the image.
 */
public final class ImageFromAyahSeekListener implements e_2 {
    public final ImageFromAyahActivity activity;

    public ImageFromAyahSeekListener(ImageFromAyahActivity activity) {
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
