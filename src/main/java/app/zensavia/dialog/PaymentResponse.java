/*
 * Carries a payment result, made of a status code, an error text, a finished flag and a payment
 * status, through a Parcel so it can be passed between Android components as a Parcelable.
 */
package app.zensavia.dialog;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the SMS payment SDK's result that its dialog listeners fill in and its receiver reads. */
public class PaymentResponse implements Parcelable {
    public int status;
    public String error;
    public boolean finished;
    public String paymentStatus;

    public PaymentResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other misreads every later field.
     */
    protected PaymentResponse(Parcel in) {
        status = in.readInt();
        error = in.readString();
        finished = in.readInt() != 0;
        paymentStatus = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(error);
        // The boolean travels as an int, 1 for true and 0 for false, and is read back as any
        // non-zero value.
        dest.writeInt(finished ? 1 : 0);
        dest.writeString(paymentStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentResponse> CREATOR = new Creator<PaymentResponse>() {
        @Override
        public PaymentResponse createFromParcel(Parcel in) {
            return new PaymentResponse(in);
        }

        @Override
        public PaymentResponse[] newArray(int size) {
            return new PaymentResponse[size];
        }
    };
}
