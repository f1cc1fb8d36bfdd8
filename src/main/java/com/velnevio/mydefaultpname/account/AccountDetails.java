package com.velnevio.mydefaultpname.account;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.LeadJson;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The signed-in account of one event. The server fields are filled by name from the account XML,
 * so each field carries its element's name; the boolean fields are kept on the device only.
 */
@DatabaseTable(tableName = "accountdetails")
public class AccountDetails implements Serializable {

	private static final long serialVersionUID = 3217745640918256141L;

	/**
	 * Separator of the lists stored as text (build codes, access levels).
	 */
	private static final String LIST_SEPARATOR = "\\s*(@@@|,)\\s*";

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "accountID")
	private String accountID;

	@DatabaseField(columnName = "accountKey")
	private String accountKey;

	@DatabaseField(columnName = "accountEventID")
	private String accountEventID;

	@DatabaseField(columnName = "accountClientID")
	private String accountClientID;

	@DatabaseField(columnName = "accountFirstName")
	private String accountFirstName;

	@DatabaseField(columnName = "accountLastName")
	private String accountLastName;

	@DatabaseField(columnName = "accountEmail")
	private String accountEmail;

	@DatabaseField(columnName = "accountAccessLevel")
	private String accountAccessLevel;

	@DatabaseField(columnName = "accountStatus")
	private String accountStatus;

	@DatabaseField(columnName = "accountAttendeeFlag")
	private String accountAttendeeFlag;

	@DatabaseField(columnName = "accountCountry")
	private String accountCountry;

	@DatabaseField(columnName = "accountState")
	private String accountState;

	@DatabaseField(columnName = "accountZip")
	private String accountZip;

	@DatabaseField(columnName = "accountCity")
	private String accountCity;

	@DatabaseField(columnName = "accountTelephoneOffice")
	private String accountTelephoneOffice;

	@DatabaseField(columnName = "accountUCodesMP3")
	private String accountUCodesMP3;

	@DatabaseField(columnName = "accountUCodesPDF")
	private String accountUCodesPDF;

	@DatabaseField(columnName = "accountShareFlag")
	private String accountShareFlag;

	@DatabaseField(columnName = "accountSharePosition")
	private String accountSharePosition;

	@DatabaseField(columnName = "accountShareOrganization")
	private String accountShareOrganization;

	@DatabaseField(columnName = "accountShareFirstName")
	private String accountShareFirstName;

	@DatabaseField(columnName = "accountShareLastName")
	private String accountShareLastName;

	@DatabaseField(columnName = "accountShareTelephoneOffice")
	private String accountShareTelephoneOffice;

	@DatabaseField(columnName = "accountShareTelephoneCell")
	private String accountShareTelephoneCell;

	@DatabaseField(columnName = "accountShareBiography")
	private String accountShareBiography;

	@DatabaseField(columnName = "accountShareEmail")
	private String accountShareEmail;

	@DatabaseField(columnName = "accountShareWebsite")
	private String accountShareWebsite;

	@DatabaseField(columnName = "accountShareFacebook")
	private String accountShareFacebook;

	@DatabaseField(columnName = "accountShareTwitter")
	private String accountShareTwitter;

	@DatabaseField(columnName = "accountShareLinkedIn")
	private String accountShareLinkedIn;

	@DatabaseField(columnName = "accountShareBlog")
	private String accountShareBlog;

	@DatabaseField(columnName = "accountShareCity")
	private String accountShareCity;

	@DatabaseField(columnName = "accountShareState")
	private String accountShareState;

	@DatabaseField(columnName = "accountShareCountry")
	private String accountShareCountry;

	@DatabaseField(columnName = "accountShareDateUpdated")
	private String accountShareDateUpdated;

	@DatabaseField(columnName = "accountShareCompaniesFlag")
	private String accountShareCompaniesFlag;

	@DatabaseField(columnName = "accountShareFavFlag")
	private String accountShareFavFlag;

	@DatabaseField(columnName = "accountSharePhoto")
	private String accountSharePhoto;

	@DatabaseField(columnName = "accountLoginsWebsite")
	private String accountLoginsWebsite;

	@DatabaseField(columnName = "accountLoginsApp")
	private String accountLoginsApp;

	@DatabaseField(columnName = "accountDateCreated")
	private String accountDateCreated;

	@DatabaseField(columnName = "accountDateLastLoginWebsite")
	private String accountDateLastLoginWebsite;

	@DatabaseField(columnName = "accountDateLastLoginApp")
	private String accountDateLastLoginApp;

	@DatabaseField(columnName = "accountAppDataStorage")
	private String accountAppDataStorage;

	@DatabaseField(columnName = "accountAppPush")
	private String accountAppPush;

	@DatabaseField(columnName = "rosterID")
	private String rosterID;

	@DatabaseField(columnName = "categoryIDs")
	private String categoryIDs;

	@DatabaseField(columnName = "trackIDs")
	private String trackIDs;

	@DatabaseField(columnName = "ribbonIDs")
	private String ribbonIDs;

	@DatabaseField(columnName = "roleJson")
	private String roleJson;

	@DatabaseField(columnName = "role")
	private String role;

	@DatabaseField(columnName = "leadJSON")
	private String leadJSON;

	@DatabaseField(columnName = "lockData")
	private String lockData;

	@DatabaseField(columnName = "privateBuildCodes")
	private String privateBuildCodes;

	@DatabaseField(columnName = "accountCustom1")
	private String accountCustom1;

	@DatabaseField(columnName = "accountCustom2")
	private String accountCustom2;

	@DatabaseField(columnName = "accountCustom3")
	private String accountCustom3;

	@DatabaseField(columnName = "accountCustom4")
	private String accountCustom4;

	@DatabaseField(columnName = "accountCustom5")
	private String accountCustom5;

	@DatabaseField(columnName = "accountCustom6")
	private String accountCustom6;

	@DatabaseField(columnName = "accountCustom7")
	private String accountCustom7;

	@DatabaseField(columnName = "accountCustom8")
	private String accountCustom8;

	@DatabaseField(columnName = "accountCustom9")
	private String accountCustom9;

	@DatabaseField(columnName = "accountCustom10")
	private String accountCustom10;

	@DatabaseField(columnName = "profileID")
	private String profileID;

	@DatabaseField(columnName = "accountRegID")
	private String accountRegID;

	@DatabaseField(columnName = "pronouns")
	private String pronouns;

	@DatabaseField(columnName = "privacyConsent")
	private String privacyConsent;

	@DatabaseField(columnName = "accountQrCodeBlob")
	private String accountQrCodeBlob;

	@DatabaseField(columnName = "accountAssocID")
	private String accountAssocID;

	@DatabaseField(columnName = "posterQuality")
	private String posterQuality;

	@DatabaseField(columnName = "gdprSigned")
	private boolean gdprSigned;

	@DatabaseField(columnName = "privacySigned")
	private boolean privacySigned;

	@DatabaseField(columnName = "frontMatterSigned")
	private boolean frontMatterSigned;

	@DatabaseField(columnName = "posterQualitySet")
	private boolean posterQualitySet;

	@DatabaseField(columnName = "shareProfileEntered")
	private boolean shareProfileEntered;

	@DatabaseField(columnName = "shareProfilePosted")
	private boolean shareProfilePosted;

	@DatabaseField(columnName = "saveAudioFiles")
	private boolean saveAudioFiles;

	@DatabaseField(columnName = "autoPlayAudio")
	private boolean autoPlayAudio;

	@DatabaseField(columnName = "accountShareOptionSet")
	private boolean accountShareOptionSet;

	/**
	 * Keeps the choices made on the device when a fresh copy of the account replaces the stored
	 * one.
	 */
	public static void copyUserData(AccountDetails target, AccountDetails stored) {
		target.posterQuality = stored.posterQuality;
		target.posterQualitySet = stored.posterQualitySet;
		target.saveAudioFiles = stored.saveAudioFiles;
		target.autoPlayAudio = stored.autoPlayAudio;
		target.shareProfileEntered = stored.shareProfileEntered;
		target.shareProfilePosted = stored.shareProfilePosted;
		target.gdprSigned = stored.gdprSigned;
		target.privacySigned = stored.privacySigned;
		target.frontMatterSigned = stored.frontMatterSigned;
		target.accountShareOptionSet = stored.accountShareOptionSet;
	}

	public int getId() {
		return id;
	}

	/**
	 * The private build codes, stored as one "@@@"-separated text; empty when none.
	 */
	public String[] getPrivateBuildCodes() {
		if (privateBuildCodes == null || privateBuildCodes.trim().isEmpty()) {
			return new String[0];
		}
		return privateBuildCodes.trim().split(LIST_SEPARATOR);
	}

	/**
	 * Home screen tiles of the account's role, read from the role JSON; empty when there are
	 * none or the JSON cannot be read.
	 */
	public List<HomeScreenWidget> getRoleTiles() {
		if (roleJson == null || roleJson.trim().isEmpty()) {
			return new ArrayList<HomeScreenWidget>();
		}
		try {
			List<HomeScreenWidget> tiles = new Gson().fromJson(roleJson,
					new TypeToken<List<HomeScreenWidget>>() {
					}.getType());
			return tiles == null ? new ArrayList<HomeScreenWidget>() : tiles;
		} catch (RuntimeException e) {
			return new ArrayList<HomeScreenWidget>();
		}
	}

	/**
	 * True when the account's access level is one of the given levels.
	 */
	public boolean hasAppUserAccess(String accessLevels) {
		if (accessLevels == null || accountAccessLevel == null) {
			return false;
		}
		return Arrays.asList(accessLevels.trim().split(LIST_SEPARATOR)).contains(accountAccessLevel.trim());
	}

	/**
	 * True when the account's role is one of the given team member roles.
	 */
	public boolean hasTeamMemberAccess(List<String> roles) {
		return roles != null && role != null && roles.contains(role);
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

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getAccountKey() {
		return accountKey;
	}

	public void setAccountKey(String accountKey) {
		this.accountKey = accountKey;
	}

	public String getAccountEventID() {
		return accountEventID;
	}

	public void setAccountEventID(String accountEventID) {
		this.accountEventID = accountEventID;
	}

	public String getAccountClientID() {
		return accountClientID;
	}

	public void setAccountClientID(String accountClientID) {
		this.accountClientID = accountClientID;
	}

	public String getAccountFirstName() {
		return accountFirstName;
	}

	public void setAccountFirstName(String accountFirstName) {
		this.accountFirstName = accountFirstName;
	}

	public String getAccountLastName() {
		return accountLastName;
	}

	public void setAccountLastName(String accountLastName) {
		this.accountLastName = accountLastName;
	}

	public String getAccountEmail() {
		return accountEmail;
	}

	public void setAccountEmail(String accountEmail) {
		this.accountEmail = accountEmail;
	}

	public String getAccountAccessLevel() {
		return accountAccessLevel;
	}

	public void setAccountAccessLevel(String accountAccessLevel) {
		this.accountAccessLevel = accountAccessLevel;
	}

	public String getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public String getAccountAttendeeFlag() {
		return accountAttendeeFlag;
	}

	public void setAccountAttendeeFlag(String accountAttendeeFlag) {
		this.accountAttendeeFlag = accountAttendeeFlag;
	}

	public String getAccountCountry() {
		return accountCountry;
	}

	public void setAccountCountry(String accountCountry) {
		this.accountCountry = accountCountry;
	}

	public String getAccountState() {
		return accountState;
	}

	public void setAccountState(String accountState) {
		this.accountState = accountState;
	}

	public String getAccountZip() {
		return accountZip;
	}

	public void setAccountZip(String accountZip) {
		this.accountZip = accountZip;
	}

	public String getAccountCity() {
		return accountCity;
	}

	public void setAccountCity(String accountCity) {
		this.accountCity = accountCity;
	}

	public String getAccountTelephoneOffice() {
		return accountTelephoneOffice;
	}

	public void setAccountTelephoneOffice(String accountTelephoneOffice) {
		this.accountTelephoneOffice = accountTelephoneOffice;
	}

	public String getAccountUCodesMp3() {
		return accountUCodesMP3;
	}

	public void setAccountUCodesMP3(String accountUCodesMP3) {
		this.accountUCodesMP3 = accountUCodesMP3;
	}

	public String getAccountUCodesPDF() {
		return accountUCodesPDF;
	}

	public void setAccountUCodesPDF(String accountUCodesPDF) {
		this.accountUCodesPDF = accountUCodesPDF;
	}

	public String getAccountShareFlag() {
		return accountShareFlag;
	}

	public void setAccountShareFlag(String accountShareFlag) {
		this.accountShareFlag = accountShareFlag;
	}

	public String getAccountSharePosition() {
		return accountSharePosition;
	}

	public void setAccountSharePosition(String accountSharePosition) {
		this.accountSharePosition = accountSharePosition;
	}

	public String getAccountShareOrganization() {
		return accountShareOrganization;
	}

	public void setAccountShareOrganization(String accountShareOrganization) {
		this.accountShareOrganization = accountShareOrganization;
	}

	public String getAccountShareFirstName() {
		return accountShareFirstName;
	}

	public void setAccountShareFirstName(String accountShareFirstName) {
		this.accountShareFirstName = accountShareFirstName;
	}

	public String getAccountShareLastName() {
		return accountShareLastName;
	}

	public void setAccountShareLastName(String accountShareLastName) {
		this.accountShareLastName = accountShareLastName;
	}

	public String getAccountShareTelephoneOffice() {
		return accountShareTelephoneOffice;
	}

	public void setAccountShareTelephoneOffice(String accountShareTelephoneOffice) {
		this.accountShareTelephoneOffice = accountShareTelephoneOffice;
	}

	public String getAccountShareTelephoneCell() {
		return accountShareTelephoneCell;
	}

	public void setAccountShareTelephoneCell(String accountShareTelephoneCell) {
		this.accountShareTelephoneCell = accountShareTelephoneCell;
	}

	public String getAccountShareBiography() {
		return accountShareBiography;
	}

	public void setAccountShareBiography(String accountShareBiography) {
		this.accountShareBiography = accountShareBiography;
	}

	public String getAccountShareEmail() {
		return accountShareEmail;
	}

	public void setAccountShareEmail(String accountShareEmail) {
		this.accountShareEmail = accountShareEmail;
	}

	public String getAccountShareWebsite() {
		return accountShareWebsite;
	}

	public void setAccountShareWebsite(String accountShareWebsite) {
		this.accountShareWebsite = accountShareWebsite;
	}

	public String getAccountShareFacebook() {
		return accountShareFacebook;
	}

	public void setAccountShareFacebook(String accountShareFacebook) {
		this.accountShareFacebook = accountShareFacebook;
	}

	public String getAccountShareTwitter() {
		return accountShareTwitter;
	}

	public void setAccountShareTwitter(String accountShareTwitter) {
		this.accountShareTwitter = accountShareTwitter;
	}

	public String getAccountShareLinkedIn() {
		return accountShareLinkedIn;
	}

	public void setAccountShareLinkedIn(String accountShareLinkedIn) {
		this.accountShareLinkedIn = accountShareLinkedIn;
	}

	public String getAccountShareBlog() {
		return accountShareBlog;
	}

	public void setAccountShareBlog(String accountShareBlog) {
		this.accountShareBlog = accountShareBlog;
	}

	public String getAccountShareCity() {
		return accountShareCity;
	}

	public void setAccountShareCity(String accountShareCity) {
		this.accountShareCity = accountShareCity;
	}

	public String getAccountShareState() {
		return accountShareState;
	}

	public void setAccountShareState(String accountShareState) {
		this.accountShareState = accountShareState;
	}

	public String getAccountShareCountry() {
		return accountShareCountry;
	}

	public void setAccountShareCountry(String accountShareCountry) {
		this.accountShareCountry = accountShareCountry;
	}

	public String getAccountShareDateUpdated() {
		return accountShareDateUpdated;
	}

	public void setAccountShareDateUpdated(String accountShareDateUpdated) {
		this.accountShareDateUpdated = accountShareDateUpdated;
	}

	public String getAccountShareCompaniesFlag() {
		return accountShareCompaniesFlag;
	}

	public void setAccountShareCompaniesFlag(String accountShareCompaniesFlag) {
		this.accountShareCompaniesFlag = accountShareCompaniesFlag;
	}

	public String getAccountShareFavFlag() {
		return accountShareFavFlag;
	}

	public void setAccountShareFavFlag(String accountShareFavFlag) {
		this.accountShareFavFlag = accountShareFavFlag;
	}

	public String getAccountSharePhoto() {
		return accountSharePhoto;
	}

	public void setAccountSharePhoto(String accountSharePhoto) {
		this.accountSharePhoto = accountSharePhoto;
	}

	public String getAccountLoginsWebsite() {
		return accountLoginsWebsite;
	}

	public void setAccountLoginsWebsite(String accountLoginsWebsite) {
		this.accountLoginsWebsite = accountLoginsWebsite;
	}

	public String getAccountLoginsApp() {
		return accountLoginsApp;
	}

	public void setAccountLoginsApp(String accountLoginsApp) {
		this.accountLoginsApp = accountLoginsApp;
	}

	public String getAccountDateCreated() {
		return accountDateCreated;
	}

	public void setAccountDateCreated(String accountDateCreated) {
		this.accountDateCreated = accountDateCreated;
	}

	public String getAccountDateLastLoginWebsite() {
		return accountDateLastLoginWebsite;
	}

	public void setAccountDateLastLoginWebsite(String accountDateLastLoginWebsite) {
		this.accountDateLastLoginWebsite = accountDateLastLoginWebsite;
	}

	public String getAccountDateLastLoginApp() {
		return accountDateLastLoginApp;
	}

	public void setAccountDateLastLoginApp(String accountDateLastLoginApp) {
		this.accountDateLastLoginApp = accountDateLastLoginApp;
	}

	public String getAccountAppDataStorage() {
		return accountAppDataStorage;
	}

	public void setAccountAppDataStorage(String accountAppDataStorage) {
		this.accountAppDataStorage = accountAppDataStorage;
	}

	public String getAccountAppPush() {
		return accountAppPush;
	}

	public void setAccountAppPush(String accountAppPush) {
		this.accountAppPush = accountAppPush;
	}

	public String getRosterID() {
		return rosterID;
	}

	public void setRosterID(String rosterID) {
		this.rosterID = rosterID;
	}

	public String getCategoryIDs() {
		return categoryIDs;
	}

	public void setCategoryIDs(String categoryIDs) {
		this.categoryIDs = categoryIDs;
	}

	public String getTrackIDs() {
		return trackIDs;
	}

	public void setTrackIDs(String trackIDs) {
		this.trackIDs = trackIDs;
	}

	public String getRibbonIDs() {
		return ribbonIDs;
	}

	public void setRibbonIDs(String ribbonIDs) {
		this.ribbonIDs = ribbonIDs;
	}

	public String getRoleJson() {
		return roleJson;
	}

	public void setRoleJson(String roleJson) {
		this.roleJson = roleJson;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getLeadJson() {
		return leadJSON;
	}

	public void setLeadJSON(String leadJSON) {
		this.leadJSON = leadJSON;
	}

	/**
	 * The lead retrieval set-up parsed from the leadJSON text.
	 */
	public LeadJson getLeadJsonObject() {
		return new Gson().fromJson(leadJSON, LeadJson.class);
	}

	public String getLockData() {
		return lockData;
	}

	public void setLockData(String lockData) {
		this.lockData = lockData;
	}

	public void setPrivateBuildCodes(String privateBuildCodes) {
		this.privateBuildCodes = privateBuildCodes;
	}

	public String getAccountCustom1() {
		return accountCustom1;
	}

	public void setAccountCustom1(String accountCustom1) {
		this.accountCustom1 = accountCustom1;
	}

	public String getAccountCustom2() {
		return accountCustom2;
	}

	public void setAccountCustom2(String accountCustom2) {
		this.accountCustom2 = accountCustom2;
	}

	public String getAccountCustom3() {
		return accountCustom3;
	}

	public void setAccountCustom3(String accountCustom3) {
		this.accountCustom3 = accountCustom3;
	}

	public String getAccountCustom4() {
		return accountCustom4;
	}

	public void setAccountCustom4(String accountCustom4) {
		this.accountCustom4 = accountCustom4;
	}

	public String getAccountCustom5() {
		return accountCustom5;
	}

	public void setAccountCustom5(String accountCustom5) {
		this.accountCustom5 = accountCustom5;
	}

	public String getAccountCustom6() {
		return accountCustom6;
	}

	public void setAccountCustom6(String accountCustom6) {
		this.accountCustom6 = accountCustom6;
	}

	public String getAccountCustom7() {
		return accountCustom7;
	}

	public void setAccountCustom7(String accountCustom7) {
		this.accountCustom7 = accountCustom7;
	}

	public String getAccountCustom8() {
		return accountCustom8;
	}

	public void setAccountCustom8(String accountCustom8) {
		this.accountCustom8 = accountCustom8;
	}

	public String getAccountCustom9() {
		return accountCustom9;
	}

	public void setAccountCustom9(String accountCustom9) {
		this.accountCustom9 = accountCustom9;
	}

	public String getAccountCustom10() {
		return accountCustom10;
	}

	public void setAccountCustom10(String accountCustom10) {
		this.accountCustom10 = accountCustom10;
	}

	public String getProfileID() {
		return profileID;
	}

	public void setProfileID(String profileID) {
		this.profileID = profileID;
	}

	public String getAccountRegID() {
		return accountRegID;
	}

	public void setAccountRegID(String accountRegID) {
		this.accountRegID = accountRegID;
	}

	public String getPronouns() {
		return pronouns;
	}

	public void setPronouns(String pronouns) {
		this.pronouns = pronouns;
	}

	public String getPrivacyConsent() {
		return privacyConsent;
	}

	public void setPrivacyConsent(String privacyConsent) {
		this.privacyConsent = privacyConsent;
	}

	public String getAccountQrCodeBlob() {
		return accountQrCodeBlob;
	}

	public void setAccountQrCodeBlob(String accountQrCodeBlob) {
		this.accountQrCodeBlob = accountQrCodeBlob;
	}

	public String getAccountAssocID() {
		return accountAssocID;
	}

	public void setAccountAssocID(String accountAssocID) {
		this.accountAssocID = accountAssocID;
	}

	public String getPosterQuality() {
		return posterQuality;
	}

	public void setPosterQuality(String posterQuality) {
		this.posterQuality = posterQuality;
	}

	public boolean isGdprSigned() {
		return gdprSigned;
	}

	public void setGdprSigned(boolean gdprSigned) {
		this.gdprSigned = gdprSigned;
	}

	public boolean isPrivacySigned() {
		return privacySigned;
	}

	public void setPrivacySigned(boolean privacySigned) {
		this.privacySigned = privacySigned;
	}

	public boolean isFrontMatterSigned() {
		return frontMatterSigned;
	}

	public void setFrontMatterSigned(boolean frontMatterSigned) {
		this.frontMatterSigned = frontMatterSigned;
	}

	public boolean isPosterQualitySet() {
		return posterQualitySet;
	}

	public void setPosterQualitySet(boolean posterQualitySet) {
		this.posterQualitySet = posterQualitySet;
	}

	public boolean isShareProfileEntered() {
		return shareProfileEntered;
	}

	public void setShareProfileEntered(boolean shareProfileEntered) {
		this.shareProfileEntered = shareProfileEntered;
	}

	public boolean isShareProfilePosted() {
		return shareProfilePosted;
	}

	public void setShareProfilePosted(boolean shareProfilePosted) {
		this.shareProfilePosted = shareProfilePosted;
	}

	public boolean isSaveAudioFiles() {
		return saveAudioFiles;
	}

	public void setSaveAudioFiles(boolean saveAudioFiles) {
		this.saveAudioFiles = saveAudioFiles;
	}

	public boolean isAutoPlayAudio() {
		return autoPlayAudio;
	}

	public void setAutoPlayAudio(boolean autoPlayAudio) {
		this.autoPlayAudio = autoPlayAudio;
	}

	public boolean isAccountShareOptionSet() {
		return accountShareOptionSet;
	}

	public void setAccountShareOptionSet(boolean accountShareOptionSet) {
		this.accountShareOptionSet = accountShareOptionSet;
	}
}
