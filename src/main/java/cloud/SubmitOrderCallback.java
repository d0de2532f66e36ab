/*
 * Submits the basket as a new order document in the "store" collection. run builds the order from
 * BasketUtils.params, the phone number, times, address and one map per basket item. It then blocks
 * until the installation id and messaging token requests finish so both go into the order. On a
 * successful write it clears the basket, updates the user profile, finishes the current Activity
 * and shows a confirmation over StoreActivity. On failure it shows an error dialog with device and
 * account details and a button that opens social links.
 */
package cloud;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreBasketActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.noor.tafseer.mod.R;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.callback.Callback;
import app.ui.DialogHelper;
import app.popup.AppUtils;
import app.model2.LastRead;
import app.store.ui.BasketUtils;
import app.store.ui.ShortcutTask;
import app.store.ui.StoreState;
import app.ui.NavigationHelper;
import logging.ErrorLogger;

public final class SubmitOrderCallback extends Callback {
    @Override
    public final void run() {
        HashMap map = new HashMap<>();
        // The params are copied first, so the order fields put below override same-named params
        // entries.
        map.putAll(BasketUtils.params);
        map.put("phone_number", CloudManager.getPhoneNumber());
        map.put("time", System.currentTimeMillis());
        map.put("timestamp", FieldValue.serverTimestamp());
        map.put("is_visible", Boolean.TRUE);
        // Each new order starts with state 0 and is_visible true.
        map.put("state", 0);
        map.put("_city", BasketUtils.getBasketCity());
        map.put("_address", BasketUtils.getBasketAddress());
        map.put("email", CloudManager.auth.getCurrentUser().getEmail());
        ArrayList list = new ArrayList<>();
        ArrayList items = app.azkar.ui.AppUtils.loadBasket();
        for (int i = 0; i < items.size(); i++) {
            // Each basket entry is a LastRead whose fields carry the product. heading becomes the
            // title, text the id, page the price at order and ayah the quantity.
            LastRead item = (LastRead) items.get(i);
            AbstractMap product = new LinkedHashMap<>();
            product.put("_title", item.heading);
            product.put("_xid", item.text);
            product.put("custom_hash", item.toDisplayText());
            product.put("price_at_order", item.page);
            product.put("quantity", item.ayah);
            ArrayList<String> options = item.tags;
            // Options and note are added only when non-empty, so an order without them has no such
            // key rather than an empty value.
            if (options != null && options.size() > 0) {
                product.put("options", options);
            }
            String note = item.note;
            if (note != null && !note.isEmpty()) {
                product.put("note", item.note);
            }
            list.add(product);
        }
        map.put("products", list);
        // Clearing both fields first means updateUserInfo later sees only values from this
        // submission's listeners, or null.
        CloudManager.installationId = null;
        CloudManager.messagingToken = null;
        // The listener below copies the id into CloudManager.installationId, which updateUserInfo
        // reads after the order is written.
        Task<String> idTask = FirebaseInstallations.getInstance().getId();
        idTask.addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public final void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    CloudManager.installationId = task.getResult();
                    String result = task.getResult();
                } else {
                    CloudManager.installationId = null;
                }
            }
        });
        Task<String> tokenTask = FirebaseMessaging.getInstance().getToken();
        tokenTask.addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public final void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    CloudManager.messagingToken = task.getResult();
                    String result = task.getResult();
                } else {
                    CloudManager.messagingToken = null;
                }
            }
        });
        // Waits until both requests above have finished. A failed request gives null, as in the
        // listeners, instead of waiting forever.
        String installationId;
        try {
            // Tasks.await rethrows a failed task as an exception and throws when called on the
            // main thread. Either is swallowed here and left to the isSuccessful checks below, so
            // run is expected on a background thread.
            Tasks.await(idTask);
        } catch (Exception ignored) {
        }
        try {
            Tasks.await(tokenTask);
        } catch (Exception ignored) {
        }
        // The values are read from the tasks themselves, because await returns once a task
        // completes and does not wait for the listeners above to run.
        installationId = idTask.isSuccessful() ? idTask.getResult() : null;
        map.put("_fid", installationId);
        map.put("_msg_token", tokenTask.isSuccessful() ? tokenTask.getResult() : null);
        // add stores the order under a generated document id.
        CloudManager.firestore.collection("store").add(map).addOnCompleteListener(new OnCompleteListener<DocumentReference>() {
            @Override
            public final void onComplete(Task<DocumentReference> task) {
                DialogHelper.dismissProgress();
                if (task.isSuccessful()) {
                    try {
                        app.azkar.ui.AppUtils.deleteBasketItem(null);
                        StoreBasketActivity.refreshBasket();
                        // updateUserInfo reads ip_address and location from this map, which can
                        // only come from BasketUtils.params. A missing key throws into the catch
                        // below and skips finishing the screen and the confirmation.
                        CloudManager.updateUserInfo(map);
                        ((Activity) AppUtils.context).finish();
                        // The submitting Activity is finished first, then AppUtils.context is
                        // pointed at StoreActivity.instance so the confirmation dialog attaches to
                        // that screen.
                        AppUtils.context = StoreActivity.instance;
                        DialogHelper.showCustomConfirmDialog("\u062f\u0627\u0648\u0627\u06a9\u0627\u0631\u06cc \u0646\u06ce\u0631\u062f\u0631\u0627",
                                "\u0628\u06d5 \u0633\u06d5\u0631\u06a9\u06d5\u0648\u062a\u0648\u0648\u06cc \u062f\u0627\u0648\u0627\u06a9\u0627\u0631\u06cc\u06cc\u06d5\u06a9\u06d5\u062a \u0646\u06ce\u0631\u062f\u0631\u0627.\n\u0647\u06d5\u0648\u06b5\u0626\u06d5\u062f\u06d5\u06cc\u0646 \u062e\u06c6\u0645\u0627\u0646 \u067e\u06d5\u06cc\u0648\u06d5\u0646\u062f\u06cc\u062a \u067e\u06ce\u0648\u06d5 \u0628\u06a9\u06d5\u06cc\u0646.\n\n\u0626\u06d5\u06af\u06d5\u0631 \u06cc\u0627\u0631\u0645\u06d5\u062a\u06cc\u06cc\u06d5\u06a9 / \u0695\u0648\u0648\u0646\u06a9\u0631\u062f\u0646\u06d5\u0648\u06d5\u06cc\u06d5\u06a9 / \u06a9\u06ce\u0634\u06d5\u06cc\u06d5\u06a9\u062a \u0647\u06d5\u06cc\u06d5 \u062a\u06a9\u0627\u06cc\u06d5 \u0644\u06d5 \u067e\u06d5\u0695\u06d5\u06cc \u062a\u0627\u06cc\u0628\u06d5\u062a\u0645\u0627\u0646 \u0628\u06d5 \u067e\u06cc\u062f\u0627\u0648\u06cc\u0633\u062a\u06cc\u06cc\u06d5\u06a9\u0627\u0646 \u067e\u06d5\u06cc\u0648\u06d5\u0646\u062f\u06cc\u0645\u0627\u0646 \u067e\u06ce\u0648\u06d5 \u0628\u06a9\u06d5",
                                new ShortcutTask(),
                                "\u062a\u06c6\u0695\u06cc \u06a9\u06c6\u0645\u06d5\u06b5\u0627\u06cc\u06d5\u062a\u06cc",
                                "\u062f\u0627\u062e\u0633\u062a\u0646");
                    } catch (Exception e) {
                        // Any exception in the steps above is logged, and the remaining steps are
                        // skipped.
                        ErrorLogger.log(e);
                    }
                } else {
                    // A permission-denied failure gets its own text plus the cooldown message when
                    // one is set. Any other failure gets a generic text.
                    String message = task.getException().getMessage().contains("PERMISSION_DENIED")
                            ? new StringBuilder("\u0644\u06d5\u062a\u0648\u0627\u0646\u0627\u062a \u0646\u06cc\u06cc\u06d5 \u062f\u0627\u0648\u0627\u06a9\u0627\u0631\u06cc \u0628\u0646\u06ce\u0631\u06cc\u062a \u0644\u06d5 \u0626\u06ce\u0633\u062a\u0627.\n")
                            .append(!StoreState.cooldownMessage.isEmpty() ? AppUtils.localizeDigits(StoreState.cooldownMessage) : "").toString()
                            : "\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u0648\u0627\u06a9\u0627\u0631\u06cc \u0628\u0646\u06ce\u0631\u062f\u0631\u06ce\u062a.";
                    task.getException().getMessage();
                    // The contact footer adds the first six characters of the device id, then the
                    // e-mail and the phone number. A missing number prints as "null", and a device
                    // id shorter than six characters makes substring throw.
                    String fullMessage = message
                            + "\n\n\n\u0626\u06d5\u06af\u06d5\u0631 \u06a9\u06ce\u0634\u06d5\u06a9\u06d5 \u0628\u06d5\u0631\u062f\u06d5\u0648\u0627\u0645 \u0628\u0648\u0648 \u062a\u06a9\u0627\u06cc\u06d5 \u0648\u06ce\u0646\u06d5\u06cc\u06d5\u06a9\u06cc \u0626\u06d5\u0645 \u0628\u06d5\u0634\u06d5 \u0628\u06af\u0631\u06d5 \u0648 \u067e\u06d5\u06cc\u0648\u06d5\u0646\u062f\u06cc\u0645\u0627\u0646 \u067e\u06ce\u0648\u06d5 \u0628\u06a9\u06d5 \u0644\u06d5 \u067e\u06d5\u0695\u06d5\u06a9\u0627\u0646\u06cc \u062a\u0627\u06cc\u0628\u06d5\u062a \u067e\u06ce\u0645\u0627\u0646.\n\n"
                            + AppUtils.formatCode(AppUtils.getDeviceId().substring(0, 6)).trim() + "\n"
                            + CloudManager.auth.getCurrentUser().getEmail() + "\n" + CloudManager.getPhoneNumber();
                    // Only onConfirm does anything here: it opens the social links dialog.
                    Callback contactCallback = new Callback() {
                        @Override
                        public final void onCancel() {}

                        @Override
                        public final void onConfirm() {
                            NavigationHelper.showSocialStore();
                        }
                    };
                    // On this path AppUtils.context was not replaced, so the dialog opens on the
                    // screen that submitted the order.
                    Context context = AppUtils.context;
                    DialogHelper.showConfirmDialog(context, "\u06a9\u06ce\u0634\u06d5\u06cc\u06d5\u06a9 \u0695\u0648\u0648\u06cc\u062f\u0627", fullMessage,
                            ContextCompat.getDrawable(context, R.drawable.ic_question), contactCallback,
                            "\u062a\u06c6\u0695\u06cc \u06a9\u06c6\u0645\u06d5\u06b5\u0627\u06cc\u06d5\u062a\u06cc",
                            "\u062f\u0627\u062e\u0633\u062a\u0646", ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen));
                }
            }
        });
    }
}
