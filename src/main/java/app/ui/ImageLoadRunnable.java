/*
 * Runnable that loads an image into an ImageView with Glide, caching on disk for all strategies
 * and showing a loading drawable until the image arrives. The dialog is shown straight after the
 * request is queued, without waiting for the load to finish.
 */
package app.ui;

import androidx.core.content.ContextCompat;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.popup.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.noor.tafseer.mod.R;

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
        RequestManager requestManager = Glide.with(AppUtils.context);
        // The address first goes through AppUtils.convertDigits and has its outer whitespace
        // trimmed before Glide receives it.
        String url = AppUtils.convertDigits(imageUrl).trim();
        requestManager.as(Drawable.class).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(ContextCompat.getDrawable(AppUtils.context, R.drawable.img_loading))
                .into(imageView);
        dialog.show();
    }
}
