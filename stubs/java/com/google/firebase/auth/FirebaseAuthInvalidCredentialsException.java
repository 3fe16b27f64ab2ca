// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException: a wrong SMS code or an
// unknown/expired verification.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {

    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
