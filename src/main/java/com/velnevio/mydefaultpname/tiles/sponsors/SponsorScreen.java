/*
 * Persistent record for one sponsor screen, mapped to a database table through ORMLite
 * annotations. It holds a base image URL, an event ID, the home screen widget it belongs to, and
 * an eagerly loaded collection of its slides. The activity walks that collection by position and
 * builds each image address from the base URL, a slash and a file name. Equality and hashing cover
 * all six fields, including the list that is not stored.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable
public class SponsorScreen implements Serializable {

    /**
     * Holds the base address only; the activity appends "/" and the portrait or landscape file
     * name of the chosen image set.
     */
    @DatabaseField(columnName = "imageUrl")
    String imageUrl;

    /**
     * The database assigns this row key on insert, so it stays 0 on an object that has not been
     * stored yet.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;

    /**
     * The column rejects null, so appEventID must be set before the row is created, even though
     * the field starts as null.
     */
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;

    /**
     * Eager, so it loads together with the parent row. The activity reads the slides from here,
     * and its size gives the total in the "n / total" display.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<SponsorScreenWidget> widgetsCollection;
    /**
     * This list has no column annotation, so it is not stored and stays null unless set by hand.
     * It still takes part in equals and hashCode.
     */
    private List<SponsorScreenWidget> widgets;

    /**
     * Stored in this column as the ID of the linked widget.
     */
    @DatabaseField(columnName = "homeScreenWidget", foreign = true)
    private HomeScreenWidget homeScreenWidget;

    public SponsorScreen() {

    }

    /**
     * Compares field by field. canEqual is checked from the other side, so a subclass that narrows
     * canEqual is never equal to a plain SponsorScreen.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SponsorScreen)) return false;
        SponsorScreen other = (SponsorScreen) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$imageUrl = this.getImageUrl();
        Object other$imageUrl = other.getImageUrl();
        if (this$imageUrl == null ? other$imageUrl != null : !this$imageUrl.equals(other$imageUrl)) return false;
        if (this.getId() != other.getId()) return false;
        Object this$appEventID = this.getAppEventID();
        Object other$appEventID = other.getAppEventID();
        if (this$appEventID == null ? other$appEventID != null : !this$appEventID.equals(other$appEventID)) return false;
        Object this$widgetsCollection = this.getWidgetsCollection();
        Object other$widgetsCollection = other.getWidgetsCollection();
        if (this$widgetsCollection == null ? other$widgetsCollection != null : !this$widgetsCollection.equals(other$widgetsCollection)) return false;
        Object this$widgets = this.getWidgets();
        Object other$widgets = other.getWidgets();
        if (this$widgets == null ? other$widgets != null : !this$widgets.equals(other$widgets)) return false;
        Object this$homeScreenWidget = this.getHomeScreenWidget();
        Object other$homeScreenWidget = other.getHomeScreenWidget();
        if (this$homeScreenWidget == null ? other$homeScreenWidget != null : !this$homeScreenWidget.equals(other$homeScreenWidget)) return false;
        return true;
    }

    /**
     * Folds each field into a running value with prime 59, using 43 for nulls. The long id is
     * reduced by xoring its two halves, so id 0x100000002 contributes 1 ^ 2 = 3.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $imageUrl = this.getImageUrl();
        result = result * PRIME + ($imageUrl == null ? 43 : $imageUrl.hashCode());
        long $id = this.getId();
        result = result * PRIME + (int) ($id >>> 32 ^ $id);
        Object $appEventID = this.getAppEventID();
        result = result * PRIME + ($appEventID == null ? 43 : $appEventID.hashCode());
        Object $widgetsCollection = this.getWidgetsCollection();
        result = result * PRIME + ($widgetsCollection == null ? 43 : $widgetsCollection.hashCode());
        Object $widgets = this.getWidgets();
        result = result * PRIME + ($widgets == null ? 43 : $widgets.hashCode());
        Object $homeScreenWidget = this.getHomeScreenWidget();
        result = result * PRIME + ($homeScreenWidget == null ? 43 : $homeScreenWidget.hashCode());
        return result;
    }

    /**
     * A subclass overrides this to break symmetric equality with this type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SponsorScreen;
    }

    public String getAppEventID() {
        return appEventID;
    }

    public HomeScreenWidget getHomeScreenWidget() {
        return homeScreenWidget;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<SponsorScreenWidget> getWidgets() {
        return widgets;
    }

    public ForeignCollection<SponsorScreenWidget> getWidgetsCollection() {
        return widgetsCollection;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public void setHomeScreenWidget(HomeScreenWidget homeScreenWidget) {
        this.homeScreenWidget = homeScreenWidget;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setWidgets(List<SponsorScreenWidget> widgets) {
        this.widgets = widgets;
    }

    public void setWidgetsCollection(ForeignCollection<SponsorScreenWidget> widgetsCollection) {
        this.widgetsCollection = widgetsCollection;
    }

    public String toString() {
        return "SponsorScreen(imageUrl=" + this.getImageUrl() + ", id=" + this.getId() + ", appEventID=" + this.getAppEventID() + ", widgetsCollection=" + this.getWidgetsCollection() + ", widgets=" + this.getWidgets() + ", homeScreenWidget=" + this.getHomeScreenWidget() + ")";
    }
}
