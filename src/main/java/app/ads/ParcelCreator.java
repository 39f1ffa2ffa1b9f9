/*
 * Parcelable creator that rebuilds AdParcel objects from a Parcel and allocates AdParcel arrays of
 * the requested size.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new AdParcel(parcel);
   }

   @Override
   public final Object[] newArray(int size) {
      return new AdParcel[size];
   }
}
