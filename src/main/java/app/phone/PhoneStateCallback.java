package app.phone;

import android.os.Build;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import app.ui.AudioPlayer;
import logging.ErrorLogger;

/**
 * The API 31+ form of AppGlobals.phoneStateListener, registered by
 * AudioPlayer.registerPhoneStateListener: a ringing or answered call stops the Quran audio.
 */
@RequiresApi(api = Build.VERSION_CODES.S)
public final class PhoneStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    @Override
    public void onCallStateChanged(int state) {
        if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
            try {
                AudioPlayer.stopPlayback(false);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }
}
