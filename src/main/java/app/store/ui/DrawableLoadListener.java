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
 * Listener for the arrow icon. It tints the loaded image when showHints is on and otherwise shows
 * it as is.
 */
public final class DrawableLoadListener implements x3.f_2<Drawable> {

    @Override
    public boolean b(Drawable resource) {
        if (StoreConfig.showHints) {
            ImageView iv = StoreActivity.binding.arrowIcon;
            // StoreConfig.retryCount is the tint color, both here and for the failure fallback.
            int color = StoreConfig.retryCount;
            // tint the loaded drawable
            resource.clearColorFilter();
            Drawable tinted = h0.a_2.g(resource);
            h0.a_2.b_2.g(tinted, color);
            iv.setImageDrawable(tinted);
        } else {
            StoreActivity.binding.arrowIcon.setImageDrawable(resource);
        }
        // Returns true after setting the image itself.
        return true;
    }

    @Override
    public void c(GlideException e) {
        // On load failure, the bundled left arrow is shown with the same tint.
        Drawable drawable = ContextCompat.getDrawable(AppUtils.currentActivity,
                R.drawable.ic_keyboard_arrow_left);
        StoreActivity.binding.arrowIcon.setImageDrawable(AppUtils.applyTint(drawable, StoreConfig.retryCount));
    }
}
