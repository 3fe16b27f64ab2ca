// Stand-in for Firebase Auth's PhoneAuthProvider. No SMS gateway can be had here, so
// verifyPhoneNumber "sends" the SMS itself: it makes a random 6-digit code for the number, logs it
// under the tag "FirebaseAuth", calls the app's onCodeSent with a new verification id, and then, as
// Android's SMS auto-retrieval does, hands the code over through onVerificationCompleted after
// AUTO_RETRIEVAL_DELAY_MS (unless that verification was already used or replaced by a resend).
// A credential signs in only when its code is the one sent for its verification id.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {

    /** How long after onCodeSent the code is auto-retrieved. */
    private static final long AUTO_RETRIEVAL_DELAY_MS = 3000L;

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Pending verifications: verification id -> the phone number and the code sent to it. */
    static final Map<String, String[]> PENDING = new HashMap<>();

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(com.google.firebase.FirebaseException e);
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        final OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        final String phone = options.phoneNumber;
        final String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        final String verificationId = UUID.randomUUID().toString();
        synchronized (PENDING) {
            // A new send (or a resend) replaces any earlier verification for the same number.
            PENDING.values().removeIf(v -> v[0].equals(phone));
            PENDING.put(verificationId, new String[]{phone, code});
        }
        Log.i("FirebaseAuth", "SMS to " + phone + ": your verification code is " + code);
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
        main.postDelayed(() -> {
            boolean pending;
            synchronized (PENDING) {
                pending = PENDING.containsKey(verificationId);
            }
            if (pending && (options.activity == null || !options.activity.isFinishing())) {
                callbacks.onVerificationCompleted(new PhoneAuthCredential(verificationId, code));
            }
        }, AUTO_RETRIEVAL_DELAY_MS);
    }
}
