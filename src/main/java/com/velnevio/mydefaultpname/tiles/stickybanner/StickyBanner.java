/*
 * ORMLite table row for one banner, with Lombok @Data generating the getters and setters that the
 * manager and click listener read. Each row points to its parent StickyBanners through the
 * stickyBannersId foreign column, which is refreshed automatically on load.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@DatabaseTable
@Data
public class StickyBanner implements Serializable {
    /**
     * Locally generated key stored in the "id" column; the manager compares it with the last
     * banner shown.
     */
    @DatabaseField(generatedId = true,
            columnName = "id")
    private long internalId;

    /**
     * Server-side ID kept in "serverId"; views and taps are tracked only when it is positive.
     */
    @DatabaseField(columnName = "serverId")
    private int id;

    @DatabaseField(canBeNull = false,
            columnName = "appEventID")
    private String appEventID = null;

    @DatabaseField(columnName = "portraitImage")
    private String portImage = null;

    @DatabaseField(columnName = "landscapeImage")
    private String landImage = null;

    @DatabaseField(columnName = "weblink")
    private String webLink = null;

    @DatabaseField(columnName = "opacity")
    private float opacity;

    @DatabaseField(columnName = "isExternalLink")
    private boolean externalLink;

    /**
     * Selection weight, defaulting to 1, that is added to the other eligible banners' weights when
     * the manager draws a banner at random.
     */
    @DatabaseField(columnName = "chanceMultiplier")
    private float chanceMult = 1f;

    /**
     * Parsed by the manager with the pattern M/d/yyyy hh:mm a; like sunrise and the parent link,
     * it is left out of equals, hashCode and toString.
     */
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    @DatabaseField(columnName = "stickyBannerSunset")
    private String sunset;

    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    @DatabaseField(columnName = "stickyBannerSunrise")
    private String sunrise;

    @DatabaseField(columnName = "accessibilityLabel")
    private String accessibilityLabel;

    @DatabaseField(columnName = "scanUrl")
    private String scanUrl = null;

    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    @DatabaseField(columnName = "stickyBannersId",
            foreign = true,
            foreignAutoRefresh = true)
    private StickyBanners stickyBanners;
}
