package com.velnevio.mydefaultpname.config;

import android.content.res.Resources;
import android.graphics.Color;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.attendees.profileEditor.ProfileEditorData;
import com.velnevio.mydefaultpname.config.categories.Categories;
import com.velnevio.mydefaultpname.config.ribbons.RibbonConfigData;
import com.velnevio.mydefaultpname.config.tracks.Tracks;
import com.velnevio.mydefaultpname.config.velrivik.VelriVik;
import com.velnevio.mydefaultpname.missions.MissionJson;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import app.util.AppHelper;

/**
 * The configuration of one event as downloaded: labels, colours, feature switches and the menu
 * JSON of each screen. Switches are kept as the text they arrive in ("1" or "Yes" is on) and
 * nested settings as JSON text, read by the getters.
 */
@DatabaseTable(tableName = "configinfo")
public class ConfigInfo implements Serializable {

	private static final long serialVersionUID = -2270986157364813457L;

	/**
	 * Background refresh interval used when the configuration sets none.
	 */
	private static final long DEFAULT_UPDATE_MINUTES = 30L;

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@DatabaseField(columnName = "homeScreenVersion")
	private int homeScreenVersion;

	@DatabaseField(columnName = "privateBuildCode")
	private String privateBuildCode;

	@DatabaseField(columnName = "insufficientAccessMessage")
	private String insufficientAccessMessage;

	@DatabaseField(columnName = "updateTimers")
	private String updateTimers;

	@DatabaseField(columnName = "eventJson")
	private String eventJson;

	@DatabaseField(columnName = "missionsJson")
	private String missionsJson;

	@DatabaseField(columnName = "moreInfoJson")
	private String moreInfoJson;

	@DatabaseField(columnName = "profileEditorJson")
	private String profileEditorJson;

	@DatabaseField(columnName = "ribbonJson")
	private String ribbonJson;

	@DatabaseField(columnName = "tracksJson")
	private String tracksJson;

	@DatabaseField(columnName = "categoriesJson")
	private String categoriesJson;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "eventName")
	private String eventName;

	@DatabaseField(columnName = "eventUrl")
	private String eventUrl;

	@DatabaseField(columnName = "eventWebsite")
	private String eventWebsite;

	@DatabaseField(columnName = "serverUrl")
	private String serverUrl;

	@DatabaseField(columnName = "accountUpdateUrl")
	private String accountUpdateUrl;

	@DatabaseField(columnName = "homeScreenUrl")
	private String homeScreenUrl;

	@DatabaseField(columnName = "altHomeScreenUrl")
	private String altHomeScreenUrl;

	@DatabaseField(columnName = "dev1HomeScreenUrl")
	private String dev1HomeScreenUrl;

	@DatabaseField(columnName = "dev2HomeScreenUrl")
	private String dev2HomeScreenUrl;

	@DatabaseField(columnName = "appUserAccessLevels")
	private String appUserAccessLevels;

	@DatabaseField(columnName = "appUserImageFlag")
	private String appUserImageFlag;

	@DatabaseField(columnName = "appUserJson")
	private String appUserJson;

	@DatabaseField(columnName = "arsUrl")
	private String arsUrl;

	@DatabaseField(columnName = "audioIntro")
	private String audioIntro;

	@DatabaseField(columnName = "boothJson")
	private String boothJson;

	@DatabaseField(columnName = "byDaySorting")
	private String byDaySorting;

	@DatabaseField(columnName = "calenderInstructions")
	private String calenderInstructions;

	@DatabaseField(columnName = "cannotFavMessage")
	private String cannotFavMessage;

	@DatabaseField(columnName = "cannotUnfavMessage")
	private String cannotUnfavMessage;

	@DatabaseField(columnName = "customPresFields")
	private String customPresFields;

	@DatabaseField(columnName = "exFloorFont")
	private String exFloorFont;

	@DatabaseField(columnName = "exFloorFontCo")
	private String exFloorFontCo;

	@DatabaseField(columnName = "exFloorTextColor")
	private String exFloorTextColor;

	@DatabaseField(columnName = "exMapDim")
	private String exMapDim;

	@DatabaseField(columnName = "exMapImage")
	private String exMapImage;

	@DatabaseField(columnName = "exMapLogoMode")
	private String exMapLogoMode;

	@DatabaseField(columnName = "exMapNameMode")
	private String exMapNameMode;

	@DatabaseField(columnName = "exhibitorColors")
	private String exhibitorColors;

	@DatabaseField(columnName = "expoHubJson")
	private String expoHubJson;

	@DatabaseField(columnName = "expoText")
	private String expoText;

	@DatabaseField(columnName = "facebookURL")
	private String facebookURL;

	@DatabaseField(columnName = "faq")
	private String faq;

	@DatabaseField(columnName = "frontMatterButton")
	private String frontMatterButton;

	@DatabaseField(columnName = "frontMatterText")
	private String frontMatterText;

	@DatabaseField(columnName = "frontMatterTitle")
	private String frontMatterTitle;

	@DatabaseField(columnName = "galnoMexLabel")
	private String galnoMexLabel;

	@DatabaseField(columnName = "galnoMexMode")
	private String galnoMexMode;

	@DatabaseField(columnName = "glanceBuildCodeFilter")
	private String glanceBuildCodeFilter;

	@DatabaseField(columnName = "glanceRooms")
	private String glanceRooms;

	@DatabaseField(columnName = "hamburgerLabels")
	private String hamburgerLabels;

	@DatabaseField(columnName = "iNetKa")
	private String iNetKa;

	@DatabaseField(columnName = "instagramURL")
	private String instagramURL;

	@DatabaseField(columnName = "labelBrowseByPosterDay")
	private String labelBrowseByPosterDay;

	@DatabaseField(columnName = "labelBrowseByPosterNumber")
	private String labelBrowseByPosterNumber;

	@DatabaseField(columnName = "labelBrowseByPosterSession")
	private String labelBrowseByPosterSession;

	@DatabaseField(columnName = "labelBrowseByPresentationNumber")
	private String labelBrowseByPresentationNumber;

	@DatabaseField(columnName = "labelEducationSection")
	private String labelEducationSection;

	@DatabaseField(columnName = "labelFacebook")
	private String labelFacebook;

	@DatabaseField(columnName = "labelFriends")
	private String labelFriends;

	@DatabaseField(columnName = "labelMyPlan")
	private String labelMyPlan;

	@DatabaseField(columnName = "labelPhoto")
	private String labelPhoto;

	@DatabaseField(columnName = "labelPosterBookmarked")
	private String labelPosterBookmarked;

	@DatabaseField(columnName = "labelPosterDwonloaded")
	private String labelPosterDwonloaded;

	@DatabaseField(columnName = "labelPosterTitle")
	private String labelPosterTitle;

	@DatabaseField(columnName = "labelPosterTrack")
	private String labelPosterTrack;

	@DatabaseField(columnName = "labelPresentationSection")
	private String labelPresentationSection;

	@DatabaseField(columnName = "labelPresentationTitles")
	private String labelPresentationTitles;

	@DatabaseField(columnName = "labelSearchByCourse")
	private String labelSearchByCourse;

	@DatabaseField(columnName = "labelSearchByDay")
	private String labelSearchByDay;

	@DatabaseField(columnName = "labelSearchBySpeaker")
	private String labelSearchBySpeaker;

	@DatabaseField(columnName = "labelSearchByTrack")
	private String labelSearchByTrack;

	@DatabaseField(columnName = "labelSocial")
	private String labelSocial;

	@DatabaseField(columnName = "labelTwitter")
	private String labelTwitter;

	@DatabaseField(columnName = "labels")
	private String labels;

	@DatabaseField(columnName = "linkedInURL")
	private String linkedInURL;

	@DatabaseField(columnName = "meetingPlannerAppUserSecondaryMenuJson")
	private String meetingPlannerAppUserSecondaryMenuJson;

	@DatabaseField(columnName = "meetingPlannerPresentationSecondaryMenuJson")
	private String meetingPlannerPresentationSecondaryMenuJson;

	@DatabaseField(columnName = "meetingPlannerSpeakerSecondaryMenuJson")
	private String meetingPlannerSpeakerSecondaryMenuJson;

	@DatabaseField(columnName = "meetingPlannerTeamMemberSecondaryMenuJson")
	private String meetingPlannerTeamMemberSecondaryMenuJson;

	@DatabaseField(columnName = "menusJson")
	private String menusJson;

	@DatabaseField(columnName = "phoneExpoMap")
	private String phoneExpoMap;

	@DatabaseField(columnName = "posterAudio")
	private String posterAudio;

	@DatabaseField(columnName = "posterJson")
	private String posterJson;

	@DatabaseField(columnName = "posterLocationURL")
	private String posterLocationURL;

	@DatabaseField(columnName = "slideURL")
	private String slideURL;

	@DatabaseField(columnName = "posterPresenterFilters")
	private String posterPresenterFilters;

	@DatabaseField(columnName = "posterQRscanner")
	private String posterQRscanner;

	@DatabaseField(columnName = "posterSort")
	private String posterSort;

	@DatabaseField(columnName = "presNumberFormat")
	private String presNumberFormat;

	@DatabaseField(columnName = "presentationJson")
	private String presentationJson;

	@DatabaseField(columnName = "presenterJson")
	private String presenterJson;

	@DatabaseField(columnName = "questionImageTint")
	private String questionImageTint;

	@DatabaseField(columnName = "scheduleZip")
	private String scheduleZip;

	@DatabaseField(columnName = "sessionNumberFormat")
	private String sessionNumberFormat;

	@DatabaseField(columnName = "sessionProfilePage")
	private String sessionProfilePage;

	@DatabaseField(columnName = "showPosterImages")
	private String showPosterImages;

	@DatabaseField(columnName = "showPosterPhotos")
	private String showPosterPhotos;

	@DatabaseField(columnName = "showPosterPresenters")
	private String showPosterPresenters;

	@DatabaseField(columnName = "showPosterSessions")
	private String showPosterSessions;

	@DatabaseField(columnName = "skipAudioAutoPlay")
	private String skipAudioAutoPlay;

	@DatabaseField(columnName = "slideAccessLevel")
	private String slideAccessLevel;

	@DatabaseField(columnName = "slideDownloads")
	private String slideDownloads;

	@DatabaseField(columnName = "slideFmt")
	private String slideFmt;

	@DatabaseField(columnName = "speakerFilters")
	private String speakerFilters;

	@DatabaseField(columnName = "speakerJson")
	private String speakerJson;

	@DatabaseField(columnName = "tasksText")
	private String tasksText;

	@DatabaseField(columnName = "teamMemberBrowseByLabel")
	private String teamMemberBrowseByLabel;

	@DatabaseField(columnName = "teamMemberLabel")
	private String teamMemberLabel;

	@DatabaseField(columnName = "termsConditionsButton")
	private String termsConditionsButton;

	@DatabaseField(columnName = "termsConditionsText")
	private String termsConditionsText;

	@DatabaseField(columnName = "termsConditionsTitle")
	private String termsConditionsTitle;

	@DatabaseField(columnName = "timezone")
	private String timezone;

	@DatabaseField(columnName = "twitterHashtag")
	private String twitterHashtag;

	@DatabaseField(columnName = "twitterURL")
	private String twitterURL;

	@DatabaseField(columnName = "uto")
	private String uto;

	@DatabaseField(columnName = "velriVikMenu")
	private String velriVikMenu;

	@DatabaseField(columnName = "velriVikJson")
	private String velriVikJson;

	@DatabaseField(columnName = "globalCheckInRule")
	private String globalCheckInRule;

	@DatabaseField(columnName = "checkInMessageTime")
	private String checkInMessageTime;

	@DatabaseField(columnName = "navBgColor")
	private String navBgColor;

	@DatabaseField(columnName = "navFgColor")
	private String navFgColor;

	@DatabaseField(columnName = "leadProfileMenu")
	private String leadProfileMenu;

	@DatabaseField(columnName = "leaderboardURL")
	private String leaderboardURL;

	@DatabaseField(columnName = "whoJson")
	private String whoJson;

	@DatabaseField(columnName = "appUserFilters")
	private String appUserFilters;

	@DatabaseField(columnName = "hasAppUsers")
	private String hasAppUsers;

	@DatabaseField(columnName = "hasAttendees")
	private String hasAttendees;

	@DatabaseField(columnName = "hasAudienceResponseSystem")
	private String hasAudienceResponseSystem;

	@DatabaseField(columnName = "hasDocumentData")
	private String hasDocumentData;

	@DatabaseField(columnName = "hasExhibitors")
	private String hasExhibitors;

	@DatabaseField(columnName = "hasGalnoMex")
	private String hasGalnoMex;

	@DatabaseField(columnName = "hasNextGenVersion")
	private String hasNextGenVersion;

	@DatabaseField(columnName = "hasNotifications")
	private String hasNotifications;

	@DatabaseField(columnName = "hasPosters")
	private String hasPosters;

	@DatabaseField(columnName = "hasPresentations")
	private String hasPresentations;

	@DatabaseField(columnName = "hasSearchByDate")
	private String hasSearchByDate;

	@DatabaseField(columnName = "hasSocial")
	private String hasSocial;

	@DatabaseField(columnName = "hasSuperSessions")
	private String hasSuperSessions;

	@DatabaseField(columnName = "hasVersionedSlides")
	private String hasVersionedSlides;

	@DatabaseField(columnName = "hideExLogos")
	private String hideExLogos;

	@DatabaseField(columnName = "noExHub")
	private String noExHub;

	@DatabaseField(columnName = "showAAGlance")
	private String showAAGlance;

	@DatabaseField(columnName = "showAttendeeCity")
	private String showAttendeeCity;

	@DatabaseField(columnName = "showAttendeeCountry")
	private String showAttendeeCountry;

	@DatabaseField(columnName = "showAttendeeOrg")
	private String showAttendeeOrg;

	@DatabaseField(columnName = "showAttendeeSpecialty")
	private String showAttendeeSpecialty;

	@DatabaseField(columnName = "showAttendeeState")
	private String showAttendeeState;

	@DatabaseField(columnName = "showAudio")
	private String showAudio;

	@DatabaseField(columnName = "showBrowseByPosterDay")
	private String showBrowseByPosterDay;

	@DatabaseField(columnName = "showBrowseByPosterNumber")
	private String showBrowseByPosterNumber;

	@DatabaseField(columnName = "showBrowseByPosterPresenter")
	private String showBrowseByPosterPresenter;

	@DatabaseField(columnName = "showBrowseByPresentationNumber")
	private String showBrowseByPresentationNumber;

	@DatabaseField(columnName = "showBrowsebyDateTime")
	private String showBrowsebyDateTime;

	@DatabaseField(columnName = "showBrowsebyTopic")
	private String showBrowsebyTopic;

	@DatabaseField(columnName = "showCourses")
	private String showCourses;

	@DatabaseField(columnName = "showDownloadedPosters")
	private String showDownloadedPosters;

	@DatabaseField(columnName = "showExBooths")
	private String showExBooths;

	@DatabaseField(columnName = "showExhibitorSendInfo")
	private String showExhibitorSendInfo;

	@DatabaseField(columnName = "showHappeningNow")
	private String showHappeningNow;

	@DatabaseField(columnName = "showPosterFavs")
	private String showPosterFavs;

	@DatabaseField(columnName = "showPosterHN")
	private String showPosterHN;

	@DatabaseField(columnName = "showPosterTimes")
	private String showPosterTimes;

	@DatabaseField(columnName = "showPosterTracks")
	private String showPosterTracks;

	@DatabaseField(columnName = "showPresAbstractBanner")
	private String showPresAbstractBanner;

	@DatabaseField(columnName = "showSessions")
	private String showSessions;

	@DatabaseField(columnName = "showSpeakerBios")
	private String showSpeakerBios;

	@DatabaseField(columnName = "showSpeakerPhotos")
	private String showSpeakerPhotos;

	@DatabaseField(columnName = "showThumbsPage")
	private String showThumbsPage;

	@DatabaseField(columnName = "showTracks")
	private String showTracks;

	@DatabaseField(columnName = "suppressCalSync")
	private String suppressCalSync;

	@DatabaseField(columnName = "suppressCamera")
	private String suppressCamera;

	@DatabaseField(columnName = "suppressShareUrl")
	private String suppressShareUrl;

	@DatabaseField(columnName = "killTraffic")
	private String killTraffic;

	@DatabaseField(columnName = "enforceStrictSessions")
	private String enforceStrictSessions;

	@DatabaseField(columnName = "hideAppUserEmail")
	private String hideAppUserEmail;

	@DatabaseField(columnName = "hideAppUserPhone")
	private String hideAppUserPhone;

	@DatabaseField(columnName = "universalSearch")
	private String universalSearch;

	@DatabaseField(columnName = "termsConditions")
	private String termsConditions;

	@DatabaseField(columnName = "frontMatter")
	private String frontMatter;

	@DatabaseField(columnName = "isPronounShown")
	private String isPronounShown;

	@DatabaseField(columnName = "hidePronounFields")
	private String hidePronounFields;

	public int getId() {
		return id;
	}

	public int getHomeScreenVersion() {
		return homeScreenVersion;
	}

	public void setHomeScreenVersion(int homeScreenVersion) {
		this.homeScreenVersion = homeScreenVersion;
	}

	/**
	 * The navigation bar colour; black when none or an unreadable one is set.
	 */
	public int getNavigationBackgroundColor() {
		return parseColor(navBgColor, Color.BLACK);
	}

	/**
	 * The navigation bar text colour; white when none or an unreadable one is set.
	 */
	public int getNavigationForegroundColor() {
		return parseColor(navFgColor, Color.WHITE);
	}

	public boolean hasQuestionImageTint() {
		return AppHelper.hasText(questionImageTint);
	}

	public boolean hasPresentationNumbers() {
		return !AppHelper.isEmptyOrZero(presNumberFormat);
	}

	/**
	 * Build codes of the event's private sessions, stored "@@@"-separated; empty when none.
	 */
	public String[] getPrivateBuildCode() {
		if (privateBuildCode == null || privateBuildCode.trim().isEmpty()) {
			return new String[0];
		}
		return privateBuildCode.trim().split("\\s*@@@\\s*");
	}

	/**
	 * The message shown when the account's access level is too low for some content.
	 */
	public String getInsuffienctAccessMessage(Resources resources) {
		if (AppHelper.hasText(insufficientAccessMessage)) {
			return insufficientAccessMessage;
		}
		return resources.getString(R.string.slide_access_level);
	}

	/**
	 * The refresh interval, in milliseconds, of background download n; the configuration gives
	 * the intervals in minutes as one "@@@"-separated list, first entry for n = 1.
	 */
	public long getUpdateTimer(int n) {
		long minutes = DEFAULT_UPDATE_MINUTES;
		if (AppHelper.hasText(updateTimers)) {
			String[] timers = updateTimers.trim().split("\\s*@@@\\s*");
			if (n >= 1 && n <= timers.length) {
				try {
					minutes = Long.parseLong(timers[n - 1]);
				} catch (NumberFormatException e) {
					minutes = DEFAULT_UPDATE_MINUTES;
				}
			}
		}
		return TimeUnit.MINUTES.toMillis(minutes);
	}

	public LinkedHashMap<String, String> getAppUserFilterMap() {
		return parseFilterMap(appUserFilters);
	}

	public LinkedHashMap<String, String> getSpeakerFilterMap() {
		return parseFilterMap(speakerFilters);
	}

	public LinkedHashMap<String, String> getPosterPresenterFilterMap() {
		return parseFilterMap(posterPresenterFilters);
	}

	public EventJson getEventJson() {
		return fromJson(eventJson, EventJson.class);
	}

	public VelriVik getVelriVik() {
		return fromJson(velriVikJson, VelriVik.class);
	}

	public MissionJson getMissions() {
		return fromJson(missionsJson, MissionJson.class);
	}

	public MoreInfo getMoreInfo() {
		return fromJson(moreInfoJson, MoreInfo.class);
	}

	public ProfileEditorData getProfileEditorData() {
		return fromJson(profileEditorJson, ProfileEditorData.class);
	}

	public RibbonConfigData getRibbonData() {
		return fromJson(ribbonJson, RibbonConfigData.class);
	}

	public Tracks getTracks() {
		return fromJson(tracksJson, Tracks.class);
	}

	public Categories getCategories() {
		return fromJson(categoriesJson, Categories.class);
	}

	/**
	 * Reads nested settings from their JSON text; null when there is none or it cannot be read.
	 */
	private static <T> T fromJson(String json, Class<T> type) {
		if (!AppHelper.hasText(json)) {
			return null;
		}
		try {
			return new Gson().fromJson(json, type);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Parses comma-separated filters into numeric-key to label pairs, keeping their order, e.g.
	 * "1, All,3,Topic" gives {1=All, 3=Topic}; null or empty text gives an empty map.
	 */
	private static LinkedHashMap<String, String> parseFilterMap(String filters) {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		if (filters == null) {
			return map;
		}
		String[] parts = filters.split(",");
		for (int i = 0; i + 1 < parts.length; ++i) {
			try {
				Integer.parseInt(parts[i].trim());
				map.put(parts[i].trim(), parts[i + 1].trim());
			} catch (NumberFormatException e) {
				// a label, not a key
			}
		}
		return map;
	}

	private static int parseColor(String value, int fallback) {
		return AppHelper.parseColorOr(fallback, value);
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

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getEventUrl() {
		return eventUrl;
	}

	public void setEventUrl(String eventUrl) {
		this.eventUrl = eventUrl;
	}

	public String getEventWebsite() {
		return eventWebsite;
	}

	public void setEventWebsite(String eventWebsite) {
		this.eventWebsite = eventWebsite;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getAccountUpdateUrl() {
		return accountUpdateUrl;
	}

	public void setAccountUpdateUrl(String accountUpdateUrl) {
		this.accountUpdateUrl = accountUpdateUrl;
	}

	public String getHomeScreenUrl() {
		return homeScreenUrl;
	}

	public void setHomeScreenUrl(String homeScreenUrl) {
		this.homeScreenUrl = homeScreenUrl;
	}

	public String getAltHomeScreenUrl() {
		return altHomeScreenUrl;
	}

	public void setAltHomeScreenUrl(String altHomeScreenUrl) {
		this.altHomeScreenUrl = altHomeScreenUrl;
	}

	public String getDev1HomeScreenUrl() {
		return dev1HomeScreenUrl;
	}

	public void setDev1HomeScreenUrl(String dev1HomeScreenUrl) {
		this.dev1HomeScreenUrl = dev1HomeScreenUrl;
	}

	public String getDev2HomeScreenUrl() {
		return dev2HomeScreenUrl;
	}

	public void setDev2HomeScreenUrl(String dev2HomeScreenUrl) {
		this.dev2HomeScreenUrl = dev2HomeScreenUrl;
	}

	public String getAppUserAccessLevels() {
		return appUserAccessLevels;
	}

	public void setAppUserAccessLevels(String appUserAccessLevels) {
		this.appUserAccessLevels = appUserAccessLevels;
	}

	public String getAppUserImageFlag() {
		return appUserImageFlag;
	}

	public void setAppUserImageFlag(String appUserImageFlag) {
		this.appUserImageFlag = appUserImageFlag;
	}

	public String getAppUserJson() {
		return appUserJson;
	}

	public void setAppUserJson(String appUserJson) {
		this.appUserJson = appUserJson;
	}

	public String getArsUrl() {
		return arsUrl;
	}

	public void setArsUrl(String arsUrl) {
		this.arsUrl = arsUrl;
	}

	public String getAudioIntro() {
		return audioIntro;
	}

	public void setAudioIntro(String audioIntro) {
		this.audioIntro = audioIntro;
	}

	public String getBoothJson() {
		return boothJson;
	}

	public void setBoothJson(String boothJson) {
		this.boothJson = boothJson;
	}

	public String getByDaySorting() {
		return byDaySorting;
	}

	public void setByDaySorting(String byDaySorting) {
		this.byDaySorting = byDaySorting;
	}

	public String getCalenderInstructions() {
		return calenderInstructions;
	}

	public void setCalenderInstructions(String calenderInstructions) {
		this.calenderInstructions = calenderInstructions;
	}

	public String getCannotFavMessage() {
		return cannotFavMessage;
	}

	public void setCannotFavMessage(String cannotFavMessage) {
		this.cannotFavMessage = cannotFavMessage;
	}

	public String getCannotUnfavMessage() {
		return cannotUnfavMessage;
	}

	public void setCannotUnfavMessage(String cannotUnfavMessage) {
		this.cannotUnfavMessage = cannotUnfavMessage;
	}

	public String getCustomPresFields() {
		return customPresFields;
	}

	public void setCustomPresFields(String customPresFields) {
		this.customPresFields = customPresFields;
	}

	public String getExFloorFont() {
		return exFloorFont;
	}

	public void setExFloorFont(String exFloorFont) {
		this.exFloorFont = exFloorFont;
	}

	public String getExFloorFontCo() {
		return exFloorFontCo;
	}

	public void setExFloorFontCo(String exFloorFontCo) {
		this.exFloorFontCo = exFloorFontCo;
	}

	public String getExFloorTextColor() {
		return exFloorTextColor;
	}

	public void setExFloorTextColor(String exFloorTextColor) {
		this.exFloorTextColor = exFloorTextColor;
	}

	public String getExMapDim() {
		return exMapDim;
	}

	public void setExMapDim(String exMapDim) {
		this.exMapDim = exMapDim;
	}

	public String getExMapImage() {
		return exMapImage;
	}

	public void setExMapImage(String exMapImage) {
		this.exMapImage = exMapImage;
	}

	public String getExMapLogoMode() {
		return exMapLogoMode;
	}

	public void setExMapLogoMode(String exMapLogoMode) {
		this.exMapLogoMode = exMapLogoMode;
	}

	public String getExMapNameMode() {
		return exMapNameMode;
	}

	public void setExMapNameMode(String exMapNameMode) {
		this.exMapNameMode = exMapNameMode;
	}

	public String getExhibitorColors() {
		return exhibitorColors;
	}

	public void setExhibitorColors(String exhibitorColors) {
		this.exhibitorColors = exhibitorColors;
	}

	public String getExpoHubJson() {
		return expoHubJson;
	}

	public void setExpoHubJson(String expoHubJson) {
		this.expoHubJson = expoHubJson;
	}

	public String getExpoText() {
		return expoText;
	}

	public void setExpoText(String expoText) {
		this.expoText = expoText;
	}

	public String getFacebookURL() {
		return facebookURL;
	}

	public void setFacebookURL(String facebookURL) {
		this.facebookURL = facebookURL;
	}

	public String getFaq() {
		return faq;
	}

	public void setFaq(String faq) {
		this.faq = faq;
	}

	public String getFrontMatterButton() {
		return frontMatterButton;
	}

	public void setFrontMatterButton(String frontMatterButton) {
		this.frontMatterButton = frontMatterButton;
	}

	public String getFrontMatterText() {
		return frontMatterText;
	}

	public void setFrontMatterText(String frontMatterText) {
		this.frontMatterText = frontMatterText;
	}

	public String getFrontMatterTitle() {
		return frontMatterTitle;
	}

	public void setFrontMatterTitle(String frontMatterTitle) {
		this.frontMatterTitle = frontMatterTitle;
	}

	public String getGalnoMexLabel() {
		return galnoMexLabel;
	}

	public void setGalnoMexLabel(String galnoMexLabel) {
		this.galnoMexLabel = galnoMexLabel;
	}

	public String getGalnoMexMode() {
		return galnoMexMode;
	}

	public void setGalnoMexMode(String galnoMexMode) {
		this.galnoMexMode = galnoMexMode;
	}

	public String getGlanceBuildCodeFilter() {
		return glanceBuildCodeFilter;
	}

	public void setGlanceBuildCodeFilter(String glanceBuildCodeFilter) {
		this.glanceBuildCodeFilter = glanceBuildCodeFilter;
	}

	public String getGlanceRooms() {
		return glanceRooms;
	}

	public void setGlanceRooms(String glanceRooms) {
		this.glanceRooms = glanceRooms;
	}

	public String getHamburgerLabels() {
		return hamburgerLabels;
	}

	public void setHamburgerLabels(String hamburgerLabels) {
		this.hamburgerLabels = hamburgerLabels;
	}

	public String getINetKa() {
		return iNetKa;
	}

	public void setINetKa(String iNetKa) {
		this.iNetKa = iNetKa;
	}

	public String getInstagramURL() {
		return instagramURL;
	}

	public void setInstagramURL(String instagramURL) {
		this.instagramURL = instagramURL;
	}

	public String getLabelBrowseByPosterDay() {
		return labelBrowseByPosterDay;
	}

	public void setLabelBrowseByPosterDay(String labelBrowseByPosterDay) {
		this.labelBrowseByPosterDay = labelBrowseByPosterDay;
	}

	public String getLabelBrowseByPosterNumber() {
		return labelBrowseByPosterNumber;
	}

	public void setLabelBrowseByPosterNumber(String labelBrowseByPosterNumber) {
		this.labelBrowseByPosterNumber = labelBrowseByPosterNumber;
	}

	public String getLabelBrowseByPosterSession() {
		return labelBrowseByPosterSession;
	}

	public void setLabelBrowseByPosterSession(String labelBrowseByPosterSession) {
		this.labelBrowseByPosterSession = labelBrowseByPosterSession;
	}

	public String getLabelBrowseByPresentationNumber() {
		return labelBrowseByPresentationNumber;
	}

	public void setLabelBrowseByPresentationNumber(String labelBrowseByPresentationNumber) {
		this.labelBrowseByPresentationNumber = labelBrowseByPresentationNumber;
	}

	public String getLabelEducationSection() {
		return labelEducationSection;
	}

	public void setLabelEducationSection(String labelEducationSection) {
		this.labelEducationSection = labelEducationSection;
	}

	public String getLabelFacebook() {
		return labelFacebook;
	}

	public void setLabelFacebook(String labelFacebook) {
		this.labelFacebook = labelFacebook;
	}

	public String getLabelFriends() {
		return labelFriends;
	}

	public void setLabelFriends(String labelFriends) {
		this.labelFriends = labelFriends;
	}

	public String getLabelMyPlan() {
		return labelMyPlan;
	}

	public void setLabelMyPlan(String labelMyPlan) {
		this.labelMyPlan = labelMyPlan;
	}

	public String getLabelPhoto() {
		return labelPhoto;
	}

	public void setLabelPhoto(String labelPhoto) {
		this.labelPhoto = labelPhoto;
	}

	public String getLabelPosterBookmarked() {
		return labelPosterBookmarked;
	}

	public void setLabelPosterBookmarked(String labelPosterBookmarked) {
		this.labelPosterBookmarked = labelPosterBookmarked;
	}

	public String getLabelPosterDwonloaded() {
		return labelPosterDwonloaded;
	}

	public void setLabelPosterDwonloaded(String labelPosterDwonloaded) {
		this.labelPosterDwonloaded = labelPosterDwonloaded;
	}

	public String getLabelPosterTitle() {
		return labelPosterTitle;
	}

	public void setLabelPosterTitle(String labelPosterTitle) {
		this.labelPosterTitle = labelPosterTitle;
	}

	public String getLabelPosterTrack() {
		return labelPosterTrack;
	}

	public void setLabelPosterTrack(String labelPosterTrack) {
		this.labelPosterTrack = labelPosterTrack;
	}

	public String getLabelPresentationSection() {
		return labelPresentationSection;
	}

	public void setLabelPresentationSection(String labelPresentationSection) {
		this.labelPresentationSection = labelPresentationSection;
	}

	public String getLabelPresentationTitles() {
		return labelPresentationTitles;
	}

	public void setLabelPresentationTitles(String labelPresentationTitles) {
		this.labelPresentationTitles = labelPresentationTitles;
	}

	public String getLabelSearchByCourse() {
		return labelSearchByCourse;
	}

	public void setLabelSearchByCourse(String labelSearchByCourse) {
		this.labelSearchByCourse = labelSearchByCourse;
	}

	public String getLabelSearchByDay() {
		return labelSearchByDay;
	}

	public void setLabelSearchByDay(String labelSearchByDay) {
		this.labelSearchByDay = labelSearchByDay;
	}

	public String getLabelSearchBySpeaker() {
		return labelSearchBySpeaker;
	}

	public void setLabelSearchBySpeaker(String labelSearchBySpeaker) {
		this.labelSearchBySpeaker = labelSearchBySpeaker;
	}

	public String getLabelSearchByTrack() {
		return labelSearchByTrack;
	}

	public void setLabelSearchByTrack(String labelSearchByTrack) {
		this.labelSearchByTrack = labelSearchByTrack;
	}

	public String getLabelSocial() {
		return labelSocial;
	}

	public void setLabelSocial(String labelSocial) {
		this.labelSocial = labelSocial;
	}

	public String getLabelTwitter() {
		return labelTwitter;
	}

	public void setLabelTwitter(String labelTwitter) {
		this.labelTwitter = labelTwitter;
	}

	public String getLabels() {
		return labels;
	}

	public void setLabels(String labels) {
		this.labels = labels;
	}

	public String getLinkedInURL() {
		return linkedInURL;
	}

	public void setLinkedInURL(String linkedInURL) {
		this.linkedInURL = linkedInURL;
	}

	public String getMeetingPlannerAppUserSecondaryMenuJson() {
		return meetingPlannerAppUserSecondaryMenuJson;
	}

	public void setMeetingPlannerAppUserSecondaryMenuJson(String meetingPlannerAppUserSecondaryMenuJson) {
		this.meetingPlannerAppUserSecondaryMenuJson = meetingPlannerAppUserSecondaryMenuJson;
	}

	public String getMeetingPlannerPresentationSecondaryMenuJson() {
		return meetingPlannerPresentationSecondaryMenuJson;
	}

	public void setMeetingPlannerPresentationSecondaryMenuJson(String meetingPlannerPresentationSecondaryMenuJson) {
		this.meetingPlannerPresentationSecondaryMenuJson = meetingPlannerPresentationSecondaryMenuJson;
	}

	public String getMeetingPlannerSpeakerSecondaryMenuJson() {
		return meetingPlannerSpeakerSecondaryMenuJson;
	}

	public void setMeetingPlannerSpeakerSecondaryMenuJson(String meetingPlannerSpeakerSecondaryMenuJson) {
		this.meetingPlannerSpeakerSecondaryMenuJson = meetingPlannerSpeakerSecondaryMenuJson;
	}

	public String getMeetingPlannerTeamMemberSecondaryMenuJson() {
		return meetingPlannerTeamMemberSecondaryMenuJson;
	}

	public void setMeetingPlannerTeamMemberSecondaryMenuJson(String meetingPlannerTeamMemberSecondaryMenuJson) {
		this.meetingPlannerTeamMemberSecondaryMenuJson = meetingPlannerTeamMemberSecondaryMenuJson;
	}

	public String getMenusJson() {
		return menusJson;
	}

	public void setMenusJson(String menusJson) {
		this.menusJson = menusJson;
	}

	public String getPhoneExpoMap() {
		return phoneExpoMap;
	}

	public void setPhoneExpoMap(String phoneExpoMap) {
		this.phoneExpoMap = phoneExpoMap;
	}

	public String getPosterAudio() {
		return posterAudio;
	}

	public void setPosterAudio(String posterAudio) {
		this.posterAudio = posterAudio;
	}

	public String getPosterJson() {
		return posterJson;
	}

	public void setPosterJson(String posterJson) {
		this.posterJson = posterJson;
	}

	public String getPosterLocationURL() {
		return posterLocationURL;
	}

	public String getSlideURL() {
		return slideURL;
	}

	public void setPosterLocationURL(String posterLocationURL) {
		this.posterLocationURL = posterLocationURL;
	}

	public String getPosterPresenterFilters() {
		return posterPresenterFilters;
	}

	public void setPosterPresenterFilters(String posterPresenterFilters) {
		this.posterPresenterFilters = posterPresenterFilters;
	}

	public String getPosterQRscanner() {
		return posterQRscanner;
	}

	public void setPosterQRscanner(String posterQRscanner) {
		this.posterQRscanner = posterQRscanner;
	}

	public String getPosterSort() {
		return posterSort;
	}

	public void setPosterSort(String posterSort) {
		this.posterSort = posterSort;
	}

	public String getPresNumberFormat() {
		return presNumberFormat;
	}

	public void setPresNumberFormat(String presNumberFormat) {
		this.presNumberFormat = presNumberFormat;
	}

	public String getPresentationJson() {
		return presentationJson;
	}

	public void setPresentationJson(String presentationJson) {
		this.presentationJson = presentationJson;
	}

	public String getPresenterJson() {
		return presenterJson;
	}

	public void setPresenterJson(String presenterJson) {
		this.presenterJson = presenterJson;
	}

	public String getQuestionImageTint() {
		return questionImageTint;
	}

	public void setQuestionImageTint(String questionImageTint) {
		this.questionImageTint = questionImageTint;
	}

	public String getScheduleZip() {
		return scheduleZip;
	}

	public void setScheduleZip(String scheduleZip) {
		this.scheduleZip = scheduleZip;
	}

	public String getSessionNumberFormat() {
		return sessionNumberFormat;
	}

	public void setSessionNumberFormat(String sessionNumberFormat) {
		this.sessionNumberFormat = sessionNumberFormat;
	}

	public String getSessionProfilePage() {
		return sessionProfilePage;
	}

	public void setSessionProfilePage(String sessionProfilePage) {
		this.sessionProfilePage = sessionProfilePage;
	}

	public String getShowPosterImages() {
		return showPosterImages;
	}

	public void setShowPosterImages(String showPosterImages) {
		this.showPosterImages = showPosterImages;
	}

	public String getShowPosterPhotos() {
		return showPosterPhotos;
	}

	public void setShowPosterPhotos(String showPosterPhotos) {
		this.showPosterPhotos = showPosterPhotos;
	}

	public String getShowPosterPresenters() {
		return showPosterPresenters;
	}

	public void setShowPosterPresenters(String showPosterPresenters) {
		this.showPosterPresenters = showPosterPresenters;
	}

	public String getShowPosterSessions() {
		return showPosterSessions;
	}

	public void setShowPosterSessions(String showPosterSessions) {
		this.showPosterSessions = showPosterSessions;
	}

	public String getSkipAudioAutoPlay() {
		return skipAudioAutoPlay;
	}

	public void setSkipAudioAutoPlay(String skipAudioAutoPlay) {
		this.skipAudioAutoPlay = skipAudioAutoPlay;
	}

	public String getSlideAccessLevel() {
		return slideAccessLevel;
	}

	public void setSlideAccessLevel(String slideAccessLevel) {
		this.slideAccessLevel = slideAccessLevel;
	}

	public String getSlideDownloads() {
		return slideDownloads;
	}

	public void setSlideDownloads(String slideDownloads) {
		this.slideDownloads = slideDownloads;
	}

	public String getSlideFmt() {
		return slideFmt;
	}

	public void setSlideFmt(String slideFmt) {
		this.slideFmt = slideFmt;
	}

	public String getSpeakerFilters() {
		return speakerFilters;
	}

	public void setSpeakerFilters(String speakerFilters) {
		this.speakerFilters = speakerFilters;
	}

	public String getSpeakerJson() {
		return speakerJson;
	}

	public void setSpeakerJson(String speakerJson) {
		this.speakerJson = speakerJson;
	}

	public String getTasksText() {
		return tasksText;
	}

	public void setTasksText(String tasksText) {
		this.tasksText = tasksText;
	}

	public String getTeamMemberBrowseByLabel() {
		return teamMemberBrowseByLabel;
	}

	public void setTeamMemberBrowseByLabel(String teamMemberBrowseByLabel) {
		this.teamMemberBrowseByLabel = teamMemberBrowseByLabel;
	}

	public String getTeamMemberLabel() {
		return teamMemberLabel;
	}

	public void setTeamMemberLabel(String teamMemberLabel) {
		this.teamMemberLabel = teamMemberLabel;
	}

	public String getTermsConditionsButton() {
		return termsConditionsButton;
	}

	public void setTermsConditionsButton(String termsConditionsButton) {
		this.termsConditionsButton = termsConditionsButton;
	}

	public String getTermsConditionsText() {
		return termsConditionsText;
	}

	public void setTermsConditionsText(String termsConditionsText) {
		this.termsConditionsText = termsConditionsText;
	}

	public String getTermsConditionsTitle() {
		return termsConditionsTitle;
	}

	public void setTermsConditionsTitle(String termsConditionsTitle) {
		this.termsConditionsTitle = termsConditionsTitle;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getTwitterHashtag() {
		return twitterHashtag;
	}

	public void setTwitterHashtag(String twitterHashtag) {
		this.twitterHashtag = twitterHashtag;
	}

	public String getTwitterURL() {
		return twitterURL;
	}

	public void setTwitterURL(String twitterURL) {
		this.twitterURL = twitterURL;
	}

	public String getUto() {
		return uto;
	}

	public void setUto(String uto) {
		this.uto = uto;
	}

	public String getVelriVikMenu() {
		return velriVikMenu;
	}

	public void setVelriVikMenu(String velriVikMenu) {
		this.velriVikMenu = velriVikMenu;
	}

	public String getVelriVikJson() {
		return velriVikJson;
	}

	public void setVelriVikJson(String velriVikJson) {
		this.velriVikJson = velriVikJson;
	}

	public String getGlobalCheckInRule() {
		return globalCheckInRule;
	}

	public void setGlobalCheckInRule(String globalCheckInRule) {
		this.globalCheckInRule = globalCheckInRule;
	}

	/**
	 * How long the check-in scanner shows a scan's message, in milliseconds: the config gives
	 * seconds; 3 seconds when it gives none.
	 */
	public long getCheckInMessageTime() {
		try {
			return TimeUnit.SECONDS.toMillis(Long.parseLong(checkInMessageTime.trim()));
		} catch (NullPointerException | NumberFormatException e) {
			return TimeUnit.SECONDS.toMillis(3);
		}
	}

	public void setCheckInMessageTime(String checkInMessageTime) {
		this.checkInMessageTime = checkInMessageTime;
	}

	public String getNavBgColor() {
		return navBgColor;
	}

	public void setNavBgColor(String navBgColor) {
		this.navBgColor = navBgColor;
	}

	public String getNavFgColor() {
		return navFgColor;
	}

	public void setNavFgColor(String navFgColor) {
		this.navFgColor = navFgColor;
	}

	public String getLeadProfileMenu() {
		return leadProfileMenu;
	}

	public void setLeadProfileMenu(String leadProfileMenu) {
		this.leadProfileMenu = leadProfileMenu;
	}

	public String getLeaderboardURL() {
		return leaderboardURL;
	}

	public void setLeaderboardURL(String leaderboardURL) {
		this.leaderboardURL = leaderboardURL;
	}

	public String getWhoJson() {
		return whoJson;
	}

	public void setWhoJson(String whoJson) {
		this.whoJson = whoJson;
	}

	public String getAppUserFilters() {
		return appUserFilters;
	}

	public void setAppUserFilters(String appUserFilters) {
		this.appUserFilters = appUserFilters;
	}

	public boolean hasAppUsers() {
		return AppHelper.isTrueValue(hasAppUsers);
	}

	public boolean hasAttendees() {
		return AppHelper.isTrueValue(hasAttendees);
	}

	public boolean hasAudienceResponseSystem() {
		return AppHelper.isTrueValue(hasAudienceResponseSystem);
	}

	public boolean hasDocumentData() {
		return AppHelper.isTrueValue(hasDocumentData);
	}

	public boolean hasExhibitors() {
		return AppHelper.isTrueValue(hasExhibitors);
	}

	public boolean hasGalnoMex() {
		return AppHelper.isTrueValue(hasGalnoMex);
	}

	public boolean hasNextGenVersion() {
		return AppHelper.isTrueValue(hasNextGenVersion);
	}

	public boolean hasNotifications() {
		return AppHelper.isTrueValue(hasNotifications);
	}

	public boolean hasPosters() {
		return AppHelper.isTrueValue(hasPosters);
	}

	public boolean hasPresentations() {
		return AppHelper.isTrueValue(hasPresentations);
	}

	public boolean hasSearchByDate() {
		return AppHelper.isTrueValue(hasSearchByDate);
	}

	public boolean hasSocial() {
		return AppHelper.isTrueValue(hasSocial);
	}

	public boolean hasSuperSessions() {
		return AppHelper.isTrueValue(hasSuperSessions);
	}

	public boolean hasVersionedSlides() {
		return AppHelper.isTrueValue(hasVersionedSlides);
	}

	public boolean hideExLogos() {
		return AppHelper.isTrueValue(hideExLogos);
	}

	public boolean noExHub() {
		return AppHelper.isTrueValue(noExHub);
	}

	public boolean showAAGlance() {
		return AppHelper.isTrueValue(showAAGlance);
	}

	public boolean showAttendeeCity() {
		return AppHelper.isTrueValue(showAttendeeCity);
	}

	public boolean showAttendeeCountry() {
		return AppHelper.isTrueValue(showAttendeeCountry);
	}

	public boolean showAttendeeOrg() {
		return AppHelper.isTrueValue(showAttendeeOrg);
	}

	public boolean showAttendeeSpecialty() {
		return AppHelper.isTrueValue(showAttendeeSpecialty);
	}

	public boolean showAttendeeState() {
		return AppHelper.isTrueValue(showAttendeeState);
	}

	public boolean showAudio() {
		return AppHelper.isTrueValue(showAudio);
	}

	public boolean showBrowseByPosterDay() {
		return AppHelper.isTrueValue(showBrowseByPosterDay);
	}

	public boolean showBrowseByPosterNumber() {
		return AppHelper.isTrueValue(showBrowseByPosterNumber);
	}

	public boolean showBrowseByPosterPresenter() {
		return AppHelper.isTrueValue(showBrowseByPosterPresenter);
	}

	public boolean showPosterPresenters() {
		return AppHelper.isTrueValue(showPosterPresenters);
	}

	public boolean showBrowseByPresentationNumber() {
		return AppHelper.isTrueValue(showBrowseByPresentationNumber);
	}

	public boolean showBrowsebyDateTime() {
		return AppHelper.isTrueValue(showBrowsebyDateTime);
	}

	public boolean showBrowsebyTopic() {
		return AppHelper.isTrueValue(showBrowsebyTopic);
	}

	public boolean showCourses() {
		return AppHelper.isTrueValue(showCourses);
	}

	public boolean showDownloadedPosters() {
		return AppHelper.isTrueValue(showDownloadedPosters);
	}

	public boolean showExBooths() {
		return AppHelper.isTrueValue(showExBooths);
	}

	public boolean showExhibitorSendInfo() {
		return AppHelper.isTrueValue(showExhibitorSendInfo);
	}

	public boolean showHappeningNow() {
		return AppHelper.isTrueValue(showHappeningNow);
	}

	public boolean showPosterFavs() {
		return AppHelper.isTrueValue(showPosterFavs);
	}

	public boolean showPosterHN() {
		return AppHelper.isTrueValue(showPosterHN);
	}

	public boolean showPosterTimes() {
		return AppHelper.isTrueValue(showPosterTimes);
	}

	public boolean showPosterTracks() {
		return AppHelper.isTrueValue(showPosterTracks);
	}

	public boolean showPresAbstractBanner() {
		return AppHelper.isTrueValue(showPresAbstractBanner);
	}

	public boolean showSessions() {
		return AppHelper.isTrueValue(showSessions);
	}

	public boolean showSpeakerBios() {
		return AppHelper.isTrueValue(showSpeakerBios);
	}

	public boolean showSpeakerPhotos() {
		return AppHelper.isTrueValue(showSpeakerPhotos);
	}

	public boolean showThumbsPage() {
		return AppHelper.isTrueValue(showThumbsPage);
	}

	public boolean showTracks() {
		return AppHelper.isTrueValue(showTracks);
	}

	public boolean suppressCalSync() {
		return AppHelper.isTrueValue(suppressCalSync);
	}

	public boolean suppressCamera() {
		return AppHelper.isTrueValue(suppressCamera);
	}

	public boolean suppressShareUrl() {
		return AppHelper.isTrueValue(suppressShareUrl);
	}

	public boolean killTraffic() {
		return AppHelper.isTrueValue(killTraffic);
	}

	public boolean enforceStrictSessions() {
		return AppHelper.isTrueValue(enforceStrictSessions);
	}

	public boolean hideAppUserEmail() {
		return AppHelper.isTrueValue(hideAppUserEmail);
	}

	public boolean hideAppUserPhone() {
		return AppHelper.isTrueValue(hideAppUserPhone);
	}

	public boolean isUniversalSearchEnabled() {
		return AppHelper.isTrueValue(universalSearch);
	}

	public boolean requiresTermsConditionsSigned() {
		return AppHelper.isTrueValue(termsConditions);
	}

	public boolean requiresFrontMatterSigned() {
		return AppHelper.isTrueValue(frontMatter);
	}

	public boolean getIsPronounShown() {
		return AppHelper.isTrueValue(isPronounShown);
	}

	public boolean getHidePronounFields() {
		return AppHelper.isTrueValue(hidePronounFields);
	}
}
