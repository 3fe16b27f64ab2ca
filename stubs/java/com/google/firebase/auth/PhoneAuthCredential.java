// Stand-in for Firebase Auth's PhoneAuthCredential: a verification id with the SMS code typed or
// auto-retrieved for it. It verifies only against the code that PhoneAuthProvider sent for that id.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {

    final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
