package app.store.ui;

import app.popup.AppUtils;

public final class IncrementQuantityUpdater implements Runnable {

    public final IncrementRepeatTask repeatTask;

    public IncrementQuantityUpdater(IncrementRepeatTask task) {
        this.repeatTask = task;
    }

    @Override
    public void run() {
        int quantity = Integer.parseInt(AppUtils.toLocalDigits(repeatTask.listener.quantityView.getText().toString())) + 1;

        repeatTask.listener.quantityView.setText(AppUtils.toLocalDigits(quantity));
        int quantity2 = Integer.parseInt(AppUtils.toLocalDigits(repeatTask.listener.quantityView.getText().toString()));
        StoreItemDialog.showPrice(quantity2, repeatTask.listener.item.page, repeatTask.listener.totalPriceView);
    }
}
