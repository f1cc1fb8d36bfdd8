package com.velnevio.mydefaultpname.booths;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import app.util.AppHelper;
import y4.AlphaNumSortable;

/**
 * One exhibitor or sponsor booth of an event: the company, its booth number and place on the
 * floor map, its links and logo, and the user's bookmark and visited flags ("1" or "0").
 */
@DatabaseTable(tableName = "boothdata")
public class BoothData implements AlphaNumSortable, Serializable {

	private static final long serialVersionUID = 4719036052834261907L;

	@DatabaseField(columnName = "boothID", id = true)
	private String boothID = null;

	@DatabaseField(columnName = "companyID")
	private String companyID = null;

	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;

	@DatabaseField(columnName = "companyName")
	private String companyName = null;

	@DatabaseField(columnName = "nameSort")
	private String nameSort = null;

	@DatabaseField(columnName = "companyBoothNumber")
	private String companyBoothNumber = null;

	/**
	 * Sorts booths ahead of the others in name order (ORDER BY BoothOrderModifier DESC).
	 */
	@DatabaseField(columnName = "BoothOrderModifier")
	private String boothOrderModifier = null;

	@DatabaseField(columnName = "companyDescriptionShort")
	private String companyDescriptionShort = null;

	@DatabaseField(columnName = "companyDescriptionLong")
	private String companyDescriptionLong = null;

	/**
	 * The booth's categories, separated by "|".
	 */
	@DatabaseField(columnName = "companyKeywords")
	private String companyKeywords = null;

	@DatabaseField(columnName = "companyWebsite")
	private String companyWebsite = null;

	@DatabaseField(columnName = "companyFacebook")
	private String companyFacebook = null;

	@DatabaseField(columnName = "companyTwitter")
	private String companyTwitter = null;

	@DatabaseField(columnName = "companyLinkedIn")
	private String companyLinkedIn = null;

	@DatabaseField(columnName = "companyInstagram")
	private String companyInstagram = null;

	/**
	 * Full URL of the company logo; empty when the booth has none.
	 */
	@DatabaseField(columnName = "companyLogo")
	private String companyLogo = null;

	@DatabaseField(columnName = "boothFile")
	private String boothFile = null;

	/**
	 * IDs of the companies sharing this booth; empty when there are none.
	 */
	@DatabaseField(columnName = "coExhibitors")
	private String coExhibitors = null;

	/**
	 * Floor map rectangle: "topLeftX,topLeftY;bottomRightX,bottomRightY".
	 */
	@DatabaseField(columnName = "mapCoords")
	private String mapCoords = null;

	@DatabaseField(columnName = "boothColor")
	private String boothColor = null;

	@DatabaseField(columnName = "isExhibitor", defaultValue = "0")
	private String isExhibitor = null;

	@DatabaseField(columnName = "isSponsor", defaultValue = "0")
	private String isSponsor = null;

	@DatabaseField(columnName = "sponsorLevel")
	private String sponsorLevel = null;

	@DatabaseField(columnName = "sponsorLevelLabel")
	private String sponsorLevelLabel = null;

	/**
	 * The booth's badges as JSON: {"badges": [...]}.
	 */
	@DatabaseField(columnName = "badges")
	private String badges = null;

	/**
	 * The booth's staff as a JSON array of staff members.
	 */
	@DatabaseField(columnName = "boothStaff")
	private String boothStaff = null;

	@DatabaseField(columnName = "bookmarked", defaultValue = "0")
	private String bookmarked = null;

	@DatabaseField(columnName = "visited", defaultValue = "0")
	private String visited = null;

	public BoothData() {
	}

	public String getBoothID() {
		return boothID;
	}

	public void setBoothID(String boothID) {
		this.boothID = boothID;
	}

	public String getCompanyID() {
		return companyID;
	}

	public void setCompanyID(String companyID) {
		this.companyID = companyID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * The company name as shown; with the booth number after it when asked for and the booth has
	 * one, e.g. "Acme (Booth 101)".
	 */
	public String getCompanyDisplayName(boolean withBoothNumber) {
		String name = companyName == null ? "" : companyName.trim();
		if (withBoothNumber && AppHelper.hasText(companyBoothNumber)) {
			name = name + " (Booth " + companyBoothNumber + ")";
		}
		return name;
	}

	public String getNameSort() {
		return nameSort;
	}

	public void setNameSort(String nameSort) {
		this.nameSort = nameSort;
	}

	public String getCompanyBoothNumber() {
		return companyBoothNumber;
	}

	public void setCompanyBoothNumber(String companyBoothNumber) {
		this.companyBoothNumber = companyBoothNumber;
	}

	/**
	 * Booths sort by booth number, digit runs by their value ("A9" before "A10").
	 */
	@Override
	public String getAlphaNum() {
		return companyBoothNumber;
	}

	public String getBoothOrderModifier() {
		return boothOrderModifier;
	}

	public void setBoothOrderModifier(String boothOrderModifier) {
		this.boothOrderModifier = boothOrderModifier;
	}

	public String getCompanyDescriptionShort() {
		return companyDescriptionShort;
	}

	public void setCompanyDescriptionShort(String companyDescriptionShort) {
		this.companyDescriptionShort = companyDescriptionShort;
	}

	public String getCompanyDescriptionLong() {
		return companyDescriptionLong;
	}

	public void setCompanyDescriptionLong(String companyDescriptionLong) {
		this.companyDescriptionLong = companyDescriptionLong;
	}

	public String getCompanyKeywords() {
		return companyKeywords;
	}

	public void setCompanyKeywords(String companyKeywords) {
		this.companyKeywords = companyKeywords;
	}

	public String getCompanyWebsite() {
		return companyWebsite;
	}

	public void setCompanyWebsite(String companyWebsite) {
		this.companyWebsite = companyWebsite;
	}

	public String getCompanyFacebook() {
		return companyFacebook;
	}

	public void setCompanyFacebook(String companyFacebook) {
		this.companyFacebook = companyFacebook;
	}

	public String getCompanyTwitter() {
		return companyTwitter;
	}

	public void setCompanyTwitter(String companyTwitter) {
		this.companyTwitter = companyTwitter;
	}

	public String getCompanyLinkedIn() {
		return companyLinkedIn;
	}

	public void setCompanyLinkedIn(String companyLinkedIn) {
		this.companyLinkedIn = companyLinkedIn;
	}

	public String getCompanyInstagram() {
		return companyInstagram;
	}

	public void setCompanyInstagram(String companyInstagram) {
		this.companyInstagram = companyInstagram;
	}

	public String getCompanyLogo() {
		return companyLogo;
	}

	public void setCompanyLogo(String companyLogo) {
		this.companyLogo = companyLogo;
	}

	public boolean hasLogo() {
		return AppHelper.hasText(companyLogo);
	}

	/**
	 * The URL the logo image is loaded (and cached) from.
	 */
	public String getBitmapURL() {
		return companyLogo;
	}

	public String getBoothFile() {
		return boothFile;
	}

	public void setBoothFile(String boothFile) {
		this.boothFile = boothFile;
	}

	public String getCoExhibitors() {
		return coExhibitors;
	}

	public void setCoExhibitors(String coExhibitors) {
		this.coExhibitors = coExhibitors;
	}

	public boolean hasCoExhibitors() {
		return AppHelper.hasText(coExhibitors);
	}

	public String getMapCoords() {
		return mapCoords;
	}

	public void setMapCoords(String mapCoords) {
		this.mapCoords = mapCoords;
	}

	public String getBoothColor() {
		return boothColor;
	}

	public void setBoothColor(String boothColor) {
		this.boothColor = boothColor;
	}

	public String getIsExhibitor() {
		return isExhibitor;
	}

	public void setIsExhibitor(String isExhibitor) {
		this.isExhibitor = isExhibitor;
	}

	public String getIsSponsor() {
		return isSponsor;
	}

	public void setIsSponsor(String isSponsor) {
		this.isSponsor = isSponsor;
	}

	public String getSponsorLevel() {
		return sponsorLevel;
	}

	public void setSponsorLevel(String sponsorLevel) {
		this.sponsorLevel = sponsorLevel;
	}

	public String getSponsorLevelLabel() {
		return sponsorLevelLabel;
	}

	public void setSponsorLevelLabel(String sponsorLevelLabel) {
		this.sponsorLevelLabel = sponsorLevelLabel;
	}

	public String getBadges() {
		return badges;
	}

	public void setBadges(String badges) {
		this.badges = badges;
	}

	public String getBoothStaff() {
		return boothStaff;
	}

	public void setBoothStaff(String boothStaff) {
		this.boothStaff = boothStaff;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	public String getVisited() {
		return visited;
	}

	public void setVisited(String visited) {
		this.visited = visited;
	}

	/**
	 * The booth's link for an audience-response (ARS) web page: the page's URL with the account's
	 * id and key and this booth's id added to its query.
	 */
	public String getBoothARSLinks(String url, String accountId, String accountKey) {
		android.net.Uri.Builder builder = android.net.Uri.parse(url).buildUpon();
		if (AppHelper.hasText(accountId)) {
			builder.appendQueryParameter("AccountID", accountId);
		}
		if (AppHelper.hasText(accountKey)) {
			builder.appendQueryParameter("AccountKey", accountKey);
		}
		if (AppHelper.hasText(boothID)) {
			builder.appendQueryParameter("BoothID", boothID);
		}
		return builder.build().toString();
	}
}
