package cloud;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreBasketActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.noor.tafseer.mod.R;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import callbacks.Callback;
import app.ui.DialogHelper;
import dialogs.SocialLinksDialog;
import helpers.Tools;
import logging.ErrorReporter;
import model.BasketItem;
import store.OrderSentCallback;
import store.StoreData;
import store.UserProfile;
import utils.AppUtils;

/**
 * Builds one order document from the profile and the basket and adds it to the "store" collection.
 * On success it clears the basket and finishes the current activity.
 */
public final class SubmitOrderCallback extends Callback {
    @Override
    public final void onSuccess() {
        HashMap map = new HashMap<>();
        // Profile fields go in first, so the keys put after this replace any profile entries with
        // the same name.
        map.putAll(UserProfile.data);
        map.put("phone_number", CloudManager.getPhoneNumber());
        map.put("time", System.currentTimeMillis());
        // "time" is the device clock in milliseconds. "timestamp" is a sentinel that Firestore
        // replaces with the server time when it writes the document.
        map.put("timestamp", FieldValue.serverTimestamp());
        map.put("is_visible", Boolean.TRUE);
        // New orders always start at state 0.
        map.put("state", 0);
        map.put("_city", UserProfile.getCity());
        map.put("_address", UserProfile.getAddress());
        map.put("email", CloudManager.auth.getCurrentUser().getEmail());
        ArrayList list = new ArrayList<>();
        ArrayList items = AppUtils.getBasketItems();
        for (int i = 0; i < items.size(); i++) {
            BasketItem item = (BasketItem) items.get(i);
            // LinkedHashMap keeps each product's fields in the order they are put.
            AbstractMap product = new LinkedHashMap<>();
            product.put("_title", item.title);
            product.put("_xid", item.id);
            product.put("custom_hash", item.getCustomHash());
            product.put("price_at_order", item.price);
            product.put("quantity", item.quantity);
            ArrayList<String> options = item.options;
            // Options and note are added only when non-empty, so a product without these keys has
            // none.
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
        // Both fields are cleared before the requests. This way the wait below only ends on values
        // from this order, not ones left over from an earlier call.
        CloudManager.installationId = null;
        CloudManager.messagingToken = null;
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(new OnCompleteListener<String>() {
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
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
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
        // Waits until both listeners above have stored their values
        String installationId;
        // Reads installationId once per pass, so the value put into the map is the same one that
        // was checked as non-null.
        do {
            installationId = CloudManager.installationId;
        } while (installationId == null || CloudManager.messagingToken == null);
        map.put("_fid", installationId);
        map.put("_msg_token", CloudManager.messagingToken);
        // add() creates a new document with a generated id, so each submission is a separate
        // order.
        CloudManager.firestore.collection("store").add(map).addOnCompleteListener(new OnCompleteListener<DocumentReference>() {
            @Override
            public final void onComplete(Task<DocumentReference> task) {
                // Dismissed before branching, so the loading dialog closes on success and on
                // failure alike.
                DialogHelper.dismissLoading();
                if (task.isSuccessful()) {
                    try {
                        // The basket is cleared only after the write succeeded. On failure it
                        // stays for another attempt.
                        AppUtils.saveBasket(null);
                        StoreBasketActivity.refreshBasket();
                        // updateUserInfo reads "ip_address" and "location" from this map. Only
                        // UserProfile.data can supply them.
                        CloudManager.updateUserInfo(map);
                        ((Activity) Tools.context).finish();
                        // The context switch comes after finish(), so the confirmation dialog
                        // opens on the store screen instead of the finished one.
                        Tools.context = StoreActivity.instance;
                        DialogHelper.showConfirmDialog("\u062f\u0627\u0648\u0627\u06a9\u0627\u0631\u06cc \u0646\u06ce\u0631\u062f\u0631\u0627",
                                "\u0628\u06d5 \u0633\u06d5\u0631\u06a9\u06d5\u0648\u062a\u0648\u0648\u06cc \u062f\u0627\u0648\u0627\u06a9\u0627\u0631\u06cc\u06cc\u06d5\u06a9\u06d5\u062a \u0646\u06ce\u0631\u062f\u0631\u0627.\n\u0647\u06d5\u0648\u06b5\u0626\u06d5\u062f\u06d5\u06cc\u0646 \u062e\u06c6\u0645\u0627\u0646 \u067e\u06d5\u06cc\u0648\u06d5\u0646\u062f\u06cc\u062a \u067e\u06ce\u0648\u06d5 \u0628\u06a9\u06d5\u06cc\u0646.\n\n\u0626\u06d5\u06af\u06d5\u0631 \u06cc\u0627\u0631\u0645\u06d5\u062a\u06cc\u06cc\u06d5\u06a9 / \u0695\u0648\u0648\u0646\u06a9\u0631\u062f\u0646\u06d5\u0648\u06d5\u06cc\u06d5\u06a9 / \u06a9\u06ce\u0634\u06d5\u06cc\u06d5\u06a9\u062a \u0647\u06d5\u06cc\u06d5 \u062a\u06a9\u0627\u06cc\u06d5 \u0644\u06d5 \u067e\u06d5\u0695\u06d5\u06cc \u062a\u0627\u06cc\u0628\u06d5\u062a\u0645\u0627\u0646 \u0628\u06d5 \u067e\u06cc\u062f\u0627\u0648\u06cc\u0633\u062a\u06cc\u06cc\u06d5\u06a9\u0627\u0646 \u067e\u06d5\u06cc\u0648\u06d5\u0646\u062f\u06cc\u0645\u0627\u0646 \u067e\u06ce\u0648\u06d5 \u0628\u06a9\u06d5",
                                new OrderSentCallback(),
                                "\u062a\u06c6\u0695\u06cc \u06a9\u06c6\u0645\u06d5\u06b5\u0627\u06cc\u06d5\u062a\u06cc",
                                "\u062f\u0627\u062e\u0633\u062a\u0646");
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                } else {
                    // A permission error gets its own message. The support contact is appended
                    // only when it is not empty.
                    String message = task.getException().getMessage().contains("PERMISSION_DENIED")
                            ? new StringBuilder("\u0644\u06d5\u062a\u0648\u0627\u0646\u0627\u062a \u0646\u06cc\u06cc\u06d5 \u062f\u0627\u0648\u0627\u06a9\u0627\u0631\u06cc \u0628\u0646\u06ce\u0631\u06cc\u062a \u0644\u06d5 \u0626\u06ce\u0633\u062a\u0627.\n")
                            .append(!StoreData.supportContact.isEmpty() ? Tools.localizeDigits(StoreData.supportContact) : "").toString()
                            : "\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u0648\u0627\u06a9\u0627\u0631\u06cc \u0628\u0646\u06ce\u0631\u062f\u0631\u06ce\u062a.";
                    task.getException().getMessage();
                    // Ends with the first six characters of the device id, the e-mail and the
                    // phone number, so the user can quote them to support.
                    String fullMessage = message
                            + "\n\n\n\u0626\u06d5\u06af\u06d5\u0631 \u06a9\u06ce\u0634\u06d5\u06a9\u06d5 \u0628\u06d5\u0631\u062f\u06d5\u0648\u0627\u0645 \u0628\u0648\u0648 \u062a\u06a9\u0627\u06cc\u06d5 \u0648\u06ce\u0646\u06d5\u06cc\u06d5\u06a9\u06cc \u0626\u06d5\u0645 \u0628\u06d5\u0634\u06d5 \u0628\u06af\u0631\u06d5 \u0648 \u067e\u06d5\u06cc\u0648\u06d5\u0646\u062f\u06cc\u0645\u0627\u0646 \u067e\u06ce\u0648\u06d5 \u0628\u06a9\u06d5 \u0644\u06d5 \u067e\u06d5\u0695\u06d5\u06a9\u0627\u0646\u06cc \u062a\u0627\u06cc\u0628\u06d5\u062a \u067e\u06ce\u0645\u0627\u0646.\n\n"
                            + Tools.formatCode(Tools.getDeviceId().substring(0, 6)).trim() + "\n"
                            + CloudManager.auth.getCurrentUser().getEmail() + "\n" + CloudManager.getPhoneNumber();
                    // Only onSuccess does anything here: it opens the social links dialog.
                    Callback contactCallback = new Callback() {
                        @Override
                        public final void onFailure() {}

                        @Override
                        public final void onSuccess() {
                            SocialLinksDialog.show();
                        }
                    };
                    // Read once so the dialog and its icon use the same context.
                    Context context = Tools.context;
                    DialogHelper.showIconDialog(context, "\u06a9\u06ce\u0634\u06d5\u06cc\u06d5\u06a9 \u0695\u0648\u0648\u06cc\u062f\u0627", fullMessage,
                            ContextCompat.getDrawable(context, R.drawable.ic_question), contactCallback,
                            "\u062a\u06c6\u0695\u06cc \u06a9\u06c6\u0645\u06d5\u06b5\u0627\u06cc\u06d5\u062a\u06cc",
                            "\u062f\u0627\u062e\u0633\u062a\u0646", ContextCompat.getColor(Tools.context, R.color.colorRedChosen));
                }
            }
        });
    }
}
