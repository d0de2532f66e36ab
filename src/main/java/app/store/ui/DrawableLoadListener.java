/*
 * Glide listener for the store screen's left-hand icon, imgLeft. On success the drawable is tinted
 * with app.text.AppUtils.startIndex when showHints is set and shown unchanged otherwise. On
 * failure a left-arrow icon with the same tint stands in. Both callbacks return true, so Glide
 * never writes to the target and only this class sets imgLeft.
 */
package app.store.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreActivity;
import com.noor.tafseer.mod.R;

import app.popup.AppUtils;

public final class DrawableLoadListener implements RequestListener<Drawable> {

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (app.text.AppUtils.showHints) {
            ImageView iv = StoreActivity.binding.imgLeft;
            // app.text.AppUtils.startIndex is the tint color, both here and for the failure fallback.
            int color = app.text.AppUtils.startIndex;
            // tint the loaded drawable
            resource.clearColorFilter();
            Drawable tinted = DrawableCompat.wrap(resource);
            DrawableCompat.setTint(tinted, color);
            iv.setImageDrawable(tinted);
        } else {
            StoreActivity.binding.imgLeft.setImageDrawable(resource);
        }
        // True marks the load as handled, so the image has to be set on imgLeft here.
        return true;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Drawable drawable = ContextCompat.getDrawable(AppUtils.context,
                R.drawable.ic_keyboard_arrow_left);
        StoreActivity.binding.imgLeft.setImageDrawable(AppUtils.applyTint(drawable, app.text.AppUtils.startIndex));
        // Handled here, so Glide does not clear the image afterwards.
        return true;
    }
}
