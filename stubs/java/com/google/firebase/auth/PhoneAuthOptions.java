// Stand-in for Firebase Auth's PhoneAuthOptions: the number, timeout, activity, callbacks and resend
// token of one PhoneAuthProvider.verifyPhoneNumber call.
package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

public class PhoneAuthOptions {

    final FirebaseAuth auth;
    final String phoneNumber;
    /**
     * Never read by this stub's PhoneAuthProvider, which auto-retrieves after its own fixed delay;
     * in Firebase this timeout bounds how long it waits for auto-retrieval.
     */
    final long timeoutSeconds;
    final Activity activity;
    final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    /**
     * Also never read: the stub's verifyPhoneNumber treats every call alike, replacing any earlier
     * verification for the same number.
     */
    final PhoneAuthProvider.ForceResendingToken forceResendingToken;

    private PhoneAuthOptions(Builder b, long timeoutSeconds) {
        this.auth = b.auth;
        this.phoneNumber = b.phoneNumber;
        this.timeoutSeconds = timeoutSeconds;
        this.activity = b.activity;
        this.callbacks = b.callbacks;
        this.forceResendingToken = b.forceResendingToken;
    }

    public static Builder newBuilder(FirebaseAuth auth) {
        return new Builder(auth);
    }

    public static final class Builder {
        private final FirebaseAuth auth;
        private String phoneNumber;
        private Long timeout;
        private TimeUnit unit;
        private Activity activity;
        private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
        private PhoneAuthProvider.ForceResendingToken forceResendingToken;

        Builder(FirebaseAuth auth) {
            if (auth == null) {
                throw new NullPointerException("null reference");
            }
            this.auth = auth;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setTimeout(Long timeout, TimeUnit unit) {
            this.timeout = timeout;
            this.unit = unit;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder setForceResendingToken(PhoneAuthProvider.ForceResendingToken token) {
            this.forceResendingToken = token;
            return this;
        }

        public PhoneAuthOptions build() {
            if (timeout == null || unit == null) {
                throw new NullPointerException("You must specify an auto-retrieval timeout; please call #setTimeout()");
            }
            if (callbacks == null) {
                throw new NullPointerException("You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
            }
            long seconds = TimeUnit.SECONDS.convert(timeout, unit);
            if (seconds < 0L || seconds > 120L) {
                throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
            }
            if (phoneNumber == null || phoneNumber.isEmpty()) {
                throw new IllegalArgumentException("The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
            }
            return new PhoneAuthOptions(this, seconds);
        }
    }
}
