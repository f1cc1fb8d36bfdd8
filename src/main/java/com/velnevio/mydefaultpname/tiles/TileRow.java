/*
 * Holds one row of a home screen tile layout, persisted through ORMLite, which links to its
 * HomeScreenWidget and holds that row's subwidgets. subwidgetCollection is filled by ORMLite from
 * the Subwidget rows whose tileRow refers to this row. subwidgets is an unmapped list that only
 * changes through setSubwidgets. equals and hashCode both cover the id, the client and event ids,
 * the widget, the height scale and both subwidget holders.
 */
package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.List;

public class TileRow implements Serializable {
    @DatabaseField(canBeNull = false, columnName = "appClientID")
    private String appClientID = null;
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;
    @DatabaseField(columnName = "scaleHeight")
    private float scaleHeight;
    /**
     * eager = true makes ORMLite read the matching Subwidget rows at the moment this row is
     * loaded, rather than on first access.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<Subwidget> subwidgetCollection;
    /**
     * This list has no column annotation, so it is not stored. It stays null until setSubwidgets
     * is called, yet it is still serialized because it is not transient.
     */
    private List<Subwidget> subwidgets;
    /**
     * Stored as the widget's id; foreignAutoRefresh loads the full HomeScreenWidget whenever this
     * row is read.
     */
    @DatabaseField(columnName = "homeScreenWidget", foreign = true, foreignAutoRefresh = true)
    private HomeScreenWidget widget;

    @Override
    public String toString() {
        // Returns an empty string whatever the field values.
        return "";
    }

    public String getAppClientID() {
        return this.appClientID;
    }

    public String getAppEventID() {
        return this.appEventID;
    }

    public long getId() {
        return this.id;
    }

    public float getScaleHeight() {
        return this.scaleHeight;
    }

    public ForeignCollection<Subwidget> getSubwidgetCollection() {
        return this.subwidgetCollection;
    }

    public List<Subwidget> getSubwidgets() {
        return this.subwidgets;
    }

    public HomeScreenWidget getWidget() {
        return this.widget;
    }

    public void setAppClientID(String appClientID) {
        this.appClientID = appClientID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setScaleHeight(float scaleHeight) {
        this.scaleHeight = scaleHeight;
    }

    public void setSubwidgetCollection(ForeignCollection<Subwidget> subwidgetCollection) {
        this.subwidgetCollection = subwidgetCollection;
    }

    public void setSubwidgets(List<Subwidget> subwidgets) {
        this.subwidgets = subwidgets;
    }

    public void setWidget(HomeScreenWidget widget) {
        this.widget = widget;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TileRow)) {
            return false;
        }
        TileRow other = (TileRow) o;
        // canEqual is called on the other object so that equality stays symmetric if a subclass
        // narrows it. The id is checked before any field that needs a method call.
        if (!other.canEqual(this) || getId() != other.getId()) {
            return false;
        }
        String this$appEventID = getAppEventID();
        String other$appEventID = other.getAppEventID();
        if (this$appEventID != null ? !this$appEventID.equals(other$appEventID) : other$appEventID != null) {
            return false;
        }
        String this$appClientID = getAppClientID();
        String other$appClientID = other.getAppClientID();
        if (this$appClientID != null ? !this$appClientID.equals(other$appClientID) : other$appClientID != null) {
            return false;
        }
        HomeScreenWidget this$widget = getWidget();
        HomeScreenWidget other$widget = other.getWidget();
        if (this$widget != null ? !this$widget.equals(other$widget) : other$widget != null) {
            return false;
        }
        if (Float.compare(getScaleHeight(), other.getScaleHeight()) != 0) {
            return false;
        }
        ForeignCollection this$subwidgetCollection = getSubwidgetCollection();
        ForeignCollection other$subwidgetCollection = other.getSubwidgetCollection();
        // Both subwidget holders are compared null-safely through their own equals methods, so two
        // rows with the same subwidgets can still differ if their collection objects compare
        // unequal.
        if (this$subwidgetCollection != null ? !this$subwidgetCollection.equals(other$subwidgetCollection) : other$subwidgetCollection != null) {
            return false;
        }
        List<Subwidget> this$subwidgets = getSubwidgets();
        List<Subwidget> other$subwidgets = other.getSubwidgets();
        if (this$subwidgets != null ? !this$subwidgets.equals(other$subwidgets) : other$subwidgets != null) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof TileRow;
    }

    @Override
    public int hashCode() {
        long id = getId();
        String $appEventID = getAppEventID();
        // Uses the same scheme as Subwidget: the long id is folded by XOR of its halves, 59 is the
        // multiplier and 43 stands for null. Example: id 1 gives (1 + 59) * 59 = 3540, and a null
        // appEventID adds 43, giving 3583.
        int result = ((((int) ((id >>> 32) ^ id)) + 59) * 59) + ($appEventID == null ? 43 : $appEventID.hashCode());
        String $appClientID = getAppClientID();
        // The trailing multiplication by 59 here prepares the next term, which is why the widget's
        // hash is added without another multiplication.
        int result2 = ((result * 59) + ($appClientID == null ? 43 : $appClientID.hashCode())) * 59;
        HomeScreenWidget $widget = getWidget();
        int result3 = (((((result2 + ($widget == null ? 43 : $widget.hashCode())) * 59) + Float.floatToIntBits(getScaleHeight())) * 59) + (getSubwidgetCollection() == null ? 43 : getSubwidgetCollection().hashCode())) * 59;
        List<Subwidget> $subwidgets = getSubwidgets();
        // A null subwidgets list adds 43, the same as every other null field.
        return result3 + ($subwidgets != null ? $subwidgets.hashCode() : 43);
    }
}
