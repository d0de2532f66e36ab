/*
 * Handles a click on the store's action button by branching on the shared value
 * app.text.AppUtils.FALLBACK_FONT. A link item opens that link, and a basket item opens the
 * product dialog for its entry in StoreState.items. Anything else shows an info dialog built from
 * fontName and fontPath.
 */
package app.store.ui;

import android.view.View;

import app.model2.LastRead;
import app.popup.AppUtils;
import app.ui.DialogHelper;

public final class ActionButtonClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (AppUtils.isLinkItem(app.text.AppUtils.FALLBACK_FONT)) {
            AppUtils.openLink(app.text.AppUtils.FALLBACK_FONT);
        } else if (AppUtils.isBasketItem(app.text.AppUtils.FALLBACK_FONT)) {
            // show item in dialog
            // get item
            String code = app.text.AppUtils.FALLBACK_FONT;
            // A code with no entry in the map gives null, and then no dialog is opened.
            LastRead item = StoreState.items.containsKey(code) ? StoreState.items.get(code) : null;
            if (item != null) {
                StoreItemDialog.show(item);
            }
        } else {
            final String path = app.text.AppUtils.fontPath;
            if (path != null && !path.isEmpty()) {
                DialogHelper.showInfoDialog(app.text.AppUtils.fontName, app.text.AppUtils.fontPath);
            }
        }
    }
}
