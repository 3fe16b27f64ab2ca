// Stand-in for Firebase's FirebaseException, the base of the errors that the stand-in auth reports.
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
