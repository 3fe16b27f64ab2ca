/*
 * Parcelable creator whose kind selects the output type: kind 0 builds a ParcelableRecord from the
 * parcel, and any other kind reads a serialized SerializableRecord.
 */
package account.session;

import android.os.Parcel;
import android.os.Parcelable;

import model.SerializableRecord;

public final class ParcelCreator implements Parcelable.Creator {

   public final int kind;
   public ParcelCreator(int kind) {
      this.kind = kind;
   }


   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch(this.kind){
         case 0:
            return new ParcelableRecord(parcel);
         default:
            // The cast throws ClassCastException if the serialized object is not a
            // SerializableRecord.
            return (SerializableRecord) parcel.readSerializable();
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch(this.kind){
         case 0:
            return new ParcelableRecord[size];
         default:
            return new SerializableRecord[size];
      }
   }
}
