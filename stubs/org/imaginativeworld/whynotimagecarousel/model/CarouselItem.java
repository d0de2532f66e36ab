// Stand-in for org.imaginativeworld.whynotimagecarousel.model.CarouselItem of the
// WhyNotImageCarousel library (JitPack only): one slide (image URL or drawable id, caption, headers).
package org.imaginativeworld.whynotimagecarousel.model;

import java.util.Map;

public class CarouselItem {
    private final String imageUrl;
    private final Integer imageDrawable;
    private final String caption;
    private final Map<String, String> headers;

    public CarouselItem(String imageUrl) {
        this(imageUrl, null, null);
    }

    public CarouselItem(String imageUrl, String caption) {
        this(imageUrl, caption, null);
    }

    public CarouselItem(String imageUrl, String caption, Map<String, String> headers) {
        this.imageUrl = imageUrl;
        this.imageDrawable = null;
        this.caption = caption;
        this.headers = headers;
    }

    public CarouselItem(Integer imageDrawable, String caption) {
        this.imageUrl = null;
        this.imageDrawable = imageDrawable;
        this.caption = caption;
        this.headers = null;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getImageDrawable() {
        return imageDrawable;
    }

    public String getCaption() {
        return caption;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
