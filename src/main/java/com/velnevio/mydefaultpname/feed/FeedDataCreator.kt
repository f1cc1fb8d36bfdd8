package com.velnevio.mydefaultpname.feed

import android.os.Parcel
import android.os.Parcelable
import com.velnevio.mydefaultpname.appusers.AppUser

/**
 * Values are read in a fixed order that must match the order FeedData writes them, field for
 * field. Any reorder shifts every later value.
 */
class FeedDataCreator: Parcelable.Creator<FeedData> {
	override fun createFromParcel(parcel: Parcel): FeedData {
		return FeedData(
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readLong(),
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readString()!!,
		    parcel.readInt() != 0,
		    parcel.readInt(),
		    parcel.readInt().let { size ->
		        LinkedHashMap<String, AppUser>(size).apply {
		            // The map is written as a count followed by that many key/value pairs.
		            // LinkedHashMap keeps their written order.
		            repeat(size) { put(parcel.readString()!!, parcel.readSerializable() as AppUser) }
		        }
		    },
		    parcel.createStringArrayList()!!,
		    parcel.createStringArray()!!,
		    parcel.readInt().let { size ->
		        ArrayList<AppUser>(size).apply {
		            // Same count-then-items layout as the map above, and a count of zero gives an
		            // empty list.
		            repeat(size) { add(parcel.readSerializable() as AppUser) }
		        }
		    }
		)
	}

	/**
	 * Slots stay null until the framework fills them.
	 */
	override fun newArray(size: Int): Array<FeedData?> {
		return arrayOfNulls(size)
	}
}
