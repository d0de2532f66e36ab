// Stand-in for com.google.firebase.installations.FirebaseInstallations (Firebase Installations SDK,
// Google Maven; not served to this build). The installation id (FID) is made once per app install
// and kept in the app's SharedPreferences, like the real SDK keeps it on disk.
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

public class FirebaseInstallations {
    private static final String PREFS = "com.google.firebase.installations.PersistedInstallation";
    private static final String KEY_FID = "Fid";

    private final FirebaseApp app;

    private FirebaseInstallations(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseInstallations getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseInstallations getInstance(final FirebaseApp app) {
        return app.get(FirebaseInstallations.class, () -> new FirebaseInstallations(app));
    }

    public synchronized Task<String> getId() {
        SharedPreferences prefs = app.getApplicationContext().getSharedPreferences(PREFS + "." + app.getName(), Context.MODE_PRIVATE);
        String fid = prefs.getString(KEY_FID, null);
        if (fid == null) {
            fid = createRandomFid();
            prefs.edit().putString(KEY_FID, fid).apply();
        }
        return Tasks.forResult(fid);
    }

    public synchronized Task<Void> delete() {
        app.getApplicationContext().getSharedPreferences(PREFS + "." + app.getName(), Context.MODE_PRIVATE)
                .edit().remove(KEY_FID).apply();
        return Tasks.forResult(null);
    }

    /** 22 characters of URL-safe base64 whose first 4 bits are 0111, as the FID format asks. */
    private static String createRandomFid() {
        byte[] bytes = new byte[17];
        new SecureRandom().nextBytes(bytes);
        bytes[16] = bytes[0];
        bytes[0] = (byte) ((0b00001111 & bytes[0]) | 0b01110000);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING).substring(0, 22);
    }
}
