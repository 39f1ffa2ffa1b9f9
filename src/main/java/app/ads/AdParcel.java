/*
 * Parcels one string: writeToParcel writes just that string and the Parcel constructor reads it
 * back, so any new field must go into both in the same order.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A value carried through a Parcel, rebuilt by ParcelCreator.
 */
public final class AdParcel implements Parcelable {
   public static final Parcelable.Creator CREATOR = new ParcelCreator();
   public final String value;

   public AdParcel(String value) {
      this.value = value;
   }

   public AdParcel(Parcel parcel) {
      this.value = parcel.readString();
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.value);
   }
}
