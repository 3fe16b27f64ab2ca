/*
 * Parcelable holding one string, written as field 1 inside an object header and read back by
 * TextParcelableCreator.
 */
package app.proto;

import android.os.Parcel;
import android.os.Parcelable;

public final class TextParcelable extends app.parcel.ParcelableBase {
    public static final Parcelable.Creator<TextParcelable> CREATOR = new TextParcelableCreator();
    public final String value;

    public TextParcelable(String value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = account.session.ParcelWriter.beginObjectHeader(dest, 20293);
        account.session.ParcelWriter.writeString(dest, 1, value, false);
        // The start offset from beginObjectHeader must be passed back here after all fields are
        // written.
        account.session.ParcelWriter.finishObjectHeader(dest, start);
    }
}
