/*
 * Binds each ColorOption in a FrogoRecyclerView to a preview card that shows a fixed Arabic sample
 * in the item's text color on its background color. A check mark shows on the option matching the
 * colors AyahPellemexActivity currently holds. Taps on the card go to a ColorClickListener built
 * from this binder, the item and the holder.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;
import app.model.ColorOption;
import app.popup.AppUtils;

public final class VerseViewHolderBinder implements IFrogoViewAdapter<ColorOption> {

    public final FrogoRecyclerView rv;

    public VerseViewHolderBinder(FrogoRecyclerView rv) {
        this.rv = rv;
    }

    @Override
    public final void setupInitComponent(View itemView, ColorOption o, int position, FrogoRecyclerNotifyListener<ColorOption> holder) {
        ColorOption item = (ColorOption) o;
        TextView text = (TextView) itemView.findViewById(R.id.tvText);
        CardView layout = (CardView) itemView.findViewById(R.id.mainLayout);
        // The sample text uses the font stored under "me_quran" in AppUtils.fonts.
        text.setTypeface(AppUtils.fonts.get("me_quran").typeface);
        text.setText("\u0648\u064e\u0633\u064e\u0628\u0651\u0650\u062d\u0652\n" +
                "\u0628\u0650\u062d\u064e\u0645\u0652\u062f\u0650\n" +
                "\u0631\u064e\u0628\u0651\u0650\u0643\u064e");
        text.setTextColor(item.textColor);
        layout.setCardBackgroundColor(item.backgroundColor);
        ImageView img = (ImageView) itemView.findViewById(R.id.img);
        // The backgrounds of the text and the icon are cleared so only the card color shows behind
        // them.
        text.setBackground(null);
        img.setBackground(null);
        Drawable drawable = ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_check);
        // The check icon is tinted with the item's text color, so it matches the sample text on
        // the same card.
        img.setImageDrawable(AppUtils.tintDrawable(drawable, item.textColor));
        // The mark shows only when both the text color and the background color equal
        // AyahPellemexActivity's current ones; matching just one of them hides it.
        if (item.textColor == AyahPellemexActivity.textColor && item.backgroundColor == AyahPellemexActivity.backgroundColor) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
        layout.setOnClickListener(new ColorClickListener(this, item, holder));
    }

    @Override
    public final void onItemClicked(ColorOption o) {
        ColorOption item = (ColorOption) o;
    }

    @Override
    public final void onItemLongClicked(ColorOption o) {
        ColorOption item = (ColorOption) o;
    }
}
