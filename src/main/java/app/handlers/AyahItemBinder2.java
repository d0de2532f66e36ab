/*
 * Fills one row of the font list from a FontEntry. The row's text is drawn in the entry's
 * typeface. The row's mainLayout turns green when the entry is the font currently chosen in
 * ImageFromAyahActivity, and a click listener for that font is attached to the text. Arabic
 * entries are matched against ayahFontName and use ArabicFontListener. Kurdi entries are matched
 * against tafseerFontName and use KurdishFontListener.
 */
package app.handlers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fonts.FontEntry;
import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.noor.tafseer.mod.R;
import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.IFrogoViewAdapter;

public final class AyahItemBinder2 implements IFrogoViewAdapter<FontEntry> {
    @Override
    public void setupInitComponent(View view,FontEntry object,int pos,FrogoRecyclerNotifyListener<FontEntry> holder) {
        FontEntry item = (FontEntry) object;

        LinearLayout mainLayout = view.findViewById(R.id.mainLayout);
        TextView tvText = view.findViewById(R.id.tvText);
        // The typeface is set before the type check, so entries of any other type get only this
        // change.
        tvText.setTypeface(item.typeface);

        if (item.type.equals("arabic")) {

            // The name comparison decides the highlight, and the else branch sets transparent, so
            // only the chosen font's row stays green.
            if (ImageFromAyahActivity.ayahFontName.equals(item.name)) {
                View[] viewsToChange = new View[]{mainLayout};
                AppUtils.setBackgroundColor(AppUtils.context, R.color.colorGreenChosen, true,viewsToChange);
            } else {
                View[] viewsToChange = new View[]{mainLayout};
                AppUtils.setBackgroundColor(AppUtils.context, android.R.color.transparent, true,viewsToChange);
            }

            // Fixed preview text, then the font name in brackets on its own line.
            tvText.setText("\u0628\u0650\u0633\u0652\u0645\u0650 \u0671\u0644\u0644\u0651\u064e\u0647\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0640\u0670\u0646\u0650\n[" + item.name + "]");
            tvText.setOnClickListener(new ArabicFontListener(item));
        }
        else if (item.type.equals("kurdi")) {

            tvText.setText("\u0628\u0647 \u0646\u0627\u0648\u06cc \u062e\u0648\u0627\u06cc \u0628\u06d5\u062e\u0634\u0646\u062f\u0647\n[" + item.name + "]");

            if (ImageFromAyahActivity.tafseerFontName.equals(item.name)) {
                View[] viewsToChange = new View[]{mainLayout};
                AppUtils.setBackgroundColor(AppUtils.context, R.color.colorGreenChosen, true,viewsToChange);
            } else {
                View[] viewsToChange = new View[]{mainLayout};
                AppUtils.setBackgroundColor(AppUtils.context, android.R.color.transparent, true,viewsToChange);
            }

            tvText.setOnClickListener(new KurdishFontListener(item));

        }

    }

    @Override
    public void onItemClicked(FontEntry o) {
        FontEntry item = (FontEntry) o;

    }

    @Override
    public void onItemLongClicked(FontEntry o) {
        FontEntry item = (FontEntry) o;

    }

}
