// Stand-in for com.google.firebase.auth.FirebaseAuthUserCollisionException (Firebase Auth SDK; not served to this build).
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
