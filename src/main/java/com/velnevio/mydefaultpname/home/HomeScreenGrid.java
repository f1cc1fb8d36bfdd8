/*
 * Holds one home-screen grid layout and serves both as an ORMLite row and as a Gson parse target.
 * JSON keys follow the field names, except for bgRGBA, stickyBanners and hideSecondaryMenu, which
 * are read from the names given in @SerializedName. ORMLite fills the same fields from columns,
 * and when a grid is read it also loads the grid's sticky banner and widget collection. The
 * widgets list has no column, so only JSON or setWidgets fill it. equals and hashCode take in
 * every field, both widget holders included, so any change to a grid also changes its hash.
 */
package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.List;

public class HomeScreenGrid implements Serializable {	

	public static final String GRAB_BAG_TYPE = "GrabBag"; 
	public static final String BRICKWALL_TYPE = "Brickwall";

	public static final int DEFAULT_COL_WIDTH = 12;
	public static final int SMALL_PORTRAIT_COL_WIDTH = 6;
	
	/**
	 * Assigned by the database on insert. A grid built by parse keeps 0 until it is saved, and
	 * equals compares this value.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private int id;
	
	// Do not allow for a grid to be saved without an event ID and client ID
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;
	
	// Do not allow for a grid to be saved without an event ID and client ID
	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;

	@DatabaseField(columnName = "imageBaseUrl")
	private String imageBaseUrl;
	
	/**
	 * Stored as a plain int; no unit or range is enforced here.
	 */
	@DatabaseField(columnName = "cellSpacing")
	private int cellSpacing;
	
	/**
	 * An int flag rather than a boolean; hasCanvasBackground treats only the value 1 as true.
	 */
	@DatabaseField(columnName = "isCanvasBg")
	private int isCanvasBg;
	
	/**
	 * Read from the JSON key "barColorRGBA", stored in the "bgRGBA" column.
	 */
	@DatabaseField(columnName = "bgRGBA")
	@SerializedName("barColorRGBA")
	private String bgRGBA;	

	@SuppressWarnings("unused")
	@DatabaseField(columnName = "check")
	private String check;
	
	@DatabaseField(columnName = "isPhonePortModeOn")
	private boolean isPhonePortModeOn;

	/**
	 * Can either be "Brickwall" or "GrabBag"
	 */
	@DatabaseField(columnName = "gridType")
	private String gridType;
	
	/**
	 * ID of the GrabBag widget for the GrabBag grid type.
	 */
	@DatabaseField(columnName = "grabBagWidgetId")
	private String grabBagWidgetId;
	
	/**
	 * Link to a {@link StickyBanners} object which holds
	 * the sticky banner info.
	 */
	@DatabaseField(columnName = "stickyBannerId", foreign = true, foreignAutoRefresh = true)
	@SerializedName("stickyBanner")
	private StickyBanners stickyBanners;
	
	/**
	 * eager = true makes ORMLite load every child widget into memory as soon as the grid is read,
	 * instead of loading them on iteration.
	 */
	@ForeignCollectionField(eager = true)
	private ForeignCollection<HomeScreenWidget> widgetsCollection;
	
	/**
	 * List of {@link HomeScreenWidget} that comprises up 
	 * the tile wall display.
	 * */
	private List<HomeScreenWidget> widgets;

	/**
	 * Read from the JSON key "hideMenu2".
	 */
	@DatabaseField(columnName = "hideSecondaryMenu")
	@SerializedName("hideMenu2")
	private boolean hideSecondaryMenu;
	
	/**
	 * Default constructor 
	 */
	public HomeScreenGrid () {
	}
	
	/**
	 * Given a String that represents a Home Screen grid in JSON format,
	 * parse the JSON and return a new Home Screen grid object. 
	 * 
	 * @param homeScreenJson JSON of the grid
	 * @return the parsed grid
	 */
	public static HomeScreenGrid parse(String homeScreenJson) {
		// A fresh Gson with default settings. JSON keys with no matching field are ignored, and
		// missing keys leave Java defaults. Malformed input throws JsonSyntaxException, and a null
		// or empty string returns null instead of a grid.
		Gson gson = new Gson();
		HomeScreenGrid newGrid = gson.fromJson(homeScreenJson, HomeScreenGrid.class);
		
		// appEventID and appClientID stay null unless the JSON carries them, and those columns
		// refuse null, so set both before saving the returned grid.
		return newGrid;
		
	}

    public String getAppClientID() {
        return this.appClientID;
    }

    public String getAppEventID() {
        return this.appEventID;
    }

    public String getBgRGBA() {
        return this.bgRGBA;
    }

    public int getCellSpacing() {
        return this.cellSpacing;
    }

    public String getCheck() {
        return this.check;
    }

    public String getGrabBagWidgetId() {
        return this.grabBagWidgetId;
    }

    public String getGridType() {
        return this.gridType;
    }

    public int getId() {
        return this.id;
    }

    public String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    public int getIsCanvasBg() {
        return this.isCanvasBg;
    }

    public StickyBanners getStickyBanners() {
        return this.stickyBanners;
    }

    /**
     * Returns the held list itself, so changes the caller makes alter this grid and its hash.
     */
    public List<HomeScreenWidget> getWidgets() {
        return this.widgets;
    }

    public ForeignCollection<HomeScreenWidget> getWidgetsCollection() {
        return this.widgetsCollection;
    }
    /**
     * For example, isCanvasBg 1 gives true, while 0 or 2 give false.
     */
    public boolean hasCanvasBackground() {
        return (this.isCanvasBg == 1);
    }

    public boolean isPhonePortModeOn() {
        return this.isPhonePortModeOn;
    }

    /**
     * Setters only change the fields; nothing reaches the database until the grid is saved through
     * ORMLite.
     */
    public void setAppClientID(String appClientID) {
        this.appClientID = appClientID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public void setBgRGBA(String bgRGBA) {
        this.bgRGBA = bgRGBA;
    }

    public void setCellSpacing(int cellSpacing) {
        this.cellSpacing = cellSpacing;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setGrabBagWidgetId(String grabBagWidgetId) {
        this.grabBagWidgetId = grabBagWidgetId;
    }

    public void setGridType(String gridType) {
        this.gridType = gridType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public void setIsCanvasBg(int isCanvasBg) {
        this.isCanvasBg = isCanvasBg;
    }

    public void setPhonePortModeOn(boolean isPhonePortModeOn) {
        this.isPhonePortModeOn = isPhonePortModeOn;
    }

    public void setStickyBanners(StickyBanners stickyBanners) {
        this.stickyBanners = stickyBanners;
    }

    /**
     * Stores the list reference as given; widgetsCollection is not updated to match.
     */
    public void setWidgets(List<HomeScreenWidget> widgets) {
        this.widgets = widgets;
    }

    /**
     * Replaces the persisted child collection; the widgets list is left untouched.
     */
    public void setWidgetsCollection(
            ForeignCollection<HomeScreenWidget> widgetsCollection) {
        this.widgetsCollection = widgetsCollection;
    }


    public boolean isHideSecondaryMenu() {
        return this.hideSecondaryMenu;
    }
    /**
     * Reads the same field as isHideSecondaryMenu, so either name can be used.
     */
    public boolean hideSecondaryMenu() {
        return this.hideSecondaryMenu;
    }
    public void setHideSecondaryMenu(boolean hideSecondaryMenu) {
        this.hideSecondaryMenu = hideSecondaryMenu;
    }
	
    /**
     * Omits both widget holders; stickyBanners appears through its own toString.
     */
    @Override
    public String toString() {
        return "HomeScreenGrid(id=" + this.getId() + ", appEventID=" + this.getAppEventID() + ", appClientID=" + this.getAppClientID() + ", imageBaseUrl=" + this.getImageBaseUrl() + ", cellSpacing=" + this.getCellSpacing() + ", isCanvasBg=" + this.getIsCanvasBg() + ", bgRGBA=" + this.getBgRGBA() + ", check=" + this.getCheck() + ", isPhonePortModeOn=" + this.isPhonePortModeOn() + ", gridType=" + this.getGridType() + ", grabBagWidgetId=" + this.getGrabBagWidgetId() + ", stickyBanners=" + this.getStickyBanners() + ", hideSecondaryMenu=" + this.isHideSecondaryMenu() + ")";
    }

    /**
     * Folds each field into result by multiplying by 59 and adding that field's hash, with null
     * fields adding 43. The fields are taken in the same order equals checks them, so equal grids
     * hash alike. For example, with id 5 and a null appEventID: 1*59+5=64, then 64*59+43=3819. int
     * overflow simply wraps around.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getId();
        final Object $appEventID = this.getAppEventID();
        result = result * PRIME + ($appEventID == null ? 43 : $appEventID.hashCode());
        final Object $appClientID = this.getAppClientID();
        result = result * PRIME + ($appClientID == null ? 43 : $appClientID.hashCode());
        final Object $imageBaseUrl = this.getImageBaseUrl();
        result = result * PRIME + ($imageBaseUrl == null ? 43 : $imageBaseUrl.hashCode());
        result = result * PRIME + this.getCellSpacing();
        result = result * PRIME + this.getIsCanvasBg();
        final Object $bgRGBA = this.getBgRGBA();
        result = result * PRIME + ($bgRGBA == null ? 43 : $bgRGBA.hashCode());
        final Object $widgetsCollection = this.getWidgetsCollection();
        result = result * PRIME + ($widgetsCollection == null ? 43 : $widgetsCollection.hashCode());
        final Object $widgets = this.getWidgets();
        result = result * PRIME + ($widgets == null ? 43 : $widgets.hashCode());
        final Object $check = this.getCheck();
        result = result * PRIME + ($check == null ? 43 : $check.hashCode());
        // Booleans add 79 when true and 97 when false, so a flipped flag always changes this step.
        result = result * PRIME + (this.isPhonePortModeOn() ? 79 : 97);
        final Object $gridType = this.getGridType();
        result = result * PRIME + ($gridType == null ? 43 : $gridType.hashCode());
        final Object $grabBagWidgetId = this.getGrabBagWidgetId();
        result = result * PRIME + ($grabBagWidgetId == null ? 43 : $grabBagWidgetId.hashCode());
        final Object $stickyBanners = this.getStickyBanners();
        result = result * PRIME + ($stickyBanners == null ? 43 : $stickyBanners.hashCode());
        result = result * PRIME + (this.isHideSecondaryMenu() ? 79 : 97);
        return result;
    }

    /**
     * Compares the same fields as hashCode, one by one, returning false at the first difference;
     * two null values count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HomeScreenGrid)) return false;
        HomeScreenGrid other = (HomeScreenGrid) o;
        // Asking other.canEqual(this) lets a subclass that overrides canEqual refuse equality with
        // a plain HomeScreenGrid, which keeps equals symmetric in both directions.
        if (!other.canEqual((Object) this)) return false;
        // id is compared directly, so an unsaved copy and the stored grid with the same content
        // are not equal.
        if (this.getId() != other.getId()) return false;
        final Object this$appEventID = this.getAppEventID();
        final Object other$appEventID = other.getAppEventID();
        // Null-safe check: two nulls match, a single null differs, and otherwise String.equals
        // decides.
        if (this$appEventID == null ? other$appEventID != null : !this$appEventID.equals(other$appEventID)) return false;
        final Object this$appClientID = this.getAppClientID();
        final Object other$appClientID = other.getAppClientID();
        if (this$appClientID == null ? other$appClientID != null : !this$appClientID.equals(other$appClientID)) return false;
        final Object this$imageBaseUrl = this.getImageBaseUrl();
        final Object other$imageBaseUrl = other.getImageBaseUrl();
        if (this$imageBaseUrl == null ? other$imageBaseUrl != null : !this$imageBaseUrl.equals(other$imageBaseUrl)) return false;
        if (this.getCellSpacing() != other.getCellSpacing()) return false;
        if (this.getIsCanvasBg() != other.getIsCanvasBg()) return false;
        final Object this$bgRGBA = this.getBgRGBA();
        final Object other$bgRGBA = other.getBgRGBA();
        if (this$bgRGBA == null ? other$bgRGBA != null : !this$bgRGBA.equals(other$bgRGBA)) return false;
        final Object this$widgetsCollection = this.getWidgetsCollection();
        final Object other$widgetsCollection = other.getWidgetsCollection();
        // Both widget holders are compared with their own equals, so the result depends on how
        // each holder defines equality.
        if (this$widgetsCollection == null ? other$widgetsCollection != null : !this$widgetsCollection.equals(other$widgetsCollection)) return false;
        final Object this$widgets = this.getWidgets();
        final Object other$widgets = other.getWidgets();
        if (this$widgets == null ? other$widgets != null : !this$widgets.equals(other$widgets)) return false;
        final Object this$check = this.getCheck();
        final Object other$check = other.getCheck();
        if (this$check == null ? other$check != null : !this$check.equals(other$check)) return false;
        if (this.isPhonePortModeOn() != other.isPhonePortModeOn()) return false;
        final Object this$gridType = this.getGridType();
        final Object other$gridType = other.getGridType();
        if (this$gridType == null ? other$gridType != null : !this$gridType.equals(other$gridType)) return false;
        final Object this$grabBagWidgetId = this.getGrabBagWidgetId();
        final Object other$grabBagWidgetId = other.getGrabBagWidgetId();
        if (this$grabBagWidgetId == null ? other$grabBagWidgetId != null : !this$grabBagWidgetId.equals(other$grabBagWidgetId)) return false;
        final Object this$stickyBanners = this.getStickyBanners();
        final Object other$stickyBanners = other.getStickyBanners();
        if (this$stickyBanners == null ? other$stickyBanners != null : !this$stickyBanners.equals(other$stickyBanners)) return false;
        if (this.isHideSecondaryMenu() != other.isHideSecondaryMenu()) return false;
        return true;
    }

    /**
     * A subclass that adds fields can override this to return true only for its own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof HomeScreenGrid;
    }
	
}
