// Stand-in for com.google.firebase.auth.AuthResult (Firebase Auth SDK; not served to this build).
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();

    final class Result implements AuthResult {
        private final FirebaseUser user;

        Result(FirebaseUser user) {
            this.user = user;
        }

        @Override
        public FirebaseUser getUser() {
            return user;
        }
    }
}
