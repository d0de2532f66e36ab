/*
 * Binds each SurahItem, a choice of display style, to a row. A row gets its name and font, a
 * per-type icon, a style preview image and a download or thumb-up button. It also gets a filled or
 * outlined look, depending on whether the item matches the current view mode. Every branch is
 * driven by the type string (LIST, BOOK or MUS_HAF) and, for MUS_HAF, by the variant number.
 * Highlighting reads AppUtils.getViewMode() and, for MUS_HAF, which pellemex QuranDatabase reports
 * as current. Row taps go to SurahItemClickListener with this binder.
 */
package app.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.noor.tafseer.mod.R;

import app.cloud.QuranDatabase;
import app.model.SurahItem;
import app.popup.AppUtils;
import app.callback.Callback;
import logging.ErrorLogger;

public final class SurahItemBinder implements IFrogoViewAdapter<SurahItem> {

    /**
     * Callback supplied by the caller; SurahItemClickListener receives this binder and so can
     * reach it.
     */
    public final Callback context;

    public SurahItemBinder(Callback context) {
        this.context = context;
    }

    // variant: 1 = normal pellemex, 2 = text, 3 = tajweed
    @Override
    public void setupInitComponent(View view, SurahItem item, int position, FrogoRecyclerNotifyListener<SurahItem> holder) {
        TextView textView = view.findViewById(R.id.tvText);
        LinearLayout mainLayout = view.findViewById(R.id.mainLayout);

        textView.setText(item.name);
        ImageView img = view.findViewById(R.id.img);
        // Padding of 10dp on each side is set on every bind.
        mainLayout.setPadding(AppUtils.dp(10.0F), AppUtils.dp(10.0F), AppUtils.dp(10.0F), AppUtils.dp(10.0F));

        textView.setTypeface(ResourcesCompat.getFont(AppUtils.context, R.font.nrt_regular));
        ImageView btnRequireDownload = view.findViewById(R.id.btnRequireDownload);

        // The cloud icon appears for every type except LIST and MUS_HAF variant 2, which get the
        // thumb-up icon; BOOK and MUS_HAF variants 1 and 3 show the cloud.
        if (!item.type.equals("LIST") && !(item.type.equals("MUS_HAF") && item.variant == 2)) {
            btnRequireDownload.setImageResource(R.drawable.ic_cloud_download);
        } else {
            btnRequireDownload.setImageResource(R.drawable.ic_thumb_up);
        }

        btnRequireDownload.setVisibility(View.VISIBLE);
        // The cloud icon of an image mushaf style fetches the page-image pack (images.zip).
        // The cloud icon of the book style fetches every surah PDF (DownloadPdfsTask).
        btnRequireDownload.setOnClickListener(item.type.equals("MUS_HAF") && item.variant != 2 ? v -> new Thread(new ImagesDownloadTask()).start()
                : item.type.equals("BOOK") ? v -> new app.handlers.DownloadPdfsTask().execute() : null);

        try {
            // The icon name is ic_, the lowercased type and a suffix: MUS_HAF variant 3 looks up
            // ic_mus_haf_tajweed, and BOOK looks up ic_book.
            String variantSuffix = "";
            if (item.type.equals("MUS_HAF")) {
                if (item.variant == 3) {
                    variantSuffix = "_tajweed";
                } else if (item.variant == 2) {
                    variantSuffix = "_text";
                }
            }

            int resId = AppUtils.getResourceId("drawable", "ic_" + item.type.toLowerCase() + variantSuffix);
            img.setImageResource(resId);
            img.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            img.setImageResource(0);
            img.setVisibility(View.GONE);
            ErrorLogger.log(e);
        }

        ImageView imgStyle = view.findViewById(R.id.imgStyle);

        // style_list is the default, so an unknown type or a MUS_HAF variant other than 1, 2 or 3
        // shows the list preview; each case picks the night drawable when night mode is on.
        int resId = R.drawable.style_list;
        switch (item.type) {
            case "BOOK":
                resId = AppUtils.isNightMode() ? R.drawable.style_book_night : R.drawable.style_book;
                break;
            case "LIST":
                resId = AppUtils.isNightMode() ? R.drawable.style_list_night : R.drawable.style_list;
                break;
            case "MUS_HAF":
                if (item.variant == 1) {
                    resId = AppUtils.isNightMode() ? R.drawable.style_pellemex_night : R.drawable.style_pellemex;
                } else if (item.variant == 3) {
                    resId = AppUtils.isNightMode() ? R.drawable.style_pellemex_tajweed_night : R.drawable.style_pellemex_tajweed;
                } else if (item.variant == 2) {
                    resId = AppUtils.isNightMode() ? R.drawable.style_pellemex_text_night : R.drawable.style_pellemex_text;
                }
                break;
        }
        imgStyle.setImageResource(resId);

        // A row matches when its type equals the view mode's toString(), so view mode BOOK matches
        // the BOOK row.
        if (AppUtils.getViewMode().toString().equals(item.type)) {
            // The item's index picks the filled background in setBackgroundStyle.
            int mainOrdinal = item.index;
            // In MUS_HAF mode every pellemex row first gets the outline look. Only the variant
            // matching QuranDatabase's current pellemex is then filled and tinted white.
            if (AppUtils.getViewMode() == AppUtils.ViewMode.MUS_HAF && item.type.equals("MUS_HAF")) {
                textView.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));
                mainLayout.setBackground(ContextCompat.getDrawable(AppUtils.context, R.drawable.round_corner_outline));
                img.setColorFilter(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));
                btnRequireDownload.setColorFilter(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));
                if (QuranDatabase.isNormalPellemex() && item.variant == 1) {
                    AppUtils.setBackgroundStyle(mainOrdinal, mainLayout);
                    img.setColorFilter(ContextCompat.getColor(AppUtils.context, android.R.color.white));
                    btnRequireDownload.setColorFilter(ContextCompat.getColor(AppUtils.context, android.R.color.white));
                    textView.setTextColor(ContextCompat.getColor(AppUtils.context, android.R.color.white));
                } else if (QuranDatabase.isTajweedPellemex() && item.variant == 3) {
                    AppUtils.setBackgroundStyle(mainOrdinal, mainLayout);
                    img.setColorFilter(ContextCompat.getColor(AppUtils.context, android.R.color.white));
                    btnRequireDownload.setColorFilter(ContextCompat.getColor(AppUtils.context, android.R.color.white));
                    textView.setTextColor(ContextCompat.getColor(AppUtils.context, android.R.color.white));
                } else if (QuranDatabase.isTextPellemex() && item.variant == 2) {
                    AppUtils.setBackgroundStyle(mainOrdinal, mainLayout);
                    img.setColorFilter(ContextCompat.getColor(AppUtils.context, android.R.color.white));
                    btnRequireDownload.setColorFilter(ContextCompat.getColor(AppUtils.context, android.R.color.white));
                    textView.setTextColor(ContextCompat.getColor(AppUtils.context, android.R.color.white));
                }
            } else {
                // Any other matching type is always shown filled with white tint and text.
                AppUtils.setBackgroundStyle(mainOrdinal, mainLayout);
                img.setColorFilter(ContextCompat.getColor(AppUtils.context, android.R.color.white));
                btnRequireDownload.setColorFilter(ContextCompat.getColor(AppUtils.context, android.R.color.white));
                textView.setTextColor(ContextCompat.getColor(AppUtils.context, android.R.color.white));
            }
        } else {
            // Rows that do not match get the outline look; every color is set on each bind, so a
            // row that was filled before is reset.
            textView.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));
            mainLayout.setBackground(ContextCompat.getDrawable(AppUtils.context, R.drawable.round_corner_outline));
            img.setColorFilter(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));
            btnRequireDownload.setColorFilter(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));
        }

        // A new listener on each bind ties the row to its current item.
        mainLayout.setOnClickListener(new SurahItemClickListener(this, item));
    }

    @Override
    public void onItemClicked(SurahItem item) {

    }

    @Override
    public void onItemLongClicked(SurahItem item) {

    }
}
