/*
 * Describes a full-screen sponsor widget that Gson reads from JSON and ORMLite stores, with Lombok
 * generating the other accessors, equals and hashCode. It links to its parent SponsorScreen, its
 * progress record and its image sets. The images map and the colors hash have no DatabaseField
 * annotation, so they are not stored as columns.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;
import app.util.AppHelper;

@DatabaseTable
@Data
public class SponsorScreenWidget implements Serializable {

    /**
     * Values for nextImageMode.
     */
    public static final int SELECT_NEXT_IMAGE_MODE = 0;
    public static final int RANDOM_NEXT_IMAGE_MODE = 1;

    @DatabaseField(columnName = "fullScreenWidgetType")
    public int fswType;

    @DatabaseField(columnName = "timeInterval")
    public float timeInterval;

    /**
     * The database key is generated locally, and the server's id is kept apart in the serverId
     * column.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long internalId;

    @DatabaseField(columnName = "serverId")
    private int id;

    // AppEvent
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;

    /**
     * Gson reads this from "androidBgRgba", while the database column is named backgroundRGBA.
     */
    @SerializedName("androidBgRgba")
    @DatabaseField(columnName = "backgroundRGBA")
    private String bgRGBA;

    // Falls back to the color sent in the "colors" hash when no background is stored
    public String getBgRGBA() {
        // A stored value that fails hasText with a colors hash present returns the hash's bgRGBA,
        // which may itself be null; with no hash either, the result is "".
        if (AppHelper.hasText(bgRGBA)) {
            return bgRGBA;
        } else if (colorsHash != null) {
            return colorsHash.getBackgroundColor();
        } else {
            return "";
        }
    }

    /**
     * This is a non-static inner class, so each instance belongs to an enclosing widget.
     */
    public class ColorsHash implements Serializable {
        @SerializedName("bgRGBA") String backgroundColor;

        public String getBackgroundColor() {
            return backgroundColor;
        }
    }

    @DatabaseField(columnName = "isFlickEnabled")
    private boolean isFlickEnabled;

    @DatabaseField(columnName = "nextImageMode")
    private int nextImageMode;

    /**
     * Leaving the parent screen out of equals and hashCode means two widgets can compare equal
     * whichever screen they belong to.
     */
    @DatabaseField(columnName = "sponsorScreen", foreign = true)
    @lombok.EqualsAndHashCode.Exclude
    private SponsorScreen sponsorScreen;

    /**
     * With foreignAutoRefresh, ORMLite loads the full progress row whenever a widget is read.
     */
    @DatabaseField(columnName = "sponsorScreenProgressId", foreign = true, foreignAutoRefresh = true)
    private SponsorScreenProgress progress;

    /**
     * With eager set, all of the widget's image sets are loaded together with the widget.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<SponsorScreenImageSet> imageSet;

    private Map<String, SponsorScreenImageSet> images;

    @SerializedName("colors")
    private ColorsHash colorsHash;

}
