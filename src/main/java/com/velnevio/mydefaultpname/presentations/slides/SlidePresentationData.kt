/*
 * Holds one slide presentation, keyed by its harvester ID, with its list of speakers. Gson maps it
 * from JSON, ORMLite stores it in the slidedata table, and writeToParcel writes the ID, then the
 * speaker count, then each speaker's own fields.
 */
package com.velnevio.mydefaultpname.presentations.slides

import android.os.Parcel
import android.os.Parcelable
import app.parcelable.ParcelableFactory
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "slidedata")
data class SlidePresentationData(
	@SerializedName("presHarvId")
	@DatabaseField(columnName = "presHarvId", id = true) var harvesterID: Int = 0,
	@SerializedName("speakers")
	@DatabaseField(columnName = "speakers", dataType = DataType.SERIALIZABLE) @ForeignCollectionField var speakers: ArrayList<SlideSpeakerData> = arrayListOf()
	): Serializable, Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(harvesterID)
		// The count comes before the speakers so a reader knows how many speaker records follow;
		// an empty list writes only a zero.
		parcel.writeInt(speakers.size)
		for (speaker in speakers) {
			speaker.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = ParcelableFactory(2)
	}
}
