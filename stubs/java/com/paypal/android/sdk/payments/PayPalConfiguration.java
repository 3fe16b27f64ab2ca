// Stand-in for the PayPal SDK's PayPalConfiguration: environment, client id and remember-user
// setting handed to PayPalService and the checkout screen.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only the environment, the client id and the remember-user setting, while the PayPal SDK's
 * class also takes settings such as the merchant name and whether cards are accepted.
 */
public final class PayPalConfiguration implements Parcelable {

    private String environment;
    private String clientId;
    private boolean rememberUser;

    public PayPalConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }

    public PayPalConfiguration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public PayPalConfiguration rememberUser(boolean rememberUser) {
        this.rememberUser = rememberUser;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(environment);
        dest.writeString(clientId);
        dest.writeInt(rememberUser ? 1 : 0);
    }

    public static final Creator<PayPalConfiguration> CREATOR = new Creator<PayPalConfiguration>() {
        @Override
        public PayPalConfiguration createFromParcel(Parcel in) {
            return new PayPalConfiguration().environment(in.readString()).clientId(in.readString()).rememberUser(in.readInt() != 0);
        }

        @Override
        public PayPalConfiguration[] newArray(int size) {
            return new PayPalConfiguration[size];
        }
    };
}
