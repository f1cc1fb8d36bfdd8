/*
 * Builds one of four parcel-backed types, chosen by creatorKind: 0 gives Assets, 1 gives Posters,
 * 2 gives SlidePresentationData, and any other value gives SlideSpeakerData. Posters and
 * SlidePresentationData read a holder id and a count, then read that many nested records in turn
 * from the same parcel through the nested type's CREATOR. Fields are read positionally, so the
 * order of reads must match the order in which the writer wrote them. newArray uses the same kind
 * selection.
 */
package app.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.velnevio.mydefaultpname.posters.audio.Assets
import com.velnevio.mydefaultpname.posters.audio.Posters
import com.velnevio.mydefaultpname.presentations.slides.SlidePresentationData
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData

// creatorKind selects which parcelable type this creator builds
class ParcelableFactory(val creatorKind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any? {
        return when (creatorKind) {
            // Reads an int and then two strings; if a null string was written, the !! throws a
            // NullPointerException.
            0 -> Assets(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
            1 -> {
                val presHarvId = parcel.readInt()
                // The count is read before the list is sized, and a negative count makes the
                // ArrayList constructor throw IllegalArgumentException.
                val assetsCount = parcel.readInt()
                val assets = ArrayList<Assets>(assetsCount)
                repeat(assetsCount) {
                    // Each nested Assets consumes its own int, string and string from the same
                    // parcel, so a count of 2 reads two such triples in sequence.
                    assets += Assets.CREATOR.createFromParcel(parcel)
                }
                Posters(presHarvId, assets)
            }
            2 -> {
                val presHarvId = parcel.readInt()
                val speakerCount = parcel.readInt()
                val speakers = ArrayList<SlideSpeakerData>(speakerCount)
                repeat(speakerCount) {
                    // The cast throws ClassCastException if the speaker CREATOR returns any other
                    // type.
                    speakers.add(SlideSpeakerData.CREATOR.createFromParcel(parcel) as SlideSpeakerData)
                }
                SlidePresentationData(presHarvId, speakers)
            }
            else -> SlideSpeakerData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }
    }

    /**
     * Returns a typed array of nulls for the same kind that createFromParcel builds.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (creatorKind) {
            0 -> arrayOfNulls<Assets>(size)
            1 -> arrayOfNulls<Posters>(size)
            2 -> arrayOfNulls<SlidePresentationData>(size)
            else -> arrayOfNulls<SlideSpeakerData>(size)
        }
    }
}
