// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth SDK; not served to this build):
// an email/password account of the in-process FirebaseAuth stand-in.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return null;
    }

    public String getPhoneNumber() {
        return null;
    }

    public String getProviderId() {
        return "firebase";
    }

    public boolean isAnonymous() {
        return false;
    }

    public boolean isEmailVerified() {
        return false;
    }
}
