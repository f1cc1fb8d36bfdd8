/*
 * Holds one feed entry that is stored as a row of the "feeddata" table through ORMLite's annotated
 * fields and is also passed between Android components as a Parcelable. setDateFromServer turns a
 * server timestamp into four related fields (date, displayDate, filterDate, timeMillis), and
 * isFromToday and dateDisplayFeed are computed from those fields. getSyncPostData builds the
 * "@@@"-joined string for the like-state sync. writeToParcel and CREATOR must handle the same
 * values in the same order. The four unannotated properties at the end are written to parcels but
 * have no table column.
 */
package com.velnevio.mydefaultpname.feed

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.text.format.DateUtils
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.appusers.AppUser
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

@SuppressLint("ParcelCreator")
@DatabaseTable(tableName = "feeddata")
data class FeedData(
    @field:DatabaseField(columnName = "guid", id = true)
    var guid: String = "",
    @field:DatabaseField(columnName = "serverId")
    var serverId: String = "",
    @field:DatabaseField(columnName = "appEventID", canBeNull = false)
    var appEventID: String = "",
    @field:DatabaseField(columnName = "appClientID", canBeNull = false)
    var appClientID: String = "",
    @field:DatabaseField(columnName = "type")
    var type: String = "",

    @field:DatabaseField(columnName = "date")
    var date: String = "",
    @field:DatabaseField(columnName = "displayDate")
    var displayDate: String = "",
    @field:DatabaseField(columnName = "filterDate")
    var filterDate: String = "",
    @field:DatabaseField(columnName = "timeMills")
    var timeMillis: Long = 0L,

    @field:DatabaseField(columnName = "presentationId")
    var presentationId: String = "",
    @field:DatabaseField(columnName = "boothId")
    var boothId: String = "",
    @field:DatabaseField(columnName = "label")
    var label: String = "",
    @field:DatabaseField(columnName = "photo")
    var photo: String = "",
    @field:DatabaseField(columnName = "photoWidth")
    var photoWidth: String = "",
    @field:DatabaseField(columnName = "photoHeight")
    var photoHeight: String = "",
    @field:DatabaseField(columnName = "textData")
    var text: String = "",

    @field:DatabaseField(columnName = "accountId")
    var accountId: String = "",
    @field:DatabaseField(columnName = "checkinAccounts")
    var checkinAccounts: String = "",
    @field:DatabaseField(columnName = "checkinTimes")
    var checkinTimes: String = "",
    @field:DatabaseField(columnName = "checkinMessages")
    var checkinMessages: String = "",
    @field:DatabaseField(columnName = "commentAccounts")
    var commentAccounts: String = "",
    @field:DatabaseField(columnName = "commentTimes")
    var commentTimes: String = "",
    @field:DatabaseField(columnName = "commentText")
    var commentText: String = "",
    @field:DatabaseField(columnName = "likeAccounts")
    var likeAccounts: String = "",

    @field:DatabaseField(columnName = "channel")
    var channel: String = "",
    @field:DatabaseField(columnName = "show")
    var show: String = "",
    @field:DatabaseField(columnName = "dateUpdated")
    var dateUpdated: String = "",
    @field:DatabaseField(columnName = "isLiked")
    var isLiked: Boolean = false,
    @field:DatabaseField(columnName = "likeCount")
    var likeCount: Int = 0,

    var appUsersMap: Map<String, AppUser> = emptyMap(),
    var commentIds: List<String> = emptyList(),
    var comments: Array<String> = emptyArray(),
    var allAppUsers: List<AppUser> = emptyList()
) : Parcelable, Serializable {

    // Compares against the current day in the device's time zone, so an entry whose date failed to
    // parse (timeMillis 0) is never reported as today.
    val isFromToday: Boolean
        get() = DateUtils.isToday(timeMillis)

    // Builds the weekday, abbreviated month, two-digit day and year, then " at " and a 12-hour
    // time such as "2:30 PM". Any string that does not match SERVER_FORMAT, including an empty
    // one, is returned unchanged.
    val dateDisplayFeed: String
        get() = try {
            val date = serverDateFormat.parse(date)
            postDateFormat.format(date) + " at " + postTimeFormat.format(date)
        } catch (e: ParseException) {
            date
        }

    // Takes the three identifiers from the given account, not this entry's own appEventID and
    // appClientID. It then adds the server id, the current Unix time in seconds and the like flag,
    // giving for example "E@@@C@@@A@@@S@@@<seconds>@@@1". Each value's position is fixed by the
    // order of the add calls.
    fun getSyncPostData(account: AccountDetails): String {
        val posts = ArrayList<String>()

        posts.add(account.appEventID)
        posts.add(account.appClientID)
        posts.add(account.accountID)

        posts.add(serverId)
        // Integer division drops the milliseconds, so the value is whole seconds since the epoch.
        posts.add((System.currentTimeMillis() / 1000).toString())
        posts.add(if (isLiked) "1" else "0")

        return TextUtils.join("@@@", posts)
    }

    // Mixes every constructor property with the usual multiply-by-31 scheme. The comments array
    // goes through contentHashCode, so two arrays with equal elements give the same hash
    // regardless of which array instance holds them.
    override fun hashCode(): Int {
        var result = guid.hashCode()
        result = 31 * result + serverId.hashCode()
        result = 31 * result + appEventID.hashCode()
        result = 31 * result + appClientID.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + displayDate.hashCode()
        result = 31 * result + filterDate.hashCode()
        // Folds the 64-bit value into 32 bits the same way Long.hashCode does.
        result = 31 * result + (timeMillis xor (timeMillis ushr 32)).toInt()
        result = 31 * result + presentationId.hashCode()
        result = 31 * result + boothId.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + photo.hashCode()
        result = 31 * result + photoWidth.hashCode()
        result = 31 * result + photoHeight.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + accountId.hashCode()
        result = 31 * result + checkinAccounts.hashCode()
        result = 31 * result + checkinTimes.hashCode()
        result = 31 * result + checkinMessages.hashCode()
        result = 31 * result + commentAccounts.hashCode()
        result = 31 * result + commentTimes.hashCode()
        result = 31 * result + commentText.hashCode()
        result = 31 * result + likeAccounts.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + show.hashCode()
        result = 31 * result + dateUpdated.hashCode()
        result = 31 * result + (if (isLiked) 1 else 0)
        result = 31 * result + likeCount
        result = 31 * result + appUsersMap.hashCode()
        result = 31 * result + commentIds.hashCode()
        result = 31 * result + comments.contentHashCode()
        result = 31 * result + allAppUsers.hashCode()
        return result
    }

    /**
     * Sets the date from the server, will automatically format as display and filter when received.
     */
    fun setDateFromServer(serverDate: String) {
        // Parsing happens before any assignment, so all four date fields are either set together
        // from the same Date or cleared together. They never mix old and new values.
        try {
            val d = serverDateFormat.parse(serverDate)

            date = serverDate
            // TIME_DISPLAY_FORMAT keeps only the weekday and time, for example "Friday, 2:30 PM".
            displayDate = displayDateFormat.format(d)
            // FILTER_FORMAT drops the time, so every entry from the same calendar day shares one
            // filterDate string.
            filterDate = filterDateFormat.format(d)
            // SimpleDateFormat reads the server string in the default time zone, so this epoch
            // value depends on the device's zone setting.
            timeMillis = d.time
        } catch (e: ParseException) {
            // An unparseable or empty server date leaves every date field empty and timeMillis at
            // 0.
            date = ""
            displayDate = ""
            filterDate = ""
            timeMillis = 0L
        }
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Every write here is matched by a read at the same position in CREATOR.createFromParcel.
    // Adding, removing or reordering a value on one side only shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guid)
        dest.writeString(serverId)

        dest.writeString(appEventID)
        dest.writeString(appClientID)
        dest.writeString(type)

        dest.writeString(date)
        dest.writeString(displayDate)
        dest.writeString(filterDate)
        dest.writeLong(timeMillis)

        dest.writeString(presentationId)
        dest.writeString(boothId)
        dest.writeString(label)
        dest.writeString(photo)
        dest.writeString(photoWidth)
        dest.writeString(photoHeight)
        dest.writeString(text)

        dest.writeString(accountId)
        dest.writeString(checkinAccounts)
        dest.writeString(checkinTimes)
        dest.writeString(checkinMessages)
        dest.writeString(commentAccounts)
        dest.writeString(commentTimes)
        dest.writeString(commentText)
        dest.writeString(likeAccounts)

        dest.writeString(channel)
        dest.writeString(show)
        dest.writeString(dateUpdated)
        // The Boolean goes out as an Int and is restored by comparing with 1.
        dest.writeInt(if (isLiked) 1 else 0)
        dest.writeInt(likeCount)

        // The map is written as its size followed by key/value pairs, and the reader relies on
        // that count. Each AppUser goes through Java serialization.
        dest.writeInt(appUsersMap.size)
        for ((key, value) in appUsersMap) {
            dest.writeString(key)
            dest.writeSerializable(value)
        }

        // The string list and the array use their own length-prefixed formats, read back with
        // readStringList and createStringArray.
        dest.writeStringList(commentIds)
        dest.writeStringArray(comments)

        // The user list is written as its size followed by each serialized AppUser.
        dest.writeInt(allAppUsers.size)
        for (value in allAppUsers) {
            dest.writeSerializable(value)
        }
    }

    // One shared set of formatters is used by every instance. Locale.US keeps weekday, month and
    // AM/PM names in English whatever the device language is.
    companion object {
        private val displayDateFormat = SimpleDateFormat(TIME_DISPLAY_FORMAT, Locale.US)
        private val serverDateFormat = SimpleDateFormat(SERVER_FORMAT, Locale.US)
        private val filterDateFormat = SimpleDateFormat(FILTER_FORMAT, Locale.US)
        private val postDateFormat = SimpleDateFormat(POST_DATE_FORMAT, Locale.US)
        private val postTimeFormat = SimpleDateFormat(POST_TIME_FORMAT, Locale.US)

        /**
         * "hh" is the 12-hour clock, so the "a" marker is what separates morning from afternoon
         * when parsing.
         */
        const val SERVER_FORMAT = "M/d/yyyy hh:mm:ss a"
        const val TIME_DISPLAY_FORMAT = "EEEE, h:mm a"
        const val FILTER_FORMAT = "M/d/yyyy"
        const val POST_DATE_FORMAT = "EEEE, MMM dd, yyyy"
        const val POST_TIME_FORMAT = "h:mm a"
        const val SHARE_DATE_FORMAT = "EEEE, MMMM dd, yyyy"
        const val SHARE_TIME_FORMAT = "h:mm a"

        @JvmField
        val CREATOR: Parcelable.Creator<FeedData> = object : Parcelable.Creator<FeedData> {
            override fun createFromParcel(source: Parcel): FeedData {
                // Kotlin evaluates named arguments in the order they are written, so this argument
                // list is also the read order and must mirror writeToParcel. A null string array
                // is replaced with an empty one.
                return FeedData(
                    guid = source.readString()!!,
                    serverId = source.readString()!!,
                    appEventID = source.readString()!!,
                    appClientID = source.readString()!!,
                    type = source.readString()!!,
                    date = source.readString()!!,
                    displayDate = source.readString()!!,
                    filterDate = source.readString()!!,
                    timeMillis = source.readLong(),
                    presentationId = source.readString()!!,
                    boothId = source.readString()!!,
                    label = source.readString()!!,
                    photo = source.readString()!!,
                    photoWidth = source.readString()!!,
                    photoHeight = source.readString()!!,
                    text = source.readString()!!,
                    accountId = source.readString()!!,
                    checkinAccounts = source.readString()!!,
                    checkinTimes = source.readString()!!,
                    checkinMessages = source.readString()!!,
                    commentAccounts = source.readString()!!,
                    commentTimes = source.readString()!!,
                    commentText = source.readString()!!,
                    likeAccounts = source.readString()!!,
                    channel = source.readString()!!,
                    show = source.readString()!!,
                    dateUpdated = source.readString()!!,
                    isLiked = (source.readInt() == 1),
                    likeCount = source.readInt(),
                    appUsersMap = mutableMapOf<String, AppUser>().apply {
                        // The count is read once when the range is built, before the loop body
                        // reads any pairs. Within each assignment the key is read before the
                        // value, matching the write order.
                        for (i in 0 until source.readInt()) {
                            this[source.readString()!!] = source.readSerializable() as AppUser
                        }
                    },
                    commentIds = mutableListOf<String>().apply {
                        // Fills the fresh list in place from the length-prefixed data written by
                        // writeStringList.
                        source.readStringList(this)
                    },
                    comments = source.createStringArray() ?: emptyArray(),
                    allAppUsers = mutableListOf<AppUser>().apply {
                        // As with the map, the size is consumed first, then exactly that many
                        // serialized users are read.
                        for (i in 0 until source.readInt()) {
                            this.add(source.readSerializable() as AppUser)
                        }
                    }
                )
            }

            // Returns an array with every slot null.
            override fun newArray(size: Int): Array<FeedData?> {
                return arrayOfNulls(size)
            }
        }
    }


}
