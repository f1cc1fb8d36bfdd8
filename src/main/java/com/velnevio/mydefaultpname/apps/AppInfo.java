package com.velnevio.mydefaultpname.apps;

import android.graphics.Color;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Calendar;

import app.util.AppHelper;

/**
 * Stored record of one event app: how to log in to it, its server, banners and colours. Most
 * settings are kept as the text they arrive in and read by the getters.
 */
@DatabaseTable(tableName = "appinfo")
public class AppInfo implements Serializable {

	private static final long serialVersionUID = 5870213094551230712L;

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@DatabaseField(columnName = "loggedIn")
	private boolean loggedIn;

	@DatabaseField(columnName = "navBgColor")
	private String navBgColor;

	@DatabaseField(columnName = "navFgColor")
	private String navFgColor;

	@DatabaseField(columnName = "loginBtnColor")
	private String loginBtnColor;

	@DatabaseField(columnName = "loginQr")
	private String loginQr;

	@DatabaseField(columnName = "showForgotPW")
	private String showForgotPW;

	@DatabaseField(columnName = "splashScreenTimer")
	private String splashScreenTimer;

	@DatabaseField(columnName = "eventID")
	private String eventID;

	@DatabaseField(columnName = "clientID")
	private String clientID;

	@DatabaseField(columnName = "eventName")
	private String eventName;

	@DatabaseField(columnName = "eventDate")
	private String eventDate;

	@DatabaseField(columnName = "eventStartDate")
	private String eventStartDate;

	@DatabaseField(columnName = "eventEndDate")
	private String eventEndDate;

	@DatabaseField(columnName = "startUnixTimeStamp")
	private String startUnixTimeStamp;

	@DatabaseField(columnName = "endUnixTimeStamp")
	private String endUnixTimeStamp;

	@DatabaseField(columnName = "eventAlbumCover")
	private String eventAlbumCover;

	@DatabaseField(columnName = "eventAudience")
	private String eventAudience;

	@DatabaseField(columnName = "eventTopic")
	private String eventTopic;

	@DatabaseField(columnName = "eventCode")
	private String eventCode;

	@DatabaseField(columnName = "order")
	private String order;

	@DatabaseField(columnName = "eventCreateAccStyle")
	private String eventCreateAccStyle;

	@DatabaseField(columnName = "eventLoginStyle")
	private String eventLoginStyle;

	@DatabaseField(columnName = "altLogInUrl")
	private String altLogInUrl;

	@DatabaseField(columnName = "bannerJson")
	private String bannerJson;

	@DatabaseField(columnName = "createAccountPW")
	private String createAccountPW;

	@DatabaseField(columnName = "forgotPasswordUrl")
	private String forgotPasswordUrl;

	@DatabaseField(columnName = "landBanner")
	private String landBanner;

	@DatabaseField(columnName = "portBanner")
	private String portBanner;

	@DatabaseField(columnName = "landSponsorSplash")
	private String landSponsorSplash;

	@DatabaseField(columnName = "portSponsorSplash")
	private String portSponsorSplash;

	@DatabaseField(columnName = "launchpadUrl")
	private String launchpadUrl;

	@DatabaseField(columnName = "loginLabels")
	private String loginLabels;

	@DatabaseField(columnName = "loginPWcase")
	private String loginPWcase;

	@DatabaseField(columnName = "loginPWhide")
	private String loginPWhide;

	@DatabaseField(columnName = "serverUrl")
	private String serverUrl;

	@DatabaseField(columnName = "turboLogin")
	private String turboLogin;

	@DatabaseField(columnName = "wifiPassword")
	private String wifiPassword;

	@DatabaseField(columnName = "containerEventId")
	private String containerEventId;

	@DatabaseField(columnName = "janusEventId")
	private String janusEventId;

	@DatabaseField(columnName = "eventBucket")
	private String eventBucket;

	@DatabaseField(columnName = "skipEvent", defaultValue = "0")
	private String skipEvent = "0";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	/**
	 * The navigation bar colour; black when none or an unreadable one is stored.
	 */
	public int getNavBgColor() {
		return parseColor(navBgColor, Color.BLACK);
	}

	/**
	 * The navigation bar text and icon colour; white when none or an unreadable one is stored.
	 */
	public int getNavFgColor() {
		return parseColor(navFgColor, Color.WHITE);
	}

	public boolean hasLoginButtonColor() {
		return AppHelper.hasText(loginBtnColor);
	}

	/**
	 * The login button colour; check {@link #hasLoginButtonColor()} first.
	 */
	public int getLoginBtnColor() {
		return parseColor(loginBtnColor, getNavBgColor());
	}

	public boolean hasLoginQr() {
		return AppHelper.isTrueValue(loginQr);
	}

	public boolean showForgotPassword() {
		return AppHelper.isTrueValue(showForgotPW);
	}

	/**
	 * How long the splash screen stays, in milliseconds; 0 when not set.
	 */
	public long getSplashScreenTimer() {
		try {
			return Long.parseLong(splashScreenTimer.trim());
		} catch (RuntimeException e) {
			return 0L;
		}
	}

	/**
	 * Whether the event runs now, from its start and end Unix times in seconds. With wholeDays
	 * the first and last day count in full, from midnight to midnight.
	 */
	public boolean isCurrentlyGoingOn(boolean wholeDays) {
		try {
			Calendar start = Calendar.getInstance();
			start.setTimeInMillis(Long.parseLong(startUnixTimeStamp.trim()) * 1000L);
			Calendar end = Calendar.getInstance();
			end.setTimeInMillis(Long.parseLong(endUnixTimeStamp.trim()) * 1000L);
			if (wholeDays) {
				start.set(Calendar.HOUR_OF_DAY, 0);
				start.set(Calendar.MINUTE, 0);
				start.set(Calendar.SECOND, 0);
				start.set(Calendar.MILLISECOND, 0);
				end.set(Calendar.HOUR_OF_DAY, 23);
				end.set(Calendar.MINUTE, 59);
				end.set(Calendar.SECOND, 59);
				end.set(Calendar.MILLISECOND, 999);
			}
			long now = System.currentTimeMillis();
			return now >= start.getTimeInMillis() && now <= end.getTimeInMillis();
		} catch (RuntimeException e) {
			return false;
		}
	}

	private static int parseColor(String value, int fallback) {
		return AppHelper.parseColorOr(fallback, value);
	}

	public String getEventID() {
		return eventID;
	}

	public void setEventID(String eventID) {
		this.eventID = eventID;
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getEventDate() {
		return eventDate;
	}

	public void setEventDate(String eventDate) {
		this.eventDate = eventDate;
	}

	public String getEventStartDate() {
		return eventStartDate;
	}

	public void setEventStartDate(String eventStartDate) {
		this.eventStartDate = eventStartDate;
	}

	public String getEventEndDate() {
		return eventEndDate;
	}

	public void setEventEndDate(String eventEndDate) {
		this.eventEndDate = eventEndDate;
	}

	public String getStartUnixTimeStamp() {
		return startUnixTimeStamp;
	}

	public void setStartUnixTimeStamp(String startUnixTimeStamp) {
		this.startUnixTimeStamp = startUnixTimeStamp;
	}

	public String getEndUnixTimeStamp() {
		return endUnixTimeStamp;
	}

	public void setEndUnixTimeStamp(String endUnixTimeStamp) {
		this.endUnixTimeStamp = endUnixTimeStamp;
	}

	public String getEventAlbumCover() {
		return eventAlbumCover;
	}

	public void setEventAlbumCover(String eventAlbumCover) {
		this.eventAlbumCover = eventAlbumCover;
	}

	public String getEventAudience() {
		return eventAudience;
	}

	public void setEventAudience(String eventAudience) {
		this.eventAudience = eventAudience;
	}

	public String getEventTopic() {
		return eventTopic;
	}

	public void setEventTopic(String eventTopic) {
		this.eventTopic = eventTopic;
	}

	public String getEventCode() {
		return eventCode;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

	public String getOrder() {
		return order;
	}

	public String getEventCreateAccStyle() {
		return eventCreateAccStyle;
	}

	public void setEventCreateAccStyle(String eventCreateAccStyle) {
		this.eventCreateAccStyle = eventCreateAccStyle;
	}

	public String getEventLoginStyle() {
		return eventLoginStyle;
	}

	public void setEventLoginStyle(String eventLoginStyle) {
		this.eventLoginStyle = eventLoginStyle;
	}

	public String getAltLogInUrl() {
		return altLogInUrl;
	}

	public void setAltLogInUrl(String altLogInUrl) {
		this.altLogInUrl = altLogInUrl;
	}

	public String getBannerJson() {
		return bannerJson;
	}

	public void setBannerJson(String bannerJson) {
		this.bannerJson = bannerJson;
	}

	public String getCreateAccountPW() {
		return createAccountPW;
	}

	public void setCreateAccountPW(String createAccountPW) {
		this.createAccountPW = createAccountPW;
	}

	public String getForgotPasswordUrl() {
		return forgotPasswordUrl;
	}

	public void setForgotPasswordUrl(String forgotPasswordUrl) {
		this.forgotPasswordUrl = forgotPasswordUrl;
	}

	public String getLandBanner() {
		return landBanner;
	}

	public void setLandBanner(String landBanner) {
		this.landBanner = landBanner;
	}

	public String getPortBanner() {
		return portBanner;
	}

	public void setPortBanner(String portBanner) {
		this.portBanner = portBanner;
	}

	public String getLandSponsorSplash() {
		return landSponsorSplash;
	}

	public void setLandSponsorSplash(String landSponsorSplash) {
		this.landSponsorSplash = landSponsorSplash;
	}

	public String getPortSponsorSplash() {
		return portSponsorSplash;
	}

	public void setPortSponsorSplash(String portSponsorSplash) {
		this.portSponsorSplash = portSponsorSplash;
	}

	public String getLaunchpadUrl() {
		return launchpadUrl;
	}

	public void setLaunchpadUrl(String launchpadUrl) {
		this.launchpadUrl = launchpadUrl;
	}

	public String getLoginLabels() {
		return loginLabels;
	}

	public void setLoginLabels(String loginLabels) {
		this.loginLabels = loginLabels;
	}

	public String getLoginPWcase() {
		return loginPWcase;
	}

	public void setLoginPWcase(String loginPWcase) {
		this.loginPWcase = loginPWcase;
	}

	public String getLoginPWhide() {
		return loginPWhide;
	}

	public void setLoginPWhide(String loginPWhide) {
		this.loginPWhide = loginPWhide;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getTurboLogin() {
		return turboLogin;
	}

	public void setTurboLogin(String turboLogin) {
		this.turboLogin = turboLogin;
	}

	public String getWifiPassword() {
		return wifiPassword;
	}

	public void setWifiPassword(String wifiPassword) {
		this.wifiPassword = wifiPassword;
	}

	public String getContainerEventId() {
		return containerEventId;
	}

	public void setContainerEventId(String containerEventId) {
		this.containerEventId = containerEventId;
	}

	public String getJanusEventId() {
		return janusEventId;
	}

	public void setJanusEventId(String janusEventId) {
		this.janusEventId = janusEventId;
	}

	public String getEventBucket() {
		return eventBucket;
	}

	public void setEventBucket(String eventBucket) {
		this.eventBucket = eventBucket;
	}
}
