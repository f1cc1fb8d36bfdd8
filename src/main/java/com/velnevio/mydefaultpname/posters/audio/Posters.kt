/*
 * Describes a poster's audio data as one ORMLite row keyed by presHarvId, with its assets list
 * stored as a serialized column; Gson and Parcelable can also carry it. Parceling writes the id,
 * then the asset count, then each Assets in turn, and the Parcel constructor reads them back in
 * that same order.
 */
package com.velnevio.mydefaultpname.posters.audio

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "audiodata")
data class Posters (

	@DatabaseField(id = true, columnName ="presHarvId")
	@SerializedName("presHarvId")
	val presHarvId:Int = 0,

	@DatabaseField(dataType = DataType.SERIALIZABLE, columnName ="assets")
	@ForeignCollectionField
	@SerializedName("assets")
	val assets:ArrayList<Assets> = ArrayList<Assets>()

  ) : Parcelable, Serializable {

	/** ORMLite builds rows through a no-argument constructor. */
	constructor() : this(0)

	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		ArrayList<Assets>()
	) {
		// assets are written as a count followed by each entry
		val count = parcel.readInt()
		for (i in 0 until count) {
			assets.add(Assets.CREATOR.createFromParcel(parcel))
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(presHarvId)
		// The count must come before the entries because the reading constructor uses it to know
		// how many Assets to rebuild; an empty list writes just 0.
		parcel.writeInt(assets.size)
		assets.forEach {
			it.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Posters> {
		override fun createFromParcel(parcel: Parcel): Posters {
			return Posters(parcel)
		}

		override fun newArray(size: Int): Array<Posters?> {
			return arrayOfNulls(size)
		}
	}
}
