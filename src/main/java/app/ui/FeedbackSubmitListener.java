/*
 * Submit handler for a feedback dialog. If the trimmed text is longer than four characters, it is
 * packed into a map with device, OS, app and locale details. The map is added as a new document in
 * the Firestore feedback collection, and the dialog is dismissed. Shorter text sets an error on
 * the input layout and keeps the dialog open.
 */
package app.ui;

import android.app.Dialog;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import cloud.CloudManager;
import app.cloud.PrayerData;
import logging.ErrorLogger;
import app.popup.AppUtils;

public final class FeedbackSubmitListener implements View.OnClickListener {

    public final EditText messageInput;
    public final Dialog dialog;
    public final TextInputLayout inputLayout;

    public FeedbackSubmitListener(EditText input, Dialog dialog, TextInputLayout inputLayout) {
        this.messageInput = input;
        this.dialog = dialog;
        this.inputLayout = inputLayout;
    }

    @Override
    public final void onClick(View view) {
        String feedback = messageInput.getText().toString().trim();
        // The threshold counts characters after trimming: "hello" (5) is sent, while "hi!!" (4) is
        // rejected.
        if (feedback.length() > 4) {
            try {
                Map<String, Object> map = new HashMap<>();
                // Newlines are stored as <br> tags, so "a\nb" is saved as "a<br>b".
                map.put("feedback", feedback.replaceAll("\n", "<br>"));
                // "time" holds epoch milliseconds. "time_formatted" is the same instant as a
                // 12-hour string passed through toLocalDigits.
                map.put("time", System.currentTimeMillis());
                map.put("time_formatted", AppUtils.toLocalDigits(new SimpleDateFormat("yyyy/MM/dd - hh:mm:ss a").format(new Date(System.currentTimeMillis()))));
                map.put("phone_brand", Build.BRAND);
                map.put("phone_device", Build.MODEL);
                map.put("phone_max_ram", AppUtils.toLocalDigits(AppUtils.toLocalDigits(AppUtils.getMaxRam(""))));
                map.put("phone_name", Settings.Secure.getString(AppUtils.context.getContentResolver(), "bluetooth_name"));
                map.put("os_sdk", Build.VERSION.SDK_INT);
                map.put("os_version", Build.VERSION.RELEASE);
                map.put("apk_build", AppUtils.getBuildNumber());
                map.put("apk_version", AppUtils.getVersionName());
                // The locale lookups have their own try, so a failure there still sends the
                // document, just without the two language fields.
                try {
                    map.put("lang_display", Locale.getDefault().getDisplayLanguage());
                    map.put("lang_code", Locale.getDefault().getLanguage());
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                // Any exception while building or sending is logged, and the dialog is still
                // dismissed below.
                CloudManager.firestore.collection("feedback").add(map).addOnSuccessListener(new PrayerData());
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            dialog.dismiss();
        } else if (feedback.length() <= 4) {
            inputLayout.setError("\u062a\u0643\u0627\u06cc\u06d5 \u0634\u062a\u06ce\u0643 \u0628\u0646\u0648\u0648\u0633\u06d5 \u06cc\u0627\u0631\u0645\u06d5\u062a\u06cc\u0645\u0627\u0646 \u0628\u062f\u0627\u062a.");
        }
    }
}
