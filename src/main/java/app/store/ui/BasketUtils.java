package app.store.ui;

import android.util.Base64;

import java.security.Key;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import logging.ErrorLogger;
import app.popup.AppGlobals;
import app.popup.AppUtils;

public final class BasketUtils {

    public static final HashMap<String, String> params = new HashMap<>();

    public static void storeEncryptedValue(String value) {
        String data = value.trim();
        String stringValue = "";
        String encodedKey = AppUtils.decodeValues(new int[]{1009, 968, 1022, 1018, 983, 959, 1031, 1025, 1029, 992, 979, 1026, 1011, 976, 992, 1018, 1022, 977, 1008, 1031, 979, 988, 994, 992, 1016, 967, 1026, 1030, 1011, 992, 1025, 1014}, 911);
        try {
            Cipher c = Cipher.getInstance("AES");
            Key k = new SecretKeySpec(AppGlobals.encodedPart3.getBytes(), "AES");
            c.init(Cipher.ENCRYPT_MODE, k);
            stringValue = Base64.encodeToString(c.doFinal(data.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        AppUtils.saveString(stringValue.trim(), encodedKey);
    }

    public static String getBasketAddress() {
        return AppUtils.getString("basket_page_full_address", "");
    }

    public static String getBasketCity() {
        return AppUtils.getString("basket_page_last_city", "");
    }

}
