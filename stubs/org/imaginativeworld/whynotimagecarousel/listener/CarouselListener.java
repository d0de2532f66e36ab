// Stand-in for org.imaginativeworld.whynotimagecarousel.listener.CarouselListener of the
// WhyNotImageCarousel library (JitPack only): clicks on a slide.
package org.imaginativeworld.whynotimagecarousel.listener;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public interface CarouselListener {
    default void onClick(int position, CarouselItem carouselItem) {
    }

    default void onLongClick(int position, CarouselItem carouselItem) {
    }
}
