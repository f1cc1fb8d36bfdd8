/*
 * Marker interface for a time state that can be stored in a Parcel.
 */
package app.timepicker;

import android.os.Parcelable;

public interface ParcelableTimeState extends Parcelable {
}
