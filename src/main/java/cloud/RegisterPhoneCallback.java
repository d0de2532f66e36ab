/*
 * Saves a phone number into the signed-in user's "user_info" document, keyed by e-mail, then
 * reports the result and forwards it to an optional wrapped Callback. The document starts as a
 * copy of BasketUtils.params plus registration and order times. On completion the progress dialog
 * is dismissed, a success or error message is shown, and the callback receives onSuccess or
 * onFailure, then onFinish.
 */
package cloud;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;

import java.util.HashMap;

import app.callback.Callback;
import app.ui.DialogHelper;
import app.store.ui.BasketUtils;
import logging.ErrorLogger;
import app.popup.AppUtils;

public final class RegisterPhoneCallback extends Callback {
    public final String phoneNumber;
    public final Callback callback;

    public RegisterPhoneCallback(String phoneNumber, Callback callback) {
        this.phoneNumber = phoneNumber;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HashMap map = new HashMap<>();
        // The params are copied first, so the puts below override any params entry with the same
        // key.
        map.putAll(BasketUtils.params);
        map.put("phone_number", phoneNumber);
        map.put("register_time", System.currentTimeMillis());
        // One server-timestamp sentinel is reused, so both timestamp fields resolve to the same
        // server write time.
        FieldValue timestamp = FieldValue.serverTimestamp();
        map.put("register_timestamp", timestamp);
        map.put("last_order_time", System.currentTimeMillis());
        map.put("last_order_timestamp", timestamp);
        map.put("email", CloudManager.auth.getCurrentUser().getEmail());
        String email = CloudManager.auth.getCurrentUser().getEmail();
        // set replaces the whole document, so profile fields not in this map are dropped.
        CloudManager.firestore.collection("user_info").document(email).set(map).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public final void onComplete(Task<Void> task) {
                DialogHelper.dismissProgress();
                boolean successful = task.isSuccessful();
                if (successful) {
                    app.azkar.ui.AppUtils.showSuccessMessage("\u0628\u06d5 \u0633\u06d5\u0631\u06a9\u06d5\u0648\u062a\u0648\u0648\u06cc \u0698\u0645\u0627\u0631\u06d5 \u0645\u06c6\u0628\u0627\u06cc\u0644 \u062c\u06ce\u06af\u06cc\u0631 \u06a9\u0631\u0627");
                    // Each callback step runs only when a callback was given; a null callback
                    // still gets the message.
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    ErrorLogger.log(task.getException());
                    app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0698\u0645\u0627\u0631\u06d5 \u0645\u06c6\u0628\u0627\u06cc\u0644 \u062c\u06ce\u06af\u06cc\u0631 \u0628\u06a9\u0631\u06ce\u062a");
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
                // onFinish follows onSuccess or onFailure, whichever ran, so cleanup placed there
                // runs once per attempt.
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }
}
