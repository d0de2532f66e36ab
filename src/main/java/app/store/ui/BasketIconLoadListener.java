/*
 * Glide listener that sets the store screen's right-hand icon, StoreActivity.binding.imgRight,
 * itself. On success it shows the drawable either tinted with the color in
 * app.text.AppUtils.startIndex or unchanged, depending on useCachedFonts. On failure it picks a
 * tinted fallback icon by the kind of the current FALLBACK_FONT item. Both callbacks return true,
 * so Glide leaves its target alone and the view changes only through this class.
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

public final class BasketIconLoadListener implements RequestListener<Drawable> {

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (app.text.AppUtils.useCachedFonts) {
            ImageView iv = StoreActivity.binding.imgRight;
            // app.text.AppUtils.startIndex is the tint color for loaded and fallback images alike.
            int color = app.text.AppUtils.startIndex;
            // tint the loaded drawable
            resource.clearColorFilter();
            // DrawableCompat.wrap gives a drawable that setTint can act on, and the view shows
            // that wrapper rather than the original resource.
            Drawable tinted = DrawableCompat.wrap(resource);
            DrawableCompat.setTint(tinted, color);
            iv.setImageDrawable(tinted);
        } else {
            StoreActivity.binding.imgRight.setImageDrawable(resource);
        }
        // Returning true tells Glide the resource was handled, which is why the drawable is set on
        // imgRight above instead of by the target.
        return true;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // An item that is neither a link nor a basket item gets no fallback, so imgRight keeps
        // whatever it showed before.
        if (AppUtils.isLinkItem(app.text.AppUtils.FALLBACK_FONT)) {
            Drawable drawable = ContextCompat.getDrawable(AppUtils.context,
                    R.drawable.ic_baseline_link_24);
            StoreActivity.binding.imgRight.setImageDrawable(AppUtils.applyTint(drawable, app.text.AppUtils.startIndex));
        } else if (AppUtils.isBasketItem(app.text.AppUtils.FALLBACK_FONT)) {
            Drawable drawable = ContextCompat.getDrawable(AppUtils.context,
                    R.drawable.ic_basket);
            StoreActivity.binding.imgRight.setImageDrawable(AppUtils.applyTint(drawable, app.text.AppUtils.startIndex));
        }
        // Handled here, so Glide does not clear the image afterwards.
        return true;
    }
}
