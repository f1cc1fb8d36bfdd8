/*
 * Holds one audio entry of a poster; Gson reads it from JSON by the serialized names, and it can
 * be passed on as a Parcelable or Java-serialized value.
 */
package com.velnevio.mydefaultpname.posters.audio

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Assets (

	@SerializedName("audio")
    val audio:Int,

	@SerializedName("audioFile")
    val audioFile:String,

	@SerializedName("captions")
    val captions:String

  ) : Parcelable, Serializable {
  /**
   * Reads the fields in the order writeToParcel writes them (an int, then two strings), and a null
   * string throws here through !!.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readString()!!,
    parcel.readString()!!) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(audio)
    parcel.writeString(audioFile)
    parcel.writeString(captions)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Assets> {
    override fun createFromParcel(parcel: Parcel): Assets {
      return Assets(parcel)
    }

    override fun newArray(size: Int): Array<Assets?> {
      return arrayOfNulls(size)
    }
  }
}
