/*
 * Holds one price entry: id, amount, currency, display texts, an optional image file, and type,
 * code and position values. It can pass between components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, or the values are read into the
 * wrong fields. isValid checks only the title, amount and currency.
 */
package pricing;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.Currency;

/**
 * Price model
 */
public class Price implements Parcelable {

    public String id;
    public Double amount;
    public String title;
    public String currencyCode;
    public String subtitle;
    public File imageFile;
    public int type;
    public String code;
    public int position;

    public Price() {

    }

    /**
     * Zero is an allowed amount, while a negative or null one is not. An empty title, or a null
     * currency code, also fails.
     */
    public boolean isValid() {
        if (title == null || title.length() == 0) {
            return false;
        }

        if (amount == null || amount < 0) {
            return false;
        }

        if (currencyCode == null) {
            return false;
        }

        // the code must name a known currency
        try {
            // Throws for a code that is not an ISO 4217 currency, so "EUR" passes and "EURO" makes
            // isValid return false.
            Currency.getInstance(currencyCode);
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public static final Creator<Price> CREATOR = new Creator<Price>() {
        public Price createFromParcel(Parcel in) {
            return new Price(in);
        }

        public Price[] newArray(int size) {
            return new Price[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        // writeValue is used so that a null amount survives the round trip; readValue gives back
        // null or a Double.
        out.writeValue(amount);
        out.writeString(title);
        out.writeString(currencyCode);
        out.writeString(subtitle);
        out.writeSerializable(imageFile);
        out.writeInt(type);
        out.writeString(code);
        out.writeInt(position);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    public Price(Parcel in) {
        id = in.readString();
        amount = (Double) in.readValue(Double.class.getClassLoader());
        title = in.readString();
        currencyCode = in.readString();
        subtitle = in.readString();
        imageFile = (File) in.readSerializable();
        type = in.readInt();
        code = in.readString();
        position = in.readInt();
    }
}
