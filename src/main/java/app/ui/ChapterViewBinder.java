/*
 * Binds an AyahItem to a list row. The row shows the item's score as a count and the item's word
 * in a large bold Hafs face. A tap on the row's main layout opens search results for that word
 * through SurahClickListener, so the adapter's own click callbacks stay empty.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.noor.tafseer.mod.R;

import app.model.AyahItem;
import app.popup.AppUtils;

public final class ChapterViewBinder implements IFrogoViewAdapter<AyahItem> {
    public ChapterViewBinder() {
    }

    @Override
    public void setupInitComponent(View view, AyahItem item, int position, FrogoRecyclerNotifyListener<AyahItem> holder) {
        AyahItem chapter = item;

        TextView tvChapter = view.findViewById(R.id.tvChapter);
        TextView tvId = view.findViewById(R.id._id);
        View mainLayout = view.findViewById(R.id.mainLayout);
        mainLayout.setOnClickListener(new SurahClickListener(chapter));
        tvChapter.setText("(" + chapter.score + ") جار ");

        // AppUtils.fonts must hold a "hafs_bold" entry. The size of 26 is in the TextView's
        // default unit, sp.
        tvId.setTypeface(AppUtils.fonts.get("hafs_bold").typeface);
        tvId.setText(chapter.word);
        tvId.setTextSize(26);
    }

    @Override
    public void onItemClicked(AyahItem item) {
    }

    @Override
    public void onItemLongClicked(AyahItem item) {
    }
}
