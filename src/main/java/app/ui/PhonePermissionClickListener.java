/*
 * Runs the flow for getting the phone-state permission from a click. It shows a confirm dialog. On
 * confirmation it either requests the permission directly or opens the app's system settings page,
 * depending on a stored counter. It then starts a background thread that waits for the grant and
 * registers AudioPlayer's phone state listener. The counter under "show_phone_state_permission"
 * and the static AudioPlayer.isLoaded flag carry the state between clicks.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.callback.Callback;
import logging.ErrorLogger;
import app.popup.AppUtils;

public final class PhonePermissionClickListener implements View.OnClickListener {

    /**
     * View that is hidden once the permission is granted, if AudioPlayer's audio dialog is showing
     * at that moment.
     */
    public final View audioPlayer;

    public PhonePermissionClickListener(View audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public final void onClick(View v) {
        String message = "\u0626\u06d5\u06af\u06d5\u0631 \u0648\u06cc\u0633\u062a\u062a \u0644\u06ce\u06cc\u06d5 \u0644\u06d5 \u06a9\u0627\u062a\u06cc \u0647\u0627\u062a\u0646\u06cc \u067e\u06d5\u06cc\u0648\u06d5\u0646\u062f\u06cc \u062f\u06d5\u0646\u06af\u06cc \u0642\u0648\u0631\u0626\u0627\u0646 \u062e\u0648\u06ce\u0646\u062f\u0646 \u062e\u06c6\u06a9\u0627\u0631\u0627\u0646\u06d5 \u0695\u0627\u06af\u06cc\u0631\u06ce\u062a \u062a\u06a9\u0627\u06cc\u06d5 \u0695\u06ce\u06af\u06d5 \u0628\u06d5 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u06a9\u06d5 \u0628\u062f\u06d5 \u0644\u06d5 \u0695\u0648\u0648\u06a9\u06d5\u0634\u06cc \u062f\u0648\u0627\u062a\u0631\n\n";
        // The counter defaults to 0. The settings instructions are appended once it reaches
        // 2, i.e. when confirming opens the system settings.
        message += AppUtils.getIntPref(0, "show_phone_state_permission") >= 2 ? "تکایە بچۆ بەشی (Permissions)، دواتر (Phone) بکە بە (Allow).\nلە مۆبایلی زمانی عەرەبی بچۆ (اذونات) دواتر (الهاتف) بکە بە (سماح)" : "";
        DialogHelper.showCustomConfirmDialog("ڕێگەدان بۆ کاتی پەیوەندی", message, new Callback() {
            @Override
            public final void onConfirm() {
                // The counter is read again at confirm time. The first two confirmations (counter
                // 0 and 1) request the permission and raise it to 1 and then 2. The third and
                // later confirmations open the app details settings instead.
                if (AppUtils.getIntPref(0, "show_phone_state_permission") >= 2) {
                    Intent myAppSettings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The package URI built from this app's package name makes the settings screen
                    // open on this app's own details page.
                    myAppSettings.setData(Uri.fromParts("package", AppUtils.context.getPackageName(), null));
                    AppUtils.context.startActivity(myAppSettings);
                } else {
                    String[] permissions = {Manifest.permission.READ_PHONE_STATE};
                    // Request code 20 identifies this request in the Activity's permission result
                    // callback.
                    ActivityCompat.requestPermissions(((Activity) AppUtils.context), permissions, 20);
                    AppUtils.setIntPref(AppUtils.getIntPref(0, "show_phone_state_permission") + 1, "show_phone_state_permission");
                }
                // Waits until the permission is granted, then registers the phone state listener.
                Thread getPermission = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // isLoaded is set before any grant is seen. While it stays true, the
                        // thread started by a later confirmation returns at once, so only one
                        // watcher loops.
                        if (AudioPlayer.isLoaded) return;
                        AudioPlayer.isLoaded = true;
                        // The loop re-checks the permission until it is granted; its only exit is
                        // the break after registration.
                        while (true) {
                            String permission = Manifest.permission.READ_PHONE_STATE;
                            if (ContextCompat.checkSelfPermission(AppUtils.context, permission) != PackageManager.PERMISSION_GRANTED)
                                continue;
                            try {
                                Dialog audioDialog = AudioPlayer.audioDialog;
                                // Failures while hiding the player view are logged and do not stop
                                // the registration that follows.
                                if (audioDialog != null && audioDialog.isShowing()) {
                                    audioPlayer.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                            try {
                                // A one-second pause runs between seeing the grant and registering
                                // the listener; an interrupt during the pause is ignored.
                                Thread.sleep(1000);
                            } catch (Exception ignored) {
                            }
                            for (int r = 0; r < 2; r++) {
                                AudioPlayer.registerPhoneStateListener();
                            }
                            break;
                        }
                    }
                });
                getPermission.start();
            }
        }, "باشە", "کاتێکی تر");
    }
}
