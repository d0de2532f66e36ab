package app.store.ui;

import app.popup.AppUtils;

public final class DecrementQuantityUpdater implements Runnable {

    public final DecrementRepeatTask repeatTask;

    public DecrementQuantityUpdater(DecrementRepeatTask task) {
        this.repeatTask = task;
    }

    @Override
    public void run() {
        int quantity = Integer.parseInt(AppUtils.toLocalDigits(repeatTask.listener.quantityView.getText().toString()));
        if (quantity > 1) {
            quantity -= 1;
        } else {
            quantity = 1;
        }

        repeatTask.listener.quantityView.setText(AppUtils.toLocalDigits(quantity));
        int quantity2 = Integer.parseInt(AppUtils.toLocalDigits(repeatTask.listener.quantityView.getText().toString()));
        StoreItemDialog.showPrice(quantity2, repeatTask.listener.item.page, repeatTask.listener.totalPriceView);
    }
}
