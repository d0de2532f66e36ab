/*
 * After the ayah list reloads, this refreshes the adapter and puts the list back where the reader
 * was. A saved layout state wins; otherwise the intent's ayah extras decide.
 */
package app.pellemex;

import android.app.Activity;

import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;

public final class AyahListScrollToPosition implements Runnable {
    @Override
    public final void run() {
        AyahListActivity.adapter.notifyDataSetChanged();
        int i;
        if (AppUtils.savedScrollState != null) {
            AyahListActivity.recyclerView.getLayoutManager().onRestoreInstanceState(AppUtils.savedScrollState);
            return;
        }
        // selected_ayah takes precedence over ayah. Both are one-based, so ayah 5 scrolls to
        // position 4, and with neither extra the list goes to position 0.
        if (((Activity) AppUtils.context).getIntent().hasExtra("selected_ayah")) {
            i = ((Activity) AppUtils.context).getIntent().getIntExtra("selected_ayah", 1) - 1;
        } else {
            i = ((Activity) AppUtils.context).getIntent().hasExtra("ayah") ? ((Activity) AppUtils.context).getIntent().getIntExtra("ayah", 1) - 1 : 0;
        }
        // An extra of 0 gives -1, and then no scroll happens.
        if (i >= 0) {
            AppUtils.scrollToPosition(i, AyahListActivity.recyclerView, null, false, false);
        }
    }
}
