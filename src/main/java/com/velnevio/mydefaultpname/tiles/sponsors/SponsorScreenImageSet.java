/*
 * Persistent record for one image set of a sponsor slide, mapped through ORMLite. It holds
 * portrait and landscape file names, a weight for the random pick, a fit mode, link settings and
 * an accessibility label. The activity sums a slide's weights to pick one set, appends the file
 * name for the current orientation to the base URL, and saves the server ID to restore the pick
 * after rotation. Equality and hashing look at the owning slide only for whether it is set.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class SponsorScreenImageSet implements Serializable {

    /**
     * Local row key generated by the database; it is separate from the server ID below.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long internalId;

    /**
     * Server ID that the activity saves across rotation and matches to show the same set again.
     * Only the first set with a matching ID is restored, because the saved ID is cleared on the
     * first match.
     */
    @DatabaseField(columnName = "serverId")
    private int id;

    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;

    @DatabaseField(columnName = "imageDictionaryName")
    private String imageDictionaryName = null;

    @DatabaseField(columnName = "portImage")
    private String portImage;

    @DatabaseField(columnName = "landImage")
    private String landImage;

    /**
     * Weight added into the running sums that the activity compares with its random draw.
     */
    @DatabaseField(columnName = "chanceMultiplier")
    private float chanceMult;

    /**
     * The rounded image view handles values 2 and 3 itself; other values are turned into a
     * ScaleType.
     */
    @DatabaseField(columnName = "fitMode")
    private int fitMode;

    @DatabaseField(columnName = "webLink")
    private String webLink;

    @DatabaseField(columnName = "externalLink")
    private boolean externalLink;

    @DatabaseField(columnName = "accessibilityLabel")
    private String accessibilityLabel;

    /**
     * Stored as the owning slide's ID. foreignAutoRefresh makes ORMLite load the rest of that
     * slide when this row is read.
     */
    @DatabaseField(columnName = "sponsorScreenWidget", foreign = true, foreignAutoRefresh = true)
    private SponsorScreenWidget sponsorScreenWidget;

    public SponsorScreenImageSet() {

    }

    /**
     * Compares every field except the owning slide, where only null versus set counts. Weights use
     * Float.compare, so NaN matches NaN while 0.0 and -0.0 differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SponsorScreenImageSet)) return false;
        SponsorScreenImageSet other = (SponsorScreenImageSet) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getInternalId() != other.getInternalId()) return false;
        if (this.getId() != other.getId()) return false;
        Object this$appEventID = this.getAppEventID();
        Object other$appEventID = other.getAppEventID();
        if (this$appEventID == null ? other$appEventID != null : !this$appEventID.equals(other$appEventID)) return false;
        Object this$imageDictionaryName = this.getImageDictionaryName();
        Object other$imageDictionaryName = other.getImageDictionaryName();
        if (this$imageDictionaryName == null ? other$imageDictionaryName != null : !this$imageDictionaryName.equals(other$imageDictionaryName)) return false;
        Object this$portImage = this.getPortImage();
        Object other$portImage = other.getPortImage();
        if (this$portImage == null ? other$portImage != null : !this$portImage.equals(other$portImage)) return false;
        Object this$landImage = this.getLandImage();
        Object other$landImage = other.getLandImage();
        if (this$landImage == null ? other$landImage != null : !this$landImage.equals(other$landImage)) return false;
        if (Float.compare(this.getChanceMult(), other.getChanceMult()) != 0) return false;
        if (this.getFitMode() != other.getFitMode()) return false;
        Object this$webLink = this.getWebLink();
        Object other$webLink = other.getWebLink();
        if (this$webLink == null ? other$webLink != null : !this$webLink.equals(other$webLink)) return false;
        if (this.isExternalLink() != other.isExternalLink()) return false;
        Object this$accessibilityLabel = this.getAccessibilityLabel();
        Object other$accessibilityLabel = other.getAccessibilityLabel();
        if (this$accessibilityLabel == null ? other$accessibilityLabel != null : !this$accessibilityLabel.equals(other$accessibilityLabel)) return false;
        Object this$sponsorScreenWidget = this.getSponsorScreenWidget();
        Object other$sponsorScreenWidget = other.getSponsorScreenWidget();
        if ((this$sponsorScreenWidget == null) != (other$sponsorScreenWidget == null)) return false;
        return true;
    }

    /**
     * Mirrors equals with prime 59: 43 for a null, 79 or 97 for the boolean, the float through
     * floatToIntBits, and 43 or 0 for whether the owning slide is set.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        long $internalId = this.getInternalId();
        result = result * PRIME + (int) ($internalId >>> 32 ^ $internalId);
        result = result * PRIME + this.getId();
        Object $appEventID = this.getAppEventID();
        result = result * PRIME + ($appEventID == null ? 43 : $appEventID.hashCode());
        Object $imageDictionaryName = this.getImageDictionaryName();
        result = result * PRIME + ($imageDictionaryName == null ? 43 : $imageDictionaryName.hashCode());
        Object $portImage = this.getPortImage();
        result = result * PRIME + ($portImage == null ? 43 : $portImage.hashCode());
        Object $landImage = this.getLandImage();
        result = result * PRIME + ($landImage == null ? 43 : $landImage.hashCode());
        result = result * PRIME + Float.floatToIntBits(this.getChanceMult());
        result = result * PRIME + this.getFitMode();
        Object $webLink = this.getWebLink();
        result = result * PRIME + ($webLink == null ? 43 : $webLink.hashCode());
        result = result * PRIME + (this.isExternalLink() ? 79 : 97);
        Object $accessibilityLabel = this.getAccessibilityLabel();
        result = result * PRIME + ($accessibilityLabel == null ? 43 : $accessibilityLabel.hashCode());
        Object $sponsorScreenWidget = this.getSponsorScreenWidget();
        result = result * PRIME + ($sponsorScreenWidget == null ? 43 : 0);
        return result;
    }

    /**
     * A subclass overrides this to break symmetric equality with this type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SponsorScreenImageSet;
    }

    public String getAccessibilityLabel() {
        return accessibilityLabel;
    }

    public String getAppEventID() {
        return appEventID;
    }

    public float getChanceMult() {
        return chanceMult;
    }

    public int getFitMode() {
        return fitMode;
    }

    public int getId() {
        return id;
    }

    public String getImageDictionaryName() {
        return imageDictionaryName;
    }

    public long getInternalId() {
        return internalId;
    }

    public String getLandImage() {
        return landImage;
    }

    public String getPortImage() {
        return portImage;
    }

    public SponsorScreenWidget getSponsorScreenWidget() {
        return sponsorScreenWidget;
    }

    public String getWebLink() {
        return webLink;
    }

    public boolean isExternalLink() {
        return externalLink;
    }

    public void setAccessibilityLabel(String accessibilityLabel) {
        this.accessibilityLabel = accessibilityLabel;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public void setChanceMult(float chanceMult) {
        this.chanceMult = chanceMult;
    }

    public void setExternalLink(boolean externalLink) {
        this.externalLink = externalLink;
    }

    public void setFitMode(int fitMode) {
        this.fitMode = fitMode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageDictionaryName(String imageDictionaryName) {
        this.imageDictionaryName = imageDictionaryName;
    }

    public void setInternalId(long internalId) {
        this.internalId = internalId;
    }

    public void setLandImage(String landImage) {
        this.landImage = landImage;
    }

    public void setPortImage(String portImage) {
        this.portImage = portImage;
    }

    public void setSponsorScreenWidget(SponsorScreenWidget sponsorScreenWidget) {
        this.sponsorScreenWidget = sponsorScreenWidget;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    /**
     * Leaves out the owning slide.
     */
    public String toString() {
        return "SponsorScreenImageSet(internalId=" + this.getInternalId() + ", id=" + this.getId() + ", appEventID=" + this.getAppEventID() + ", imageDictionaryName=" + this.getImageDictionaryName() + ", portImage=" + this.getPortImage() + ", landImage=" + this.getLandImage() + ", chanceMult=" + this.getChanceMult() + ", fitMode=" + this.getFitMode() + ", webLink=" + this.getWebLink() + ", externalLink=" + this.isExternalLink() + ", accessibilityLabel=" + this.getAccessibilityLabel() + ")";
    }
}
