package app.store.ui;

import android.view.View;

import app.config.StoreConfig;
import app.model2.LastRead;
import app.popup.AppUtils;
import app.ui.DialogHelper;

/**
 * The action depends on fontFallback: open it as a link, show the basket item with that code, or
 * else show the font info.
 */
public final class ActionButtonClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (AppUtils.isLinkItem(StoreConfig.fontFallback)) {
            AppUtils.openLink(StoreConfig.fontFallback);
        } else if (AppUtils.isBasketItem(StoreConfig.fontFallback)) {
            // show item in dialog
            // get item
            String code = StoreConfig.fontFallback;
            LastRead item = StoreState.items.containsKey(code) ? StoreState.items.get(code) : null;
            // An item code missing from StoreState.items does nothing.
            if (item != null) {
                StoreItemDialog.show(item);
            }
        } else {
            final String path = StoreConfig.fontPath;
            // A null or empty path shows no dialog.
            if (path != null && !path.isEmpty()) {
                DialogHelper.showInfoDialog(StoreConfig.fontName, StoreConfig.fontPath);
            }
        }
    }
}
