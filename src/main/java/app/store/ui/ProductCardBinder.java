/*
 * Binds one product card in the store list: title, price, a main image loaded with Glide from the
 * first URL in authors, and a carousel of up to three images. Clicking the card or a carousel
 * slide opens StoreItemDialog for the product. A long press on a slide shows that image through
 * CarouselListener. The price shows a struck-through old price when surah is zero or more.
 */
package app.store.ui;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.noor.tafseer.mod.R;

import java.util.ArrayList;

import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import app.model2.LastRead;
import app.popup.AppUtils;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public final class ProductCardBinder implements IFrogoViewAdapter<LastRead> {

    @Override
    public void setupInitComponent(View holderView, LastRead product, int position, FrogoRecyclerNotifyListener<LastRead> holder) {
        // image
        ImageView imgPrd = holderView.findViewById(R.id.prdImage);
        // title
        TextView tvTitle = holderView.findViewById(R.id.prdName);
        // price
        TextView tvPrice = holderView.findViewById(R.id.prdPrice);
        // hide price
        if (product.hidden) {
            // Hiding only affects visibility; the price text is still set further down.
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
        }

        ImageCarousel carousel = holderView.findViewById(R.id.crsl);
        final ArrayList<CarouselItem> slideModels = new ArrayList<>();

        // carousel
        ArrayList<String> images = product.authors;
        for (int i = 0; i < images.size(); i++) {
            // Stops after index 2, so at most three URLs become slides.
            if (i >= 3) {
                // limit the number of images with a maximum of 3
                break;
            }
            // carousel image
            String bigUrl = images.get(i);
            slideModels.add(new CarouselItem(bigUrl));
        }
        // The listener gets the same slide list that is later passed to setData, so a slide
        // position picks the matching URL.
        carousel.setCarouselListener(new CarouselListener(product, slideModels));

        // indicator and looping only for more than one image
        if (slideModels.size() > 1) {
            carousel.setShowIndicator(true);
            carousel.setInfiniteCarousel(true);
        } else {
            carousel.setShowIndicator(false);
            carousel.setInfiniteCarousel(false);
        }
        // set the first 3 images
        carousel.setData(slideModels);

        // show dialog on click
        View container = holderView.findViewById(R.id.mainLayout);
        container.setOnClickListener(new ProductCardClickListener(product));

        // load product image
        Glide.with(AppUtils.context)
                .as(Drawable.class)
                .load(AppUtils.localize(images.get(0)).trim())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(ContextCompat.getDrawable(AppUtils.context, R.drawable.img_loading))
                .into(imgPrd);

        tvTitle.setText(product.heading);
        // show the old price struck through when there is one
        if (product.surah >= 0) {
            // With surah 15000 and page 12000 the text is "<strike>15,000</strike> 12,000" plus
            // the suffix, and Html.fromHtml draws the first number struck through; a negative
            // surah means there is no old price.
            tvPrice.setText(Html.fromHtml(AppUtils.localize(String.format("<strike>%,d</strike> %,d د.ع", product.surah, product.page))));
        } else {
            tvPrice.setText(AppUtils.localize(String.format("%,d د.ع", product.page)));
        }
    }

    /**
     * Clicks go to the listeners set on the card and the carousel, so these callbacks do nothing.
     */
    @Override
    public void onItemClicked(LastRead data) { }

    @Override
    public void onItemLongClicked(LastRead data) { }
}
