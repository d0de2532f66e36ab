/*
 * Binds one basket row: a carousel of at most three product images, the name, the price from page,
 * the quantity from ayah and an optional note. Touch listeners step the quantity while a button is
 * held and rewrite the same quantity TextView this method fills. A click listener asks before
 * removing the item. The tag line is filled after the remove listener is built, and that listener
 * reads the view only when clicked, so it sees the final tags.
 */
package app.store.ui;

import android.view.View;
import android.widget.TextView;

import com.noor.tafseer.mod.R;

import java.util.ArrayList;

import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import app.model2.LastRead;
import app.popup.AppUtils;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public final class BasketItemBinder implements IFrogoViewAdapter<LastRead> {
    @Override
    public void setupInitComponent(View itemView, LastRead data, int position, FrogoRecyclerNotifyListener<LastRead> holder) {
        LastRead item = data;

        ImageCarousel carousel = itemView.findViewById(R.id.crsl);
        final ArrayList<CarouselItem> slideModels = new ArrayList<>();

        // carousel
        ArrayList<String> images = item.authors;
        for (int i = 0; i < images.size(); i++) {
            // Only indexes 0, 1 and 2 are added: five URLs give three slides, and an empty list
            // gives none.
            if (i >= 3) {
                // limit the number of images with a maximum of 3
                break;
            }
            // carousel image
            String bigUrl = images.get(i);
            slideModels.add(new CarouselItem(bigUrl));
        }
        // indicator and looping only for more than one image
        if (slideModels.size() > 1) {
            carousel.setShowIndicator(true);
            carousel.setInfiniteCarousel(true);
        } else {
            carousel.setShowIndicator(false);
            carousel.setInfiniteCarousel(false);
        }
        carousel.setData(slideModels);

        TextView prdName = itemView.findViewById(R.id.prdName);
        prdName.setText(item.heading);
        TextView prdPrice = itemView.findViewById(R.id.prdPrice);
        // %,d groups thousands, so a page value of 12500 becomes "12,500" plus the fixed suffix
        // before AppUtils.localize receives it.
        prdPrice.setText(AppUtils.localize(String.format("%,d د.ع", item.page)));
        TextView prdQuantity = itemView.findViewById(R.id.prdQuantity);
        prdQuantity.setText(AppUtils.localize(String.format("%,d", item.ayah)));
        TextView prdCategory = itemView.findViewById(R.id.prdTag);
        // Cleared first because the row view may be reused from another item; the tag branch below
        // sets it again.
        prdCategory.setText("");

        // increase quantity
        itemView.findViewById(R.id.btnPlus).setOnTouchListener(new IncreaseQuantityTouchListener(item, prdQuantity));
        // decrease quantity
        itemView.findViewById(R.id.btnMinus).setOnTouchListener(new DecreaseQuantityTouchListener(item, prdQuantity));
        // remove item from basket
        itemView.findViewById(R.id.prdRemove).setOnClickListener(new RemoveProductClickListener(item, prdCategory));
        // tags
        ArrayList<String> tags = item.tags;
        if (tags.size() > 0) {
            prdCategory.setVisibility(View.VISIBLE);
            // Tags are joined by starting with one separator and prefixing every tag with another,
            // then removing the doubled pair. Tags [a, b] give "،، a، b", then " a، b", and after
            // trim "a، b".
            prdCategory.setText("،");
            for (String tag: tags) {
                prdCategory.append("، " + tag);
            }
            String catText = prdCategory.getText().toString();
            catText = catText.replace("،،", "");
            prdCategory.setText(catText.trim());
        } else {
            prdCategory.setVisibility(View.GONE);
        }
        // note
        TextView prdNote = itemView.findViewById(R.id.prdNote);
        String note = item.note;
        // A null or empty note hides the view, so rows without a note take no space.
        if (note == null || note.isEmpty()) {
            prdNote.setVisibility(View.GONE);
        } else {
            prdNote.setVisibility(View.VISIBLE);
            prdNote.setText(item.note);
        }
    }

    /**
     * Clicks go to the listeners set on the row's own buttons, so the adapter callbacks do
     * nothing.
     */
    @Override
    public void onItemClicked(LastRead data) { }

    @Override
    public void onItemLongClicked(LastRead data) { }
}
