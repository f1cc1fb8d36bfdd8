/*
 * Holds one element of a tile row, persisted through ORMLite, with its display settings: heading
 * text and style, font, background, image and width scale, along with a type code and an action
 * code. Each annotated field maps to a column of the same or a given name. tileRow is a foreign
 * reference that ORMLite fills in with the full parent row when a subwidget is read. equals and
 * hashCode both cover every persisted field, including the generated id and the parent row, so
 * equal objects always produce equal hashes. canEqual keeps equality symmetric when a subclass
 * narrows it.
 */
package com.velnevio.mydefaultpname.tiles;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Subwidget implements Serializable {
    /**
     * Type codes for the type column. Nothing in this class checks type against these constants.
     */
    public static final int BUTTON_TYPE = 2;
    public static final int IMAGE_TYPE = 1;
    public static final int LABEL_TYPE = 0;
    @DatabaseField(columnName = "action")
    private int action;
    /**
     * Declared non-null for the database, but it starts out null, so it has to be set before the
     * subwidget is saved.
     */
    @DatabaseField(canBeNull = false, columnName = "appClientID")
    private String appClientID = null;
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;
    @DatabaseField(columnName = "bgImage")
    private String bgImage;
    @DatabaseField(columnName = "backgroundRGBA")
    private String bgRGBA;
    @DatabaseField(columnName = "bottomFill")
    private String bottomFill;
    /**
     * This float and scaleWidth are compared with Float.compare in equals, so NaN equals NaN but
     * 0.0 and -0.0 differ.
     */
    @DatabaseField(columnName = "fontScale")
    private float fontScale;
    @DatabaseField(columnName = "fontSize")
    private String fontSize;
    @DatabaseField(columnName = "heading")
    private String heading;
    @DatabaseField(columnName = "headingColor")
    private String headingColor;
    @DatabaseField(columnName = "headingJustification")
    private String headingJustification;
    @DatabaseField(columnName = "headingLocation")
    private String headingLocation;
    /**
     * The database assigns this id on insert. Until then it stays 0, so two unsaved subwidgets
     * with identical fields compare equal.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;
    @DatabaseField(columnName = "imageName")
    private String imageName;
    @DatabaseField(columnName = "isBold")
    private boolean isBold;
    @DatabaseField(columnName = "scaleWidth")
    private float scaleWidth;
    /**
     * Stored as the parent row's id. foreignAutoRefresh makes ORMLite load the full TileRow
     * whenever this subwidget is read.
     */
    @DatabaseField(columnName = "tileRow", foreign = true, foreignAutoRefresh = true)
    private TileRow tileRow;
    @DatabaseField(columnName = "type")
    private int type;

    /**
     * Returns an empty string whatever the field values, so anything that displays or logs a
     * subwidget through toString shows nothing.
     */
    @Override
    public String toString() {
        return "";
    }

    public int getAction() {
        return this.action;
    }

    public String getAppClientID() {
        return this.appClientID;
    }

    public String getAppEventID() {
        return this.appEventID;
    }

    public String getBgImage() {
        return this.bgImage;
    }

    public String getBgRGBA() {
        return this.bgRGBA;
    }

    public String getBottomFill() {
        return this.bottomFill;
    }

    public float getFontScale() {
        return this.fontScale;
    }

    public String getFontSize() {
        return this.fontSize;
    }

    public String getHeading() {
        return this.heading;
    }

    public String getHeadingColor() {
        return this.headingColor;
    }

    public String getHeadingJustification() {
        return this.headingJustification;
    }

    public String getHeadingLocation() {
        return this.headingLocation;
    }

    public long getId() {
        return this.id;
    }

    public String getImageName() {
        return this.imageName;
    }

    public float getScaleWidth() {
        return this.scaleWidth;
    }

    public TileRow getTileRow() {
        return this.tileRow;
    }

    public int getType() {
        return this.type;
    }

    public boolean isBold() {
        return this.isBold;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAppClientID(String appClientID) {
        this.appClientID = appClientID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setBgRGBA(String bgRGBA) {
        this.bgRGBA = bgRGBA;
    }

    public void setBold(boolean bold) {
        this.isBold = bold;
    }

    public void setBottomFill(String bottomFill) {
        this.bottomFill = bottomFill;
    }

    public void setFontScale(float fontScale) {
        this.fontScale = fontScale;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setHeadingColor(String headingColor) {
        this.headingColor = headingColor;
    }

    public void setHeadingJustification(String headingJustification) {
        this.headingJustification = headingJustification;
    }

    public void setHeadingLocation(String headingLocation) {
        this.headingLocation = headingLocation;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setScaleWidth(float scaleWidth) {
        this.scaleWidth = scaleWidth;
    }

    public void setTileRow(TileRow tileRow) {
        this.tileRow = tileRow;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        // The cheap checks run first: the same instance, then the type, then canEqual and the id.
        // After that each field is compared in the same order that hashCode combines them.
        if (o == this) {
            return true;
        }
        if (!(o instanceof Subwidget)) {
            return false;
        }
        Subwidget other = (Subwidget) o;
        // canEqual is called on the other object, so a subclass that overrides it can refuse the
        // comparison from either side and a.equals(b) stays equal to b.equals(a).
        if (!other.canEqual(this) || getId() != other.getId()) {
            return false;
        }
        String this$appEventID = getAppEventID();
        String other$appEventID = other.getAppEventID();
        // Each string comparison is null-safe: two nulls are equal, while null against a non-null
        // value is unequal.
        if (this$appEventID != null ? !this$appEventID.equals(other$appEventID) : other$appEventID != null) {
            return false;
        }
        String this$appClientID = getAppClientID();
        String other$appClientID = other.getAppClientID();
        if (this$appClientID != null ? !this$appClientID.equals(other$appClientID) : other$appClientID != null) {
            return false;
        }
        if (Float.compare(getScaleWidth(), other.getScaleWidth()) != 0 || getType() != other.getType() || getAction() != other.getAction()) {
            return false;
        }
        String this$bgRGBA = getBgRGBA();
        String other$bgRGBA = other.getBgRGBA();
        if (this$bgRGBA != null ? !this$bgRGBA.equals(other$bgRGBA) : other$bgRGBA != null) {
            return false;
        }
        String this$heading = getHeading();
        String other$heading = other.getHeading();
        if (this$heading != null ? !this$heading.equals(other$heading) : other$heading != null) {
            return false;
        }
        String this$headingColor = getHeadingColor();
        String other$headingColor = other.getHeadingColor();
        if (this$headingColor != null ? !this$headingColor.equals(other$headingColor) : other$headingColor != null) {
            return false;
        }
        String this$headingJustification = getHeadingJustification();
        String other$headingJustification = other.getHeadingJustification();
        if (this$headingJustification != null ? !this$headingJustification.equals(other$headingJustification) : other$headingJustification != null) {
            return false;
        }
        String this$headingLocation = getHeadingLocation();
        String other$headingLocation = other.getHeadingLocation();
        if (this$headingLocation != null ? !this$headingLocation.equals(other$headingLocation) : other$headingLocation != null) {
            return false;
        }
        String this$fontSize = getFontSize();
        String other$fontSize = other.getFontSize();
        if (this$fontSize != null ? !this$fontSize.equals(other$fontSize) : other$fontSize != null) {
            return false;
        }
        if (Float.compare(getFontScale(), other.getFontScale()) != 0 || isBold() != other.isBold()) {
            return false;
        }
        String this$bgImage = getBgImage();
        String other$bgImage = other.getBgImage();
        if (this$bgImage != null ? !this$bgImage.equals(other$bgImage) : other$bgImage != null) {
            return false;
        }
        String this$bottomFill = getBottomFill();
        String other$bottomFill = other.getBottomFill();
        if (this$bottomFill != null ? !this$bottomFill.equals(other$bottomFill) : other$bottomFill != null) {
            return false;
        }
        String this$imageName = getImageName();
        String other$imageName = other.getImageName();
        if (this$imageName != null ? !this$imageName.equals(other$imageName) : other$imageName != null) {
            return false;
        }
        TileRow this$tileRow = getTileRow();
        TileRow other$tileRow = other.getTileRow();
        // The parent row is compared with TileRow.equals, which also compares that row's widget,
        // scale and subwidget collections.
        if (this$tileRow != null ? !this$tileRow.equals(other$tileRow) : other$tileRow != null) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object other) {
        // Subclasses that add fields can override this to reject plain Subwidget instances.
        return other instanceof Subwidget;
    }

    @Override
    public int hashCode() {
        long id = getId();
        String $appEventID = getAppEventID();
        // 43 is the value used for a null parent row at the end, matching the 43 used for every
        // other null field.
        int hashCode = 43;
        // The long id is folded to an int by XOR-ing its high and low halves, and then 59 is added
        // as the seed. Example: id 5 gives 5, then (5 + 59) * 59 = 3776; a null appEventID then
        // adds 43, giving 3819.
        int result = ((((int) ((id >>> 32) ^ id)) + 59) * 59) + ($appEventID == null ? 43 : $appEventID.hashCode());
        String $appClientID = getAppClientID();
        // Each further field multiplies the running value by 59 and adds its own hash, so the same
        // values in a different order give a different result. Floats contribute their raw bit
        // pattern.
        int result2 = (((((((result * 59) + ($appClientID == null ? 43 : $appClientID.hashCode())) * 59) + Float.floatToIntBits(getScaleWidth())) * 59) + getType()) * 59) + getAction();
        String $bgRGBA = getBgRGBA();
        int result3 = (result2 * 59) + ($bgRGBA == null ? 43 : $bgRGBA.hashCode());
        String $heading = getHeading();
        int result4 = (result3 * 59) + ($heading == null ? 43 : $heading.hashCode());
        String $headingColor = getHeadingColor();
        int result5 = (result4 * 59) + ($headingColor == null ? 43 : $headingColor.hashCode());
        String $headingJustification = getHeadingJustification();
        int result6 = (result5 * 59) + ($headingJustification == null ? 43 : $headingJustification.hashCode());
        String $headingLocation = getHeadingLocation();
        int result7 = (result6 * 59) + ($headingLocation == null ? 43 : $headingLocation.hashCode());
        String $fontSize = getFontSize();
        // A boolean contributes 79 when true and 97 when false.
        int result8 = (((((result7 * 59) + ($fontSize == null ? 43 : $fontSize.hashCode())) * 59) + Float.floatToIntBits(getFontScale())) * 59) + (isBold() ? 79 : 97);
        String $bgImage = getBgImage();
        int result9 = (result8 * 59) + ($bgImage == null ? 43 : $bgImage.hashCode());
        String $bottomFill = getBottomFill();
        int result10 = (result9 * 59) + ($bottomFill == null ? 43 : $bottomFill.hashCode());
        String $imageName = getImageName();
        int result11 = (result10 * 59) + ($imageName == null ? 43 : $imageName.hashCode());
        TileRow $tileRow = getTileRow();
        // The running value is multiplied once more before the parent row's hash, or 43 when there
        // is no parent, is added.
        int i = result11 * 59;
        if ($tileRow != null) {
            hashCode = $tileRow.hashCode();
        }
        return i + hashCode;
    }
}
