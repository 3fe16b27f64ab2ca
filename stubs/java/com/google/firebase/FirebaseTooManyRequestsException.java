// Stand-in for Firebase's FirebaseTooManyRequestsException (SMS quota exceeded).
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {

    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
