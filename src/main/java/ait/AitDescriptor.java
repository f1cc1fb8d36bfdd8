/*
 * Holds one parsed application record, a control code and a URL, as an ExoPlayer metadata entry
 * that can be written to a Parcel and rebuilt through AitCreator.
 */
package ait;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

public final class AitDescriptor implements Metadata.Entry {
    public static final Parcelable.Creator<AitDescriptor> CREATOR = new AitCreator();
    public final int controlCode;
    public final String url;

    @Override
    public final Format getWrappedMetadataFormat() {
        // No wrapped format or bytes are offered; the entry carries its data only in its two
        // fields.
        return null;
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    public AitDescriptor(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final String toString() {
        String url = this.url;
        return "Ait(controlCode=" + this.controlCode + ",url=" + url + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order, url then control code, must match the read order in
        // AitCreator.createFromParcel or the fields would be misread on restore.
        dest.writeString(this.url);
        dest.writeInt(this.controlCode);
    }
}
