package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.warkiz.widget.IndicatorSeekBar;

import ie.e_2;
import ie.g_2;

/**
 * As with the other listeners, only c does anything: it redraws the preview. a and g are left
 * empty.
 */
public final class ImageFromAyahSeekListenerTwo implements e_2 {
    public final ImageFromAyahActivity activity;

    public ImageFromAyahSeekListenerTwo(ImageFromAyahActivity activity) {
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
