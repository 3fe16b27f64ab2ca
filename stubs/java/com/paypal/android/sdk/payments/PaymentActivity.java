// Stand-in for the PayPal SDK's checkout screen (PaymentActivity). No PayPal can be reached here,
// so a checkout never pays: with a payment to check out it answers RESULT_CANCELED (the user
// cancelled), without one RESULT_EXTRAS_INVALID, and closes. No PaymentConfirmation is returned.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    public static final String EXTRA_PAYMENT = "com.paypal.android.sdk.payments.PaymentActivity.EXTRA_PAYMENT";
    public static final int RESULT_EXTRAS_INVALID = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean hasPayment = getIntent().getParcelableExtra(EXTRA_PAYMENT) != null;
        setResult(hasPayment ? RESULT_CANCELED : RESULT_EXTRAS_INVALID);
        finish();
    }
}
