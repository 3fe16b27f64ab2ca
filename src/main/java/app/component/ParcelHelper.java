package app.component;

import android.os.IInterface;
import android.os.Parcel;

/** Stand-in for the play-services parcel helper that writes a binder interface into a Parcel. */
public final class ParcelHelper {
    public static void writeInterface(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
