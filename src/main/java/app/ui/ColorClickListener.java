package app.ui;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;
import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;

import app.model.ColorOption;
import app.popup.AppUtils;

/**
 * A tap on a colour preset of the mushaf page: stores its text and background colours under the
 * keys AyahPellemexActivity reads them from, applies them to the open page's title and layout, and
 * redraws the preset list so the check mark moves. The page itself is redrawn when the dialog
 * closes (PellemexDismissListener).
 */
public final class ColorClickListener implements View.OnClickListener {
    public final VerseViewHolderBinder binder;
    public final ColorOption item;
    public final FrogoRecyclerNotifyListener<ColorOption> holder;

    public ColorClickListener(VerseViewHolderBinder binder, ColorOption item, FrogoRecyclerNotifyListener<ColorOption> holder) {
        this.binder = binder;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        AyahPellemexActivity.textColor = item.textColor;
        AyahPellemexActivity.backgroundColor = item.backgroundColor;
        AppUtils.setPref(item.textColor, "mus_haf_color_text");
        AppUtils.setPref(item.backgroundColor, "mus_haf_color_background");
        AyahPellemexActivity.invertImage = item.isDark;
        AppUtils.setPref(item.isDark, "mus_haf_color_invert_image");
        AyahPellemexActivity.tvPageNumber.setTextColor(item.textColor);
        AyahPellemexActivity.mainLayout.setBackgroundColor(item.backgroundColor);
        holder.frogoNotifyDataSetChanged();
    }
}
