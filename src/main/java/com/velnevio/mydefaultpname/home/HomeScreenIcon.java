/*
 * Describes one home-screen icon, stored as an ORMLite row and linked to the HomeScreenWidget it
 * belongs to. iconType and iconName are public fields that also have getters and setters, so
 * either route reaches the same value. equals and hashCode take in every field, including the
 * linked widget, so that widget's own equals and hashCode affect this icon's.
 */
package com.velnevio.mydefaultpname.home;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class HomeScreenIcon implements Serializable {

	/**
	 * Public and annotated, so ORMLite and any caller may write it directly without going through
	 * the setter.
	 */
	@DatabaseField(columnName = "iconType")
	public int iconType;
	
    public int getIconType() {
        return this.iconType;
    }
    public void setIconType(int iconType) {
        this.iconType = iconType;
    }
    
	@DatabaseField(columnName = "iconName")
	public String iconName;
	
    public String getIconName() {
        return this.iconName;
    }
    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

	/**
	 * A long id assigned by the database on insert; it stays 0 until the icon is saved.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private long id;
	
    public long getId() {
        return this.id;
    }
    public void setId(long id) {
        this.id = id;
    }
	
	/**
	 * canBeNull = false makes a save fail while appEventID or appClientID is still null.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;
	
    public String getAppEventID() {
        return this.appEventID;
    }
    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }
	
	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;
	
    public String getAppClientID() {
        return this.appClientID;
    }
    public void setAppClientID(String appClientID) {
        this.appClientID = appClientID;
    }
	
	/**
	 * Link to a {@link HomeScreenWidget} object.
	 * */
	@DatabaseField(columnName = "homeScreenWidget", foreign = true, foreignAutoRefresh = true)
	private HomeScreenWidget homeScreenWidget;
	
    /**
     * foreignAutoRefresh makes ORMLite load the whole linked widget when the icon is read, not
     * only its id.
     */
    public HomeScreenWidget getHomeScreenWidget() {
        return this.homeScreenWidget;
    }
    public void setHomeScreenWidget(HomeScreenWidget homeScreenWidget) {
        this.homeScreenWidget = homeScreenWidget;
    }
	
	
	/**
	 * Default constructor
	 * */
	public HomeScreenIcon () {
	}

	@Override
	public String toString() {
        // Prints the linked widget through its own toString.
        return "HomeScreenIcon(iconType=" + this.getIconType() + ", iconName=" + this.getIconName() + ", id=" + this.getId() + ", appEventID=" + this.getAppEventID() + ", appClientID=" + this.getAppClientID() + ", homeScreenWidget=" + this.getHomeScreenWidget() + ")";
    }
	
    /**
     * Uses the same fold as HomeScreenGrid: multiply by 59 and add each field's hash, 43 for null,
     * in the order equals compares the fields.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getIconType();
        final Object $iconName = this.getIconName();
        result = result * PRIME + ($iconName == null ? 43 : $iconName.hashCode());
        final long $id = this.getId();
        // Folds the 64-bit id into an int by XOR of its high and low halves, as Long.hashCode
        // does. For example, id 5 gives 5, and id 4294967296 gives 1.
        result = result * PRIME + (int) ($id >>> 32 ^ $id);
        final Object $appEventID = this.getAppEventID();
        result = result * PRIME + ($appEventID == null ? 43 : $appEventID.hashCode());
        final Object $appClientID = this.getAppClientID();
        result = result * PRIME + ($appClientID == null ? 43 : $appClientID.hashCode());
        final Object $homeScreenWidget = this.getHomeScreenWidget();
        result = result * PRIME + ($homeScreenWidget == null ? 43 : $homeScreenWidget.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HomeScreenIcon)) return false;
        HomeScreenIcon other = (HomeScreenIcon) o;
        // other.canEqual(this) keeps equals symmetric with subclasses that override canEqual.
        if (!other.canEqual((Object) this)) return false;
        if (this.getIconType() != other.getIconType()) return false;
        final Object this$iconName = this.getIconName();
        final Object other$iconName = other.getIconName();
        if (this$iconName == null ? other$iconName != null : !this$iconName.equals(other$iconName)) return false;
        // Unsaved icons all share id 0, so this comparison alone doesn't tell them apart.
        if (this.getId() != other.getId()) return false;
        final Object this$appEventID = this.getAppEventID();
        final Object other$appEventID = other.getAppEventID();
        if (this$appEventID == null ? other$appEventID != null : !this$appEventID.equals(other$appEventID)) return false;
        final Object this$appClientID = this.getAppClientID();
        final Object other$appClientID = other.getAppClientID();
        if (this$appClientID == null ? other$appClientID != null : !this$appClientID.equals(other$appClientID)) return false;
        final Object this$homeScreenWidget = this.getHomeScreenWidget();
        final Object other$homeScreenWidget = other.getHomeScreenWidget();
        // Delegates to HomeScreenWidget.equals, so icons linked to different widget objects can
        // still match if those widgets compare equal.
        if (this$homeScreenWidget == null ? other$homeScreenWidget != null : !this$homeScreenWidget.equals(other$homeScreenWidget)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof HomeScreenIcon;
    }

}
