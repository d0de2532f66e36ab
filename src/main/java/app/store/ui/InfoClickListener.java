package app.store.ui;

import android.view.View;

import app.azkar.ui.AppUtils;
import app.model2.SearchQuery;

public final class InfoClickListener implements View.OnClickListener {

    public final SearchQuery item;

    public InfoClickListener(SearchQuery item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showWarningMessage("\u062f\u06d5\u0628\u06ce\u062a \u0626\u06cc\u062c\u0628\u0627\u0631\u06cc " + item.title
                + " \u0647\u06d5\u06b5\u0628\u0698\u06ce\u0631\u06cc\u062a");
    }
}
