/*
 * Handles a read of the user's profile document. When the document has a phone_number field, that
 * value is passed to BasketUtils.storeEncryptedValue. The wrapped callback then gets onSuccess if
 * present, and the basket screen's user info is refreshed when that screen is open.
 */
package cloud;

import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreBasketActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import app.callback.Callback;
import app.store.ui.BasketUtils;

public final class UserInfoListener implements OnCompleteListener<DocumentSnapshot> {
    public final Callback callback;

    public UserInfoListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task<DocumentSnapshot> task) {
        // A failed read or a missing field skips only the store step, and onSuccess still follows,
        // so the callback cannot tell a failure from an absent number.
        if (task.isSuccessful() && task.getResult().contains("phone_number")) {
            BasketUtils.storeEncryptedValue(task.getResult().get("phone_number").toString());
        }
        Callback next = callback;
        if (next != null) {
            next.onSuccess();
        }
        if (StoreBasketActivity.isOpen) {
            StoreBasketActivity.refreshUserInfo();
        }
    }
}
