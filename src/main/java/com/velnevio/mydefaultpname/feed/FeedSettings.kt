/*
 * Holds one feed's settings as Gson maps them from JSON, plus a sticky-banner list that ORMLite
 * stores as a single serialized column. Colors are kept as raw strings in either hex or "r,g,b,a"
 * form. Each color is read through a computed property that passes the string and a fallback color
 * to a parsing helper. The stored URL is read only through getUrl, which adds two fingerprint
 * query parameters.
 */
package com.velnevio.mydefaultpname.feed

import android.graphics.Color
import app.util.SharedHelpers
import com.velnevio.mydefaultpname.tiles.stickybanner.ActivityFeedStickyBanner
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import app.util.UiHelpers
import java.io.Serializable
import java.util.ArrayList

/**
 * Most color strings and the url are private vars, so callers outside the class can read them only
 * through the parsed getters and getUrl below.
 */
data class FeedSettings(
        @SerializedName("isOn") var isOn: Boolean = false,
        @SerializedName("hasUniversalSearch") var isHasUniversalSearch: Boolean = false

        // UI Settings for Cells.
        , @SerializedName("startDate") var startDate: String = "01/31/2018"
        , @SerializedName("endDate") var endDate: String = "01/01/2019"
        , @SerializedName("cellMainTextColor") private var cellMainTextColor: String = "#000000"
        , @SerializedName("cellSubTextColor") private var cellSubTextColor: String = "#BEBEBE"
        , @SerializedName("cellBgColor") private var cellBackgroundColor: String = "255,255,255,1"
        , @SerializedName("cellToolbarBgColor") private var cellToolbarBackgroundColor: String = "0,255,0,1"
        , @SerializedName("thumbBorderColor") private var thumbnailBorderColor: String = "0,0,0,1"

        // Table Background
        , @SerializedName("bgMode") var backgroundMode: Int = 0
        , @SerializedName("bgColorHex") private var backgroundColor: String = "#FFFFFF"
        , @SerializedName("bgImage") var backgroundImage: String = ""

        , @SerializedName("shareBarFgHexColor") var shareBarFgHexColor: String = ""
        , @SerializedName("dayBarHexColor") var dayBarHexColor: String= "#000000"

        // Cell Related
        , @SerializedName("androidUseUrl") var androidUseUrl: Boolean = false
        , @SerializedName("iosUseUrl") var iosUseUrl: Boolean = false
        , @SerializedName("externalLink") var isExternalLink: Boolean = false



        , @DatabaseField(dataType = DataType.SERIALIZABLE, columnName = "banners")
        var stickyBanners: ArrayList<ActivityFeedStickyBanner> = ArrayList()

        , @SerializedName("url") private var url: String = ""

        , @SerializedName("updateCheckPeriod") var updateCheckPeriod: Float = 120.0f

) : Serializable {

        fun getUrl(eventFingerPrint: String, accountFingerPrint: String): String {
                // The separator depends on whether a query string already exists: "a?x=1" gives
                // "a?x=1&efp=E&afp=A", while "a" gives "a?efp=E&afp=A".
                return if (url.contains("?")) {
                        "$url&efp=$eventFingerPrint&afp=$accountFingerPrint"
                } else {
                        "$url?efp=$eventFingerPrint&afp=$accountFingerPrint"
                }
        }

        // The fallback -1 is the ARGB int 0xFFFFFFFF, opaque white, which matches the "#FFFFFF"
        // field default.
        val safeBackgroundColor: Int
                get() = SharedHelpers.parseHexColor(-1, this.backgroundColor)

        // The cell background uses the "r,g,b,a" format, so it goes through UiHelpers rather than
        // SharedHelpers.parseHexColor.
        val safeCellBackgroundColor: Int
                get() {
                        return UiHelpers.parseRgbaOrDefault(-1, cellBackgroundColor)
                }

        val safeCellMainTextColor: Int
                get() {
                        return SharedHelpers.parseHexColor(Color.BLACK, cellMainTextColor)
                }

        val safeCellSubTextColor: Int
                get() {
                        return SharedHelpers.parseHexColor(Color.parseColor("#BEBEBE"), cellSubTextColor)
                }

        // The fallback is parsed from the same "0,255,0,1" literal as the field default, so both
        // give the same green.
        val safeCellToolbarBackgroundColor: Int
                get() {
                        return UiHelpers.parseRgbaOrDefault(UiHelpers.parseRgba("0,255,0,1"), cellToolbarBackgroundColor)
                }

        val safeThumbnailBorderColor: Int
                get() {
                        return UiHelpers.parseRgbaOrDefault(Color.BLACK, thumbnailBorderColor)
                }


        // The caller supplies the fallback because shareBarFgHexColor has no color of its own by
        // default; it starts as an empty string.
        fun getShareBarFgColor(safeColor: Int): Int = SharedHelpers.parseHexColor(safeColor, this.shareBarFgHexColor)

        companion object
}
