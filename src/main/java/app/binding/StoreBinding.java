package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

import layoutbinding.LayoutBinding;

/**
 * Views of activity_store, looked up by StoreActivity.
 */
public final class StoreBinding implements LayoutBinding {
    public final LinearLayout root;
    public final RelativeLayout btnBasket;
    public final ImageView btnSocialMediaStore;
    public final ImageCarousel crslPromoted;
    public final RecyclerFastScroller fastScroller;
    public final FrogoRecyclerView frgItems;
    public final FrogoRecyclerView frgTags;
    public final ImageView imgLeft;
    public final ImageView imgRight;
    public final LinearLayout loTopBanner;
    public final ProgressBar prgLoadingData;
    public final TextView tvBasketOrderCount;
    public final TextView tvSystemMessage;

    public StoreBinding(LinearLayout root, RelativeLayout btnBasket, ImageView btnSocialMediaStore, ImageCarousel crslPromoted,
                        RecyclerFastScroller fastScroller, FrogoRecyclerView frgItems, FrogoRecyclerView frgTags,
                        ImageView imgLeft, ImageView imgRight, LinearLayout loTopBanner, ProgressBar prgLoadingData,
                        TextView tvBasketOrderCount, TextView tvSystemMessage) {
        this.root = root;
        this.btnBasket = btnBasket;
        this.btnSocialMediaStore = btnSocialMediaStore;
        this.crslPromoted = crslPromoted;
        this.fastScroller = fastScroller;
        this.frgItems = frgItems;
        this.frgTags = frgTags;
        this.imgLeft = imgLeft;
        this.imgRight = imgRight;
        this.loTopBanner = loTopBanner;
        this.prgLoadingData = prgLoadingData;
        this.tvBasketOrderCount = tvBasketOrderCount;
        this.tvSystemMessage = tvSystemMessage;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
