package app.store.ui;

import java.util.ArrayList;
import java.util.List;

import app.model2.LastRead;
import app.popup.PopupMessage;
import app.ui.AppDialogs;

/**
 * Carousel callbacks for one product card. Only d and e do anything.
 */
public final class CarouselListener implements wh.a_2 {
    public final LastRead product;
    public final List<xh.b_2> images;

    public CarouselListener(LastRead product, ArrayList<xh.b_2> images) {
        this.product = product;
        this.images = images;
    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    /**
     * position indexes images, so it must be below its size.
     */
    @Override
    public void d(int position) {
        // show the image at this position
        AppDialogs.showPopupMessage(new PopupMessage(images.get(position).a));
    }

    /**
     * e opens the product dialog for this card's product.
     */
    @Override
    public void e(int position) {
        StoreItemDialog.show(product);
    }
}
