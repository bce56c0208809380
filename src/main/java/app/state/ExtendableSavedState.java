/*
 * Saved view state that carries a map from string keys to Bundles in addition to what its
 * superclass stores, and restores it through its Parcelable creator. writeToParcel emits the entry
 * count, then all keys as a string array, then all bundles as a typed array. The private parcel
 * constructor reads them back in the same order after its super call and rebuilds the map entry by
 * entry. Both sides must keep this order in step, or restored keys and bundles will not line up.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import v.h_2;

public class ExtendableSavedState extends y0.a_2 {
   /**
    * The two-argument form passes its class loader to the constructor; the one-argument form
    * passes null.
    */
   public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
      @Override
      @Nullable
      public ExtendableSavedState createFromParcel(@NonNull Parcel parcel) {
         return new ExtendableSavedState(parcel, (ClassLoader)null);
      }

      @Override
      @NonNull
      public ExtendableSavedState createFromParcel(@NonNull Parcel parcel, ClassLoader loader) {
         return new ExtendableSavedState(parcel, loader);
      }

      @Override
      @NonNull
      public ExtendableSavedState[] newArray(int size) {
         return new ExtendableSavedState[size];
      }
   };
   @NonNull
   public final h_2<String, Bundle> states;

   private ExtendableSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      int count = parcel.readInt();
      // The arrays are sized from the count read first because readStringArray and readTypedArray
      // fill preallocated arrays of matching length.
      String[] keys = new String[count];
      parcel.readStringArray(keys);
      Bundle[] bundles = new Bundle[count];
      parcel.readTypedArray(bundles, Bundle.CREATOR);
      this.states = new h_2<>(count);

      for(int i = 0; i < count; ++i) {
         h_2<String, Bundle> map = this.states;
         String key = keys[i];
         Bundle bundle = bundles[i];
         map.put(key, bundle);
      }

   }

   @Override
   @NonNull
   public String toString() {
      StringBuilder builder = new StringBuilder("ExtendableSavedState{");
      builder.append(Integer.toHexString(System.identityHashCode(this)));
      builder.append(" states=");
      builder.append(this.states);
      builder.append("}");
      return builder.toString();
   }

   @Override
   public void writeToParcel(@NonNull Parcel parcel, int flags) {
      parcel.writeParcelable(a, flags);
      int count = this.states.c;
      parcel.writeInt(count);
      String[] keys = new String[count];
      Bundle[] bundles = new Bundle[count];

      for(int i = 0; i < count; ++i) {
         keys[i] = (String)this.states.h(i);
         bundles[i] = (Bundle)this.states.l(i);
      }

      parcel.writeStringArray(keys);
      parcel.writeTypedArray(bundles, 0);
   }
}
