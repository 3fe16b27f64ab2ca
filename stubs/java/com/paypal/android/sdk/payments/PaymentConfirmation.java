// Stand-in for the PayPal SDK's PaymentConfirmation, the proof of a completed PayPal payment. The
// stand-in checkout never completes a payment, so none is ever made.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentConfirmation implements Parcelable {

    private PaymentConfirmation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
