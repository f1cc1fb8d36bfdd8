/*
 * ORMLite parent row grouping an event's banners; the eager foreign collection loads its
 * StickyBanner children, whose stickyBannersId column points back here.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@DatabaseTable
@Data
public class StickyBanners implements Serializable {
    @DatabaseField(generatedId = true,
            columnName = "id")
    private long internalId;

    @DatabaseField(canBeNull = false,
            columnName = "appEventID")
    private String appEventID = null;

    /**
     * Stored as one serialized value in settingsCol, and read by Gson from the "settings" key.
     */
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    @SerializedName("settings")
    @DatabaseField(columnName = "settingsCol",
            dataType = DataType.SERIALIZABLE)
    private StickyBannerSettings settings;

    @ForeignCollectionField(eager = true)
    private ForeignCollection<StickyBanner> bannerCollection;

    /**
     * Has no database annotation, so this list is not stored in the table; the manager reads
     * bannerCollection instead.
     */
    private List<StickyBanner> banners;
}
