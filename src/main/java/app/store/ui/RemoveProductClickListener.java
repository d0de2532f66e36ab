/*
 * Asks for confirmation before removing a product from the basket. The question shows the
 * product's heading, its quantity from ayah and the current text of the row's tag view. Only on
 * confirm is the basket entry keyed by product.toDisplayText() deleted, and then the store's
 * basket count and the basket list are reloaded.
 */
package app.store.ui;

import android.view.View;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreBasketActivity;

import app.callback.Callback;
import app.model2.LastRead;
import app.ui.DialogHelper;

public final class RemoveProductClickListener implements View.OnClickListener {
    public final LastRead product;
    public final TextView tagView;

    public RemoveProductClickListener(LastRead product, TextView tagView) {
        this.product = product;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View v) {
        final LastRead item = product;
        // tagView is read at click time, so the message carries whatever tags the row shows then.
        DialogHelper.showYesNoDialog("\u0644\u0627\u0628\u0631\u062f\u0646",
                "\u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0644\u06d5 \u0644\u0627\u0628\u0631\u062f\u0646\u06cc \u0626\u06d5\u0645 \u067e\u06ce\u062f\u0627\u0648\u06cc\u0633\u062a\u06cc\u06cc\u06d5 \u0644\u06d5 \u062f\u0627\u0648\u0627\u06a9\u0627\u0631\u06cc\u06cc\u06d5\u06a9\u0627\u0646 \u061f\n"
                        + "\n" + item.heading + " | " + item.ayah + " \u062f\u0627\u0646\u06d5"
                        + "\n" + tagView.getText().toString(),
                new Callback() {
                    // Deletion happens only in onConfirm, and nothing here acts on a declined
                    // dialog.
                    @Override
                    public void onConfirm() {
                        // delete product from basket
                        app.azkar.ui.AppUtils.deleteBasketItem(product.toDisplayText());
                        // refresh basket count
                        StoreActivity.refreshBasketCount();
                        StoreBasketActivity.reloadBasket();
                    }
                });
    }
}
