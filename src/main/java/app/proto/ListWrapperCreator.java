package app.proto;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.ParcelReader;

import java.util.ArrayList;

public final class ListWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int totalSize = ParcelReader.validateHeader(parcel);
        ArrayList items = null;
        while (parcel.dataPosition() < totalSize) {
            int fieldHeader = parcel.readInt();
            char fieldType = (char) fieldHeader;
            if (fieldType != '\u0002') {
                ParcelReader.skipField(parcel, fieldHeader);
                continue;
            }
            items = ParcelReader.readTypedList(parcel, fieldHeader, Member.CREATOR);
        }
        ParcelReader.ensureAtEnd(parcel, totalSize);
        return new UserGroup(items);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UserGroup[i];
    }
}
