/*
 * Holds shared Firebase handles and account state for the cloud package, and resolves which
 * account identifies the user. The firestore and auth fields must be set before any method here
 * runs, since each reads them without checks. getPhoneNumber decrypts a locally stored value, and
 * hasPhoneNumber and getBackupAccount build on it. updateUserInfo writes the profile document
 * keyed by the signed-in e-mail, including installationId and messagingToken, which
 * SubmitOrderCallback and TokenListener fill.
 */
package cloud;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import app.popup.AppGlobals;
import app.popup.AppUtils;
import app.store.ui.BasketUtils;
import app.store.ui.StoreState;
import logging.ErrorLogger;

public final class CloudManager {
    public static FirebaseFirestore firestore;
    public static FirebaseAuth auth;
    public static boolean active;
    /**
     * Shown in the title of the backup list dialog.
     */
    public static int backupLimit = 3;
    public static String installationId;
    /**
     * Set by TokenListener and by SubmitOrderCallback, and null whenever the last token request
     * failed.
     */
    public static String messagingToken;

    // With both accounts present the stored option decides between e-mail and phone number
    public static String getBackupAccount() {
        if (hasEmail() && hasPhoneNumber()) {
            // The default of true makes e-mail win when the option was never stored.
            if (AppUtils.getBoolean("is_backup_option_email", true)) {
                return auth.getCurrentUser().getEmail();
            }
            return getPhoneNumber();
        }
        if (hasEmail()) {
            return auth.getCurrentUser().getEmail();
        }
        if (hasPhoneNumber()) {
            return getPhoneNumber();
        }
        // Null when the user has neither a non-empty e-mail nor a valid stored number.
        return null;
    }

    // Returns the stored phone number only when it decrypts to a "+964" number
    public static String getPhoneNumber() {
        // The storage key is produced at run time by AppUtils.decodeValues, and a missing entry
        // reads as the "" default, which skips decryption.
        String stored = AppUtils.getString(AppUtils.decodeValues(new int[]{1009, 968, 1022, 1018, 983, 959, 1031, 1025, 1029, 992, 979, 1026, 1011,
                976, 992, 1018, 1022, 977, 1008, 1031, 979, 988, 994, 992, 1016, 967, 1026, 1030, 1011, 992, 1025, 1014},
                911), "").trim();
        String phoneNumber = null;
        if (stored != null && !stored.isEmpty()) {
            try {
                // A decryption failure is logged and leaves the result null, so callers see the
                // same result as for no number.
                String decrypted = AppUtils.decrypt(stored, AppGlobals.encodedPart3);
                if (decrypted.startsWith("+964")) {
                    phoneNumber = decrypted.trim();
                }
            } catch (Exception e1) {
                ErrorLogger.log(e1);
            }
        }
        return phoneNumber;
    }

    public static boolean hasEmail() {
        FirebaseUser user = auth.getCurrentUser();
        // The user is checked for null first, so a signed-out user gives false instead of
        // throwing.
        return user != null && user.getEmail() != null && !auth.getCurrentUser().getEmail().isEmpty();
    }

    public static boolean hasPhoneNumber() {
        // Each call decrypts again, so getBackupAccount may decrypt up to three times per call.
        String phoneNumber = getPhoneNumber();
        return phoneNumber != null && !phoneNumber.isEmpty();
    }

    public static void updateUserInfo(Map<String, Object> map) {
        // Nothing is written unless StoreState.updateUserProfileOnOrderRequest is set.
        if (!StoreState.updateUserProfileOnOrderRequest) {
            return;
        }
        HashMap userInfo = new HashMap<>();
        userInfo.put("phone_number", getPhoneNumber());
        userInfo.put("last_order_time", System.currentTimeMillis());
        // Both the client clock and a server-side timestamp are stored for the same order.
        userInfo.put("last_order_timestamp", FieldValue.serverTimestamp());
        userInfo.put("city", BasketUtils.getBasketCity());
        userInfo.put("address", BasketUtils.getBasketAddress());
        userInfo.put("email", auth.getCurrentUser().getEmail());
        // The map must contain ip_address and location, because a missing key makes toString throw
        // NullPointerException.
        userInfo.put("ip_address", map.get("ip_address").toString());
        userInfo.put("location", map.get("location").toString());
        userInfo.put("device_id", AppUtils.getDeviceId());
        userInfo.put("_fid", installationId);
        userInfo.put("_msg_token", messagingToken);
        String email = auth.getCurrentUser().getEmail();
        // update changes only the listed fields and fails if the document does not exist yet;
        // failures are only logged.
        firestore.collection("user_info").document(email).update(userInfo).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public final void onComplete(Task<Void> task) {
                if (!task.isSuccessful()) {
                    ErrorLogger.log(task.getException());
                }
            }
        });
    }
}
