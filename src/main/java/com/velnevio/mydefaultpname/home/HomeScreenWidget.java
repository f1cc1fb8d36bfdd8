package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util.AppHelper;

/**
 * One tile of the home screen wall, as read from the grid JSON and stored with its grid: its kind
 * (type), what a tap does (action, links, filters), its size in grid cells and its styling.
 */
public class HomeScreenWidget implements Serializable {

	private static final long serialVersionUID = -5544720392164153372L;

	private static final String[] SCHEDULE_FORMATS = {"MM/dd/yyyy HH:mm", "MM/dd/yyyy"};

	@DatabaseField(columnName = "id", generatedId = true)
	private long internalId;

	/**
	 * Id received from the server, kept apart from internalId, which is the local generated row
	 * key.
	 */
	@DatabaseField(columnName = "serverId")
	private int id;

	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;

	@DatabaseField(columnName = "homeScreenGrid", foreign = true, foreignAutoRefresh = true)
	private HomeScreenGrid homeScreenGrid;

	@DatabaseField(columnName = "screen", foreign = true, foreignAutoRefresh = true)
	private SponsorScreen screen;

	@ForeignCollectionField(eager = true)
	private ForeignCollection<HomeScreenIcon> iconCollection;

	@ForeignCollectionField(eager = true)
	private ForeignCollection<TileRow> tileRowCollection;

	@ForeignCollectionField(eager = true)
	private ForeignCollection<AdView> adViewCollection;

	/**
	 * The rows of a tile with sub tiles, as read from the JSON before they are stored.
	 */
	private List<TileRow> rows;

	@DatabaseField(columnName = "type")
	private String type;

	/**
	 * An index into the tile actions (58 opens the grab bag, 65 a pop-up).
	 */
	@DatabaseField(columnName = "action")
	private int action;

	@DatabaseField(columnName = "title")
	private String title;

	@DatabaseField(columnName = "heading")
	private String heading;

	@DatabaseField(columnName = "headingColor")
	private String headingColor;

	@DatabaseField(columnName = "headingFontSize")
	private String headingFontSize;

	@DatabaseField(columnName = "headingJustification")
	private String headingJustification;

	@DatabaseField(columnName = "headingLocation")
	private String headingLocation;

	@DatabaseField(columnName = "headingIsBold")
	private boolean headingIsBold;

	@DatabaseField(columnName = "bold")
	private boolean bold;

	@DatabaseField(columnName = "titleBold")
	private boolean titleBold;

	@DatabaseField(columnName = "titleTextColor")
	private String titleTextColor;

	@DatabaseField(columnName = "titleFontSize")
	private String titleFontSize;

	@DatabaseField(columnName = "shortTitleTextColor")
	private String shortTitleTextColor;

	@DatabaseField(columnName = "fontSize")
	private String fontSize;

	@DatabaseField(columnName = "fontScale")
	private float fontScale;

	@DatabaseField(columnName = "phoneFontScale")
	private float phoneFontScale;

	@DatabaseField(columnName = "titleFontScale")
	private float titleFontScale;

	@DatabaseField(columnName = "phoneTitleFontScale")
	private float phoneTitleFontScale;

	/**
	 * Size in grid cells; the phone values, when above 0, replace them on phones.
	 */
	@DatabaseField(columnName = "width")
	private float width;

	@DatabaseField(columnName = "height")
	private float height;

	@DatabaseField(columnName = "phoneWidth")
	private float phoneWidth;

	@DatabaseField(columnName = "phoneHeight")
	private float phoneHeight;

	@DatabaseField(columnName = "heightScale")
	private String heightScale;

	@DatabaseField(columnName = "centerJustified")
	private boolean centerJustified;

	@DatabaseField(columnName = "phoneRescaleAllowed")
	private boolean phoneRescaleAllowed;

	@DatabaseField(columnName = "phoneLandscapeRescaleAllowed")
	private boolean phoneLandscapeRescaleAllowed;

	@DatabaseField(columnName = "imageRescaleToFullScreenAllowed")
	private boolean imageRescaleToFullScreenAllowed;

	@DatabaseField(columnName = "suppressPhonePortMode")
	private boolean suppressPhonePortMode;

	@DatabaseField(columnName = "fullScreen")
	private boolean fullScreen;

	@DatabaseField(columnName = "bgRGBA")
	private String bgRGBA;

	@DatabaseField(columnName = "bgImage")
	private String bgImage;

	@DatabaseField(columnName = "backgroundPhoneImage")
	private String backgroundPhoneImage;

	@DatabaseField(columnName = "bgImageGradOn")
	private boolean bgImageGradOn;

	/**
	 * How the tile's image fills it: values 2 and 3 go to the image view's own fit mode; others
	 * are mapped to a scale type.
	 */
	@DatabaseField(columnName = "fitMode")
	private int fitMode;

	@DatabaseField(columnName = "backgroundImageBlurMode")
	private int backgroundImageBlurMode;

	@DatabaseField(columnName = "gradientImageName")
	private String gradientImageName;

	@DatabaseField(columnName = "borderColor")
	private String borderColor;

	@DatabaseField(columnName = "borderRadius")
	private int borderRadius;

	@DatabaseField(columnName = "borderWidth")
	private int borderWidth;

	@DatabaseField(columnName = "iconName")
	private String iconName;

	@DatabaseField(columnName = "iconJustification")
	private String iconJustification;

	/**
	 * Tint level of the icon; 0 leaves it untinted.
	 */
	@DatabaseField(columnName = "iconTint")
	private int iconTint;

	@DatabaseField(columnName = "imageName")
	private String imageName;

	@DatabaseField(columnName = "imageJustification")
	private String imageJustification;

	@DatabaseField(columnName = "imageBorderColorHex")
	private String imageBorderColorHex;

	@DatabaseField(columnName = "imageBorderWidth")
	private int imageBorderWidth;

	@DatabaseField(columnName = "phoneImage")
	private String phoneImage;

	@DatabaseField(columnName = "landImage")
	private String landImage;

	@DatabaseField(columnName = "portImage")
	private String portImage;

	@DatabaseField(columnName = "heroImage1")
	private String heroImage1;

	@DatabaseField(columnName = "heroImage2")
	private String heroImage2;

	@DatabaseField(columnName = "heroImage3")
	private String heroImage3;

	@DatabaseField(columnName = "footer")
	private String footer;

	@DatabaseField(columnName = "footerColor")
	private String footerColor;

	@DatabaseField(columnName = "footerBgColor")
	private String footerBgColor;

	@DatabaseField(columnName = "footerIsBold")
	private boolean footerIsBold;

	@DatabaseField(columnName = "maxRows")
	private int maxRows;

	@DatabaseField(columnName = "profileFormat")
	private int profileFormat;

	@DatabaseField(columnName = "nameShadowOpacity")
	private float nameShadowOpacity;

	@DatabaseField(columnName = "pointsTextColorHex")
	private String pointsTextColorHex;

	@DatabaseField(columnName = "pointsBackgroundColorRGB")
	private String pointsBackgroundColorRGB;

	@DatabaseField(columnName = "accessibilityLabel")
	private String accessibilityLabel;

	/**
	 * Access levels allowed to open the tile, with the message shown to others.
	 */
	@DatabaseField(columnName = "accessLevel")
	private String accessLevel;

	@DatabaseField(columnName = "accessLevelErrMsg")
	private String accessLevelErrMsg;

	@DatabaseField(columnName = "webLink")
	private String webLink;

	@DatabaseField(columnName = "externalLink")
	private boolean externalLink;

	@DatabaseField(columnName = "scanUrl")
	private String scanUrl;

	@DatabaseField(columnName = "shareEnabled")
	private boolean shareEnabled;

	@DatabaseField(columnName = "field")
	private String field;

	@DatabaseField(columnName = "list")
	private boolean list;

	@DatabaseField(columnName = "infoId")
	private String infoId;

	@DatabaseField(columnName = "channel")
	private String channel;

	@DatabaseField(columnName = "hashtag")
	private String hashtag;

	@DatabaseField(columnName = "eventIdToLoad")
	private String eventIdToLoad;

	@DatabaseField(columnName = "eventFilterCode")
	private String eventFilterCode;

	@DatabaseField(columnName = "buildCode")
	private String buildCode;

	@DatabaseField(columnName = "buildCodeFilter")
	private String buildCodeFilter;

	@DatabaseField(columnName = "buildCodeFilter1")
	private String buildCodeFilter1;

	@DatabaseField(columnName = "buildCodeFilter2")
	private String buildCodeFilter2;

	@DatabaseField(columnName = "buildCodeFilter3")
	private String buildCodeFilter3;

	@DatabaseField(columnName = "glanceBuildCodeFilter")
	private String glanceBuildCodeFilter;

	@DatabaseField(columnName = "glanceRoomFilter")
	private String glanceRoomFilter;

	@DatabaseField(columnName = "popUpStyle")
	private int popUpStyle;

	@DatabaseField(columnName = "popUpTitle")
	private String popUpTitle;

	@DatabaseField(columnName = "popUpBody")
	private String popUpBody;

	/**
	 * Addresses of the grab bag grid JSON: production, alternate and the two development feeds.
	 */
	@DatabaseField(columnName = "grabBagJsonProd")
	private String grabBagJsonProd;

	@DatabaseField(columnName = "grabBagJsonAlt")
	private String grabBagJsonAlt;

	@DatabaseField(columnName = "grabBagJsonDev1")
	private String grabBagJsonDev1;

	@DatabaseField(columnName = "grabBagJsonDev2")
	private String grabBagJsonDev2;

	/**
	 * The tile is shown from startDate to endDate (MM/dd/yyyy, optionally with HH:mm), in the event's time zone.
	 */
	@DatabaseField(columnName = "startDate")
	private String startDate;

	@DatabaseField(columnName = "endDate")
	private String endDate;

	public HomeScreenWidget() {
		super();
	}

	public long getInternalId() {
		return internalId;
	}

	public int getId() {
		return id;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public HomeScreenGrid getHomeScreenGrid() {
		return homeScreenGrid;
	}

	public void setHomeScreenGrid(HomeScreenGrid homeScreenGrid) {
		this.homeScreenGrid = homeScreenGrid;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public SponsorScreen getScreen() {
		return screen;
	}

	public void setScreen(SponsorScreen screen) {
		this.screen = screen;
	}

	public ForeignCollection<HomeScreenIcon> getIconCollection() {
		return iconCollection;
	}

	public ForeignCollection<TileRow> getTileRowCollection() {
		return tileRowCollection;
	}

	public ForeignCollection<AdView> getAdViewCollection() {
		return adViewCollection;
	}

	public List<TileRow> getRows() {
		return rows;
	}

	/**
	 * The height in grid cells: the phone height on a phone when one is set.
	 */
	public float getHeight(boolean phone) {
		if (phone && phoneHeight > 0) {
			return phoneHeight;
		}
		return height;
	}

	/**
	 * The width in grid cells of a row of the given number of columns: the phone width on a phone
	 * when one is set, never more than the row.
	 */
	public float calculateWidgetWidth(int columns, boolean phone) {
		float cells = width;
		if (phone && phoneWidth > 0) {
			cells = phoneWidth;
		}
		return Math.min(cells, columns);
	}

	/**
	 * True when the tile is scheduled and the given time is before its start or after its end.
	 */
	public boolean shouldHide(Calendar now) {
		Date start = parseScheduleDate(startDate, now);
		if (start != null && now.getTime().before(start)) {
			return true;
		}
		Date end = parseScheduleDate(endDate, now);
		if (end != null && endDate.indexOf(':') < 0) {
			Calendar dayAfter = (Calendar) now.clone();
			dayAfter.setTime(end);
			dayAfter.add(Calendar.DAY_OF_MONTH, 1);
			return !now.getTime().before(dayAfter.getTime());
		}
		return end != null && now.getTime().after(end);
	}

	public boolean hasBuildCodeFilter() {
		return AppHelper.hasText(buildCodeFilter);
	}

	public boolean hasIconTint() {
		return iconTint != 0;
	}

	public String getType() {
		return type;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public String getTitle() {
		return title;
	}

	public String getHeading() {
		return heading;
	}

	public String getHeadingColor() {
		return headingColor;
	}

	public String getHeadingFontSize() {
		return headingFontSize;
	}

	public String getHeadingJustification() {
		return headingJustification;
	}

	public String getHeadingLocation() {
		return headingLocation;
	}

	public boolean isHeadingIsBold() {
		return headingIsBold;
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isTitleBold() {
		return titleBold;
	}

	public String getTitleTextColor() {
		return titleTextColor;
	}

	public String getTitleFontSize() {
		return titleFontSize;
	}

	public String getShortTitleTextColor() {
		return shortTitleTextColor;
	}

	public String getFontSize() {
		return fontSize;
	}

	public float getFontScale() {
		return fontScale;
	}

	public float getPhoneFontScale() {
		return phoneFontScale;
	}

	public float getTitleFontScale() {
		return titleFontScale;
	}

	public float getPhoneTitleFontScale() {
		return phoneTitleFontScale;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getPhoneWidth() {
		return phoneWidth;
	}

	public float getPhoneHeight() {
		return phoneHeight;
	}

	public String getHeightScale() {
		return heightScale;
	}

	public boolean isCenterJustified() {
		return centerJustified;
	}

	public boolean isPhoneRescaleAllowed() {
		return phoneRescaleAllowed;
	}

	public boolean isPhoneLandscapeRescaleAllowed() {
		return phoneLandscapeRescaleAllowed;
	}

	public boolean isImageRescaleToFullScreenAllowed() {
		return imageRescaleToFullScreenAllowed;
	}

	public boolean isSuppressPhonePortMode() {
		return suppressPhonePortMode;
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	public String getBgRGBA() {
		return bgRGBA;
	}

	public String getBgImage() {
		return bgImage;
	}

	public String getBackgroundPhoneImage() {
		return backgroundPhoneImage;
	}

	public boolean isBgImageGradOn() {
		return bgImageGradOn;
	}

	public int getFitMode() {
		return fitMode;
	}

	public int getBackgroundImageBlurMode() {
		return backgroundImageBlurMode;
	}

	public String getGradientImageName() {
		return gradientImageName;
	}

	public String getBorderColor() {
		return borderColor;
	}

	public int getBorderRadius() {
		return borderRadius;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public String getIconName() {
		return iconName;
	}

	public String getIconJustification() {
		return iconJustification;
	}

	public int getIconTint() {
		return iconTint;
	}

	public String getImageName() {
		return imageName;
	}

	public String getImageJustification() {
		return imageJustification;
	}

	public String getImageBorderColorHex() {
		return imageBorderColorHex;
	}

	public int getImageBorderWidth() {
		return imageBorderWidth;
	}

	public String getPhoneImage() {
		return phoneImage;
	}

	public String getLandImage() {
		return landImage;
	}

	public String getPortImage() {
		return portImage;
	}

	public String getHeroImage1() {
		return heroImage1;
	}

	public String getHeroImage2() {
		return heroImage2;
	}

	public String getHeroImage3() {
		return heroImage3;
	}

	public String getFooter() {
		return footer;
	}

	public String getFooterColor() {
		return footerColor;
	}

	public String getFooterBgColor() {
		return footerBgColor;
	}

	public boolean isFooterIsBold() {
		return footerIsBold;
	}

	public int getMaxRows() {
		return maxRows;
	}

	public int getProfileFormat() {
		return profileFormat;
	}

	public float getNameShadowOpacity() {
		return nameShadowOpacity;
	}

	public String getPointsTextColorHex() {
		return pointsTextColorHex;
	}

	public String getPointsBackgroundColorRGB() {
		return pointsBackgroundColorRGB;
	}

	public String getAccessibilityLabel() {
		return accessibilityLabel;
	}

	public String getAccessLevel() {
		return accessLevel;
	}

	public String getAccessLevelErrMsg() {
		return accessLevelErrMsg;
	}

	public String getWebLink() {
		return webLink;
	}

	public void setWebLink(String webLink) {
		this.webLink = webLink;
	}

	public boolean getExternalLink() {
		return externalLink;
	}

	public void setExternalLink(boolean externalLink) {
		this.externalLink = externalLink;
	}

	public String getScanUrl() {
		return scanUrl;
	}

	public void setScanUrl(String scanUrl) {
		this.scanUrl = scanUrl;
	}

	public boolean isShareEnabled() {
		return shareEnabled;
	}

	public String getField() {
		return field;
	}

	public boolean isList() {
		return list;
	}

	public String getInfoId() {
		return infoId;
	}

	public String getChannel() {
		return channel;
	}

	public String getHashtag() {
		return hashtag;
	}

	public String getEventIdToLoad() {
		return eventIdToLoad;
	}

	public String getEventFilterCode() {
		return eventFilterCode;
	}

	public String getBuildCode() {
		return buildCode;
	}

	public String getBuildCodeFilter() {
		return buildCodeFilter;
	}

	public String getBuildCodeFilter1() {
		return buildCodeFilter1;
	}

	public String getBuildCodeFilter2() {
		return buildCodeFilter2;
	}

	public String getBuildCodeFilter3() {
		return buildCodeFilter3;
	}

	public String getGlanceBuildCodeFilter() {
		return glanceBuildCodeFilter;
	}

	public String getGlanceRoomFilter() {
		return glanceRoomFilter;
	}

	public int getPopUpStyle() {
		return popUpStyle;
	}

	public String getPopUpTitle() {
		return popUpTitle;
	}

	public String getPopUpBody() {
		return popUpBody;
	}

	public String getGrabBagJsonProd() {
		return grabBagJsonProd;
	}

	public String getGrabBagJsonAlt() {
		return grabBagJsonAlt;
	}

	public String getGrabBagJsonDev1() {
		return grabBagJsonDev1;
	}

	public String getGrabBagJsonDev2() {
		return grabBagJsonDev2;
	}

	/**
	 * Reads a schedule date in the time zone of the given calendar; null when there is none or it
	 * cannot be read.
	 */
	private static Date parseScheduleDate(String value, Calendar zone) {
		if (!AppHelper.hasText(value)) {
			return null;
		}
		for (String pattern : SCHEDULE_FORMATS) {
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
			format.setTimeZone(zone.getTimeZone());
			format.setLenient(false);
			try {
				return format.parse(value.trim());
			} catch (ParseException e) {
				// try the next format
			}
		}
		return null;
	}
}
