package ait;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.i0_2;

import c8.b_2;

public final class AitDescriptor implements b_2 {
    public static final Parcelable.Creator<AitDescriptor> CREATOR = new AitCreator();
    public final int controlCode;
    public final String url;

    @Override
    public final i0_2 x() {
        return null;
    }

    @Override
    public final byte[] j0() {
        return null;
    }

    public AitDescriptor(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final String toString() {
        String url = this.url;
        // Example: controlCode 1 with url x gives Ait(controlCode=1,url=x).
        return "Ait(controlCode=" + this.controlCode + ",url=" + url + ")";
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order url then controlCode is what AitCreator reads back.
        dest.writeString(this.url);
        dest.writeInt(this.controlCode);
    }
}
