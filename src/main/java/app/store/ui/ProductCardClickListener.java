/*
 * Opens StoreItemDialog for the product this card was bound with when the card is clicked.
 */
package app.store.ui;

import android.view.View;

import app.model2.LastRead;

public final class ProductCardClickListener implements View.OnClickListener {
    public final LastRead product;

    public ProductCardClickListener(LastRead product) {
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        StoreItemDialog.show(product);
    }
}
