/*
 * Reads the stored phone number from CloudManager on click, cuts off its first four characters and
 * passes the rest to AppUtils.handlePhoneNumber.
 */
package app.ui;

import android.view.View;

import cloud.CloudManager;
import app.popup.AppUtils;

public final class ActionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        final String phone = CloudManager.getPhoneNumber();
        // drop the country code prefix
        String storagePhone = phone.substring(4);
        AppUtils.handlePhoneNumber(storagePhone);
    }
}
