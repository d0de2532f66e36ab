// Stand-in for com.google.firebase.FirebaseException (Firebase Android SDK; not served to this build).
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }

    public FirebaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
