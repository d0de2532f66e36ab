/*
 * Handles the phone verification dialog's send button. It checks the unmasked number and locks the
 * dialog's controls while the request runs. It shows a progress dialog and starts the registration
 * on a new thread. The network work goes through UrlFetchTask, LocationSyncTask and
 * RegisterPhoneCallback, which carry the full number and a Callback. That callback stores the
 * number on success and closes this dialog when it finishes.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreBasketActivity;

import java.util.HashMap;

import app.callback.Callback;
import cloud.RegisterPhoneCallback;
import app.popup.AppUtils;
import app.popup.UrlFetchTask;
import app.store.ui.BasketUtils;
import app.store.ui.LocationSyncTask;

public final class PhoneVerifyClickListener implements View.OnClickListener {
    public final MaskedEditText phoneInput;
    public final TextView sendButton;
    public final ImageView confirmIcon;
    public final View loadingView;
    public final Dialog dialog;

    public PhoneVerifyClickListener(MaskedEditText phone, TextView action, ImageView confirm, View loading, Dialog dialog) {
        this.phoneInput = phone;
        this.sendButton = action;
        this.confirmIcon = confirm;
        this.loadingView = loading;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // getRawText gives the digits without the mask characters.
        final String phone = phoneInput.getRawText();
        // Exactly 10 digits are required, and they must start with "7". For example, "7501234567"
        // passes, while "07501234567" has 11 characters and goes to the error branch.
        if (phone.length() == 10) {
            if (!phone.startsWith("7")) {
                app.azkar.ui.AppUtils.showErrorMessage("\u0626\u06d5\u0645 \u0698\u0645\u0627\u0631\u06d5 \u0695\u06ce\u06af\u06d5\u067e\u06ce\u062f\u0631\u0627\u0648 \u0646\u06cc\u06cc\u06d5");
                return;
            }
            final TextView sendButton = this.sendButton;
            // Locks the button, icon and field and swaps the button for the loading view, so the
            // request cannot be sent twice. The dialog is closed later by the callback's onFinish.
            sendButton.setEnabled(false);
            confirmIcon.setEnabled(false);
            phoneInput.setEnabled(false);
            loadingView.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
            // The prefixed number is what RegisterPhoneCallback receives. onSuccess builds the
            // same string again from phone.
            final String fullPhone = "+964" + phone;
            // onFinish reloads the basket screen if it is open, then dismisses this dialog.
            // onSuccess stores the full number through BasketUtils.
            Callback callback = new Callback() {
                @Override
                public void onFinish() {
                    if (StoreBasketActivity.isActive) {
                        StoreBasketActivity.reload();
                    }
                    dialog.dismiss();
                }

                @Override
                public void onSuccess() {
                    BasketUtils.storeEncryptedValue("+964" + phone);
                }
            };
            DialogHelper.showProgressAndMessage("\u062a\u06a9\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5",
                    "\u062c\u06ce\u06af\u06cc\u0631\u06a9\u0631\u062f\u0646\u06cc \u0698\u0645\u0627\u0631\u06d5");
            HashMap<String, String> values = BasketUtils.params;
            // AppUtils.fromCharCodes turns the int array, starting at offset 0, into the address
            // given to UrlFetchTask.
            String phoneLink = AppUtils.fromCharCodes(new int[]{104, 116, 116, 112, 115, 58, 47, 47, 119, 116, 102, 105, 115, 109, 121, 105,
                    112, 46, 99, 111, 109, 47, 106, 115, 111, 110}, 0);

            UrlFetchTask task = new UrlFetchTask(phoneLink, new LocationSyncTask(new RegisterPhoneCallback(fullPhone, callback)));
            // Runs the fetch on its own thread, so onClick returns at once and the UI stays
            // responsive.
            Thread thread = new Thread(task);
            thread.start();
        } else {
            app.azkar.ui.AppUtils.showErrorMessage("\u062a\u06a9\u0627\u06cc\u06d5 \u0698\u0645\u0627\u0631\u06d5\u06cc\u06d5\u06a9\u06d5\u06cc \u062f\u0631\u0648\u0633\u062a \u0628\u0646\u0648\u0648\u0633\u06d5");
        }
    }
}
