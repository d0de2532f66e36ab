package app.store.ui;

import java.util.ArrayList;
import java.util.List;

import app.model2.LastRead;
import app.popup.PopupMessage;
import app.ui.NavigationHelper;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

/**
 * Carousel callbacks for one product card. Only onLongClick and onClick do anything.
 */
public final class CarouselListener implements org.imaginativeworld.whynotimagecarousel.listener.CarouselListener {
    public final LastRead product;
    public final List<CarouselItem> images;

    public CarouselListener(LastRead product, ArrayList<CarouselItem> images) {
        this.product = product;
        this.images = images;
    }

    public void b() {

    }

    public void c() {

    }

    /**
     * position indexes images, so it must be below its size.
     */
    @Override
    public void onLongClick(int position, CarouselItem item) {
        // show the image at this position
        NavigationHelper.showPopupMessage(new PopupMessage(images.get(position).getImageUrl()));
    }

    /**
     * onClick opens the product dialog for this card's product.
     */
    @Override
    public void onClick(int position, CarouselItem item) {
        StoreItemDialog.show(product);
    }
}
