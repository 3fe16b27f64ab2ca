// Stand-in for Firebase Auth's FirebaseAuth: signs in with a phone credential from the stand-in
// PhoneAuthProvider. The credential must carry the code that was sent for its verification id;
// then the verification is used up and the signed-in user is the account of that phone number
// (one uid per number for the life of the process). Results come as real play-services Tasks.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private static final Map<String, String> UIDS = new HashMap<>();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null) {
            throw new NullPointerException("null reference");
        }
        if (!(credential instanceof PhoneAuthCredential)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "Only phone credentials are supported here."));
        }
        PhoneAuthCredential phone = (PhoneAuthCredential) credential;
        String[] sent;
        synchronized (PhoneAuthProvider.PENDING) {
            sent = PhoneAuthProvider.PENDING.get(phone.verificationId);
            if (sent != null && sent[1].equals(phone.getSmsCode())) {
                PhoneAuthProvider.PENDING.remove(phone.verificationId);
            }
        }
        if (sent == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "The sms code has expired. Please re-send the verification code to try again."));
        }
        if (!sent[1].equals(phone.getSmsCode())) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        String uid;
        synchronized (UIDS) {
            uid = UIDS.get(sent[0]);
            if (uid == null) {
                uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
                UIDS.put(sent[0], uid);
            }
        }
        final FirebaseUser user = new FirebaseUser(uid, sent[0]);
        return Tasks.forResult((AuthResult) () -> user);
    }
}
