package app.ui;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.popup.AppUtils;
import com.noor.tafseer.mod.R;

/**
 * Loads one image with Glide into the view, with a loading placeholder, then shows the dialog.
 */
public final class ImageLoadRunnable implements Runnable {
    public final String imageUrl;
    public final ImageView imageView;
    public final Dialog dialog;

    public ImageLoadRunnable(String urls, ImageView imageView, Dialog dialog) {
        this.imageUrl = urls;
        this.imageView = imageView;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.d(AppUtils.context);
        // The URL passes through convertDigits and trim before loading.
        String url = AppUtils.convertDigits(imageUrl).trim();
        ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) requestManager.l(Drawable.class).C(url).d(i3.l_2.a))
                .j(d0.a_2.getDrawable(AppUtils.context, R.drawable.img_loading)))
                .z(imageView);
        dialog.show();
    }
}
