/*
 * Gson model of one badge. The constructor fields and the tooltip and status fields are filled
 * from the JSON keys shown. Badges sort in ascending badgeOrder.
 */
package com.velnevio.mydefaultpname.badges

import com.google.gson.annotations.SerializedName

data class Badge(
    @SerializedName("BadgeID")
    private var badgeID: String?,
    @SerializedName("BadgeURL")
    private var badgeUrl: String?,
    @SerializedName("BadgeName")
    private var badgeName: String?,
    @SerializedName("BadgeOrder")
    private var badgeOrder: Int,
    @SerializedName("BadgeIconURL")
    private var badgeIconUrl: String?
    ): Comparable<Badge> {

    @SerializedName("BadgeToolTip")
    private var badgeTooltip: String? = null

    @SerializedName("BadgeStatus")
    private var badgeStatus: String? = null

    /**
     * The subtraction is negative when this badge's order is lower, so a badge with order 1 sorts
     * before one with order 3.
     */
    override fun compareTo(other: Badge): Int = this.badgeOrder - other.badgeOrder

    fun  getBadgeIconUrl():String? = badgeIconUrl
    fun  getBadgeName():String? = badgeName
    fun  getBadgeUrl():String? = badgeUrl
    /**
     * badgeIconUrl must not be null here, or the !! throws.
     */
    fun getBadgeIconAbsoluteUrl(): String = "https://www.eventportal.example/${badgeIconUrl!!}"
}
