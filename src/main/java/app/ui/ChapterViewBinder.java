package app.ui;

import android.view.View;
import android.widget.TextView;

import com.noor.tafseer.mod.R;

import app.list.BinderAdapter;
import app.list.ItemBinder;
import app.model.AyahItem;
import app.popup.AppUtils;

public final class ChapterViewBinder implements ItemBinder<AyahItem> {
    public ChapterViewBinder() {
    }

    @Override
    public void bindView(View view, AyahItem item, int position, BinderAdapter.ItemHolder holder) {
        AyahItem chapter = item;

        TextView tvChapter = view.findViewById(R.id.tvChapter);
        TextView tvId = view.findViewById(R.id._id);
        View mainLayout = view.findViewById(R.id.mainLayout);
        mainLayout.setOnClickListener(new SurahClickListener(chapter));
        tvChapter.setText("(" + chapter.count + ") جار ");

        // "hafs_bold" must already be loaded in AppUtils.fonts before binding. Size 26 is in sp.
        tvId.setTypeface(AppUtils.fonts.get("hafs_bold").typeface);
        tvId.setText(chapter.text);
        tvId.setTextSize(26);
    }

    @Override
    public void onItemClick(AyahItem item) {
    }

    @Override
    public void onItemLongClick(AyahItem item) {
    }
}
