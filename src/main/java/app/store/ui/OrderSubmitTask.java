/*
 * Confirm callback that counts the order in the stored "count_ordered_items" value, shows a
 * progress message and sends the order on a background thread. The request target is a string that
 * AppUtils.charsToString builds from a character-code table. The response goes to
 * SubmitOrderCallback through a LocationSyncTask wrapper.
 */
package app.store.ui;

import app.callback.Callback;
import app.popup.AppUtils;
import app.popup.UrlFetchTask;
import cloud.SubmitOrderCallback;
import app.ui.DialogHelper;

public final class OrderSubmitTask extends Callback {
    @Override
    public void onConfirm() {
        // increment item count
        int orderCount = AppUtils.readInt(0, "count_ordered_items");
        // A missing counter reads as 0, so the first order stores 1.
        AppUtils.writeInt(orderCount + 1, "count_ordered_items");
        // show progress
        DialogHelper.showProgressAndMessage("\u062a\u06a9\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5",
                "\u0646\u0627\u0631\u062f\u0646\u06cc \u062f\u0627\u0648\u0627\u06a9\u0627\u0631\u06cc \u0644\u06d5 \u0626\u0627\u0631\u0627\u062f\u0627\u06cc\u06d5 ...");
        // send the order
        String text = AppUtils.charsToString(new int[]{104, 116, 116, 112, 115, 58, 47, 47, 119, 116, 102, 105, 115, 109, 121, 105, 112,
                46, 99, 111, 109, 47, 106, 115, 111, 110}, 0);
        LocationSyncTask callback = new LocationSyncTask(new SubmitOrderCallback());
        new Thread(new UrlFetchTask(text, callback)).start();
    }
}
