/*
 * Rebuilds AitDescriptor objects from a Parcel, reading the url string before the control code
 * int, the same order AitDescriptor.writeToParcel writes them.
 */
package ait;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

final class AitCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String url = parcel.readString();
        Objects.requireNonNull(url);
        int controlCode = parcel.readInt();
        return new AitDescriptor(controlCode, url);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AitDescriptor[size];
    }
}
