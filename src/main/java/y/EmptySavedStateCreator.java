/*
 * Parcel creator that restores only the empty saved state: it reads the nested superState
 * parcelable and returns AbsSavedState.EMPTY_STATE when that is null.
 */
package y;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

final class EmptySavedStateCreator implements Parcelable.ClassLoaderCreator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // A non-null superState is rejected with IllegalStateException rather than being dropped.
    if (parcel.readParcelable(null) == null) {
      return AbsSavedState.EMPTY_STATE;
    } else {
      throw new IllegalStateException("superState must be null");
    }
  }

  @Override
  public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
    if (parcel.readParcelable(classLoader) == null) {
      return AbsSavedState.EMPTY_STATE;
    } else {
      throw new IllegalStateException("superState must be null");
    }
  }

  @Override
  public final Object[] newArray(int size) {
    return new AbsSavedState[size];
  }
}
