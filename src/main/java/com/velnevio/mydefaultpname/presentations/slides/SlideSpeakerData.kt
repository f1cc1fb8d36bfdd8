/*
 * Describes one speaker's slide and handout material: version numbers, slide count, PDF file names
 * and an audio value, mapped from JSON by Gson and to columns by ORMLite. SlidePresentationData
 * calls writeToParcel here for each speaker, so these fields sit inline in its parcel after the
 * speaker count.
 */
package com.velnevio.mydefaultpname.presentations.slides

import android.os.Parcel
import android.os.Parcelable
import app.parcelable.ParcelableFactory
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DatabaseField
import java.io.Serializable

data class SlideSpeakerData(
	@SerializedName("speakerHarvId")
	@DatabaseField(columnName = "speakerHarvId") var id: Int = 0,
	@SerializedName("handoutVersion")
	@DatabaseField(columnName = "handoutVersion") var handoutVersion: Int = 0,
	@SerializedName("slideCount")
	@DatabaseField(columnName = "slideCount") var slideCount: Int = 0,
	@SerializedName("slideVersion")
	@DatabaseField(columnName = "slideVersion") var slideVersion: Int = 0,
	@SerializedName("slidePdfFilename")
	@DatabaseField(columnName = "slidePdfFilename") var slidePdfFileName: String = "",
	@SerializedName("handoutPdfFileName")
	@DatabaseField(columnName = "handoutPdfFileName") var handoutPdfFileName: String = "",
	@SerializedName("slidesAudio")
	@DatabaseField(columnName = "slidesAudio") var slidesAudio: Int = 0
): Serializable, Parcelable {

	/**
	 * Writes five ints and two strings in a fixed order: id, handoutVersion, slideCount,
	 * slideVersion, slidePdfFileName, handoutPdfFileName, slidesAudio. Anything reading the parcel
	 * must consume them in this same order.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeInt(handoutVersion)
		parcel.writeInt(slideCount)
		parcel.writeInt(slideVersion)
		parcel.writeString(slidePdfFileName)
		parcel.writeString(handoutPdfFileName)
		parcel.writeInt(slidesAudio)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField val CREATOR = ParcelableFactory(3)
	}
}
