// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging SDK;
// not served to this build). getToken() hands out a registration token bound to the installation id;
// it stays the same until deleteToken().
package com.google.firebase.messaging;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;

import java.security.SecureRandom;

public class FirebaseMessaging {
    private final FirebaseApp app;
    private String token;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseMessaging getInstance() {
        final FirebaseApp app = FirebaseApp.getInstance();
        return app.get(FirebaseMessaging.class, () -> new FirebaseMessaging(app));
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            Task<String> fid = FirebaseInstallations.getInstance(app).getId();
            if (!fid.isSuccessful()) return Tasks.forException(fid.getException());
            byte[] bytes = new byte[105];
            new SecureRandom().nextBytes(bytes);
            token = fid.getResult() + ":APA91b" + Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        }
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }
}
