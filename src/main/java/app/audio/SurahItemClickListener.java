package app.audio;

import android.view.View;

import app.cloud.QuranDatabase;
import app.model.SurahItem;
import app.popup.AppUtils;

/**
 * A tap on a page-style row of the style chooser: makes its view mode (and, for the mushaf, its
 * variant: 1 normal, 2 text, 3 tajweed) the current one and redraws the grid so the row shows as
 * chosen. The chooser's confirm button applies it.
 */
public final class SurahItemClickListener implements View.OnClickListener {
    public final SurahItemBinder binder;
    public final SurahItem item;

    public SurahItemClickListener(SurahItemBinder binder, SurahItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AppUtils.setViewMode(AppUtils.ViewMode.valueOf(item.type));
        if (item.type.equals("MUS_HAF")) {
            QuranDatabase.setPellemexStyle(item.variant == 3 ? "tajweed" : item.variant == 2 ? "text" : "");
        }
        binder.context.reload();
    }
}
