package app.store.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.GlideException;
import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreActivity;
import com.noor.tafseer.mod.R;

import app.config.StoreConfig;
import app.popup.AppUtils;

/**
 * Works like DrawableLoadListener but for basketIcon, with tinting gated by useCachedFonts.
 */
public final class BasketIconLoadListener implements x3.f_2<Drawable> {

    @Override
    public boolean b(Drawable resource) {
        if (StoreConfig.useCachedFonts) {
            ImageView iv = StoreActivity.binding.basketIcon;
            // StoreConfig.retryCount is the tint color for loaded and fallback images alike.
            int color = StoreConfig.retryCount;
            // tint the loaded drawable
            resource.clearColorFilter();
            Drawable tinted = h0.a_2.g(resource);
            h0.a_2.b_2.g(tinted, color);
            iv.setImageDrawable(tinted);
        } else {
            StoreActivity.binding.basketIcon.setImageDrawable(resource);
        }
        return true;
    }

    @Override
    public void c(GlideException e) {
        // The failure fallback follows fontFallback: the link icon is checked first, then the
        // basket icon. If neither matches, the icon is left unchanged.
        if (AppUtils.isLinkItem(StoreConfig.fontFallback)) {
            Drawable drawable = ContextCompat.getDrawable(AppUtils.currentActivity,
                    R.drawable.ic_baseline_link_24);
            StoreActivity.binding.basketIcon.setImageDrawable(AppUtils.applyTint(drawable, StoreConfig.retryCount));
        } else if (AppUtils.isBasketItem(StoreConfig.fontFallback)) {
            Drawable drawable = ContextCompat.getDrawable(AppUtils.currentActivity,
                    R.drawable.ic_basket);
            StoreActivity.binding.basketIcon.setImageDrawable(AppUtils.applyTint(drawable, StoreConfig.retryCount));
        }
    }
}
