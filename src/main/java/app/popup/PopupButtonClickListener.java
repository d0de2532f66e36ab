/*
 * Click listener for one update-dialog button: opens the button's path through AppUtils.openUrl
 * when that path is non-empty, then always dismisses the binder's dialog.
 */
package app.popup;

import android.view.View;

public final class PopupButtonClickListener implements View.OnClickListener {
    public final PopupButtonBinder binder;
    public final ItemInfo button;

    public PopupButtonClickListener(PopupButtonBinder binder, ItemInfo button) {
        this.binder = binder;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        ItemInfo item = button;
        // The default close button is built with an empty path, so for that button this check is
        // skipped and the click only dismisses the dialog.
        if (!item.path.isEmpty()) {
            AppUtils.openUrl(item.path);
        }
        binder.dialog.dismiss();
    }
}
