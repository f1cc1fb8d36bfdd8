package com.velnevio.mydefaultpname.presenters;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import app.util.AppHelper;

/**
 * A presenter of the event's presentations, as stored from the presenter download. The slide
 * flags (slides, handout version, audio, access level, audio unlock code) and the role are not
 * stored: they are set for one presentation when its presenters are listed.
 */
@DatabaseTable(tableName = "PresenterData")
public class PresenterData implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "presenterID", id = true)
	private String id;

	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID;

	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID;

	/**
	 * The harvester id of the presenter; slide speaker data is keyed by it as a number.
	 */
	@DatabaseField(columnName = "harvesterID")
	public String hid;

	@DatabaseField(columnName = "presenterFirstName")
	private String fn;

	@DatabaseField(columnName = "presenterLastName")
	private String ln = "";

	@DatabaseField(columnName = "presenterFullName")
	private String fulln;

	/**
	 * The name as listed, last name first.
	 */
	@DatabaseField(columnName = "presenterFullName2")
	private String fulln2;

	@DatabaseField(columnName = "presenterPhotoFileName")
	private String photo;

	@DatabaseField(columnName = "presenterPosition")
	private String pos;

	@DatabaseField(columnName = "presenterOrganization")
	private String org = "";

	@DatabaseField(columnName = "presenterBiography")
	private String bio;

	@DatabaseField(columnName = "presenterCredentials")
	private String cred;

	@DatabaseField(columnName = "pronouns")
	private String pronouns;

	@DatabaseField(columnName = "city")
	private String city = "";

	@DatabaseField(columnName = "state")
	private String state = "";

	@DatabaseField(columnName = "country")
	private String country = "";

	@DatabaseField(columnName = "socialEmail")
	private String email;

	@DatabaseField(columnName = "cellPhone")
	private String cellPhone;

	@DatabaseField(columnName = "officePhone")
	private String officePhone;

	@DatabaseField(columnName = "twitterHandler")
	private String twithand;

	@DatabaseField(columnName = "twitter")
	private String twitter;

	@DatabaseField(columnName = "linkedIn")
	private String lin;

	@DatabaseField(columnName = "facebook")
	private String fb;

	@DatabaseField(columnName = "web")
	private String web;

	@DatabaseField(columnName = "web2")
	private String web2;

	@DatabaseField(columnName = "blog")
	private String blog;

	@DatabaseField(columnName = "instagram")
	private String inst;

	@DatabaseField(columnName = "pinterest")
	private String pint;

	@DatabaseField(columnName = "youtube")
	private String youtube;

	@DatabaseField(columnName = "googlePlus")
	private String googlePlus;

	/**
	 * Stored as the text "1" or "0" and read through AppHelper.isTrueValue.
	 */
	@DatabaseField(columnName = "bookmarked", defaultValue = "0")
	private String bookmarked = "0";

	@DatabaseField(columnName = "addedToContacts", defaultValue = "0")
	private String addedToContacts = "0";

	@DatabaseField(columnName = "notes")
	private String notes;

	@DatabaseField(columnName = "vip", defaultValue = "0")
	private String vip = "0";

	@DatabaseField(columnName = "vipNotes")
	private String vipNotes;

	/**
	 * Set after a schedule download for presenters of presentations with ARS.
	 */
	@DatabaseField(columnName = "isARSSpeaker")
	private boolean isARSSpeaker;

	private String role;

	private boolean hasSlides;

	private int handoutVersion;

	private boolean hasAudio;

	private String aAlLevel;

	private boolean hasAudioUnlockCode;

	public PresenterData() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getHid() {
		return hid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public String getFn() {
		return fn;
	}

	public void setFn(String fn) {
		this.fn = fn;
	}

	public String getLn() {
		return ln;
	}

	public void setLn(String ln) {
		this.ln = ln;
	}

	public String getFulln() {
		return fulln;
	}

	public void setFulln(String fulln) {
		this.fulln = fulln;
	}

	public String getFulln2() {
		return fulln2;
	}

	public void setFulln2(String fulln2) {
		this.fulln2 = fulln2;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public String getOrg() {
		return org;
	}

	public void setOrg(String org) {
		this.org = org;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public String getCred() {
		return cred;
	}

	public void setCred(String cred) {
		this.cred = cred;
	}

	public String getPronouns() {
		return pronouns;
	}

	public void setPronouns(String pronouns) {
		this.pronouns = pronouns;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * City and state joined by a comma, leaving out an empty part.
	 */
	public String getCityState() {
		return AppHelper.joinNonEmpty(city, state);
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public String getOfficePhone() {
		return officePhone;
	}

	public void setOfficePhone(String officePhone) {
		this.officePhone = officePhone;
	}

	public String getTwithand() {
		return twithand;
	}

	public void setTwithand(String twithand) {
		this.twithand = twithand;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public String getLin() {
		return lin;
	}

	public void setLin(String lin) {
		this.lin = lin;
	}

	public String getFb() {
		return fb;
	}

	public void setFb(String fb) {
		this.fb = fb;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public String getWeb2() {
		return web2;
	}

	public void setWeb2(String web2) {
		this.web2 = web2;
	}

	public String getBlog() {
		return blog;
	}

	public void setBlog(String blog) {
		this.blog = blog;
	}

	public String getInst() {
		return inst;
	}

	public void setInst(String inst) {
		this.inst = inst;
	}

	public String getPint() {
		return pint;
	}

	public void setPint(String pint) {
		this.pint = pint;
	}

	public String getYoutube() {
		return youtube;
	}

	public void setYoutube(String youtube) {
		this.youtube = youtube;
	}

	public String getGooglePlus() {
		return googlePlus;
	}

	public void setGooglePlus(String googlePlus) {
		this.googlePlus = googlePlus;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	public boolean isBookmarked() {
		return AppHelper.isTrueValue(bookmarked);
	}

	public String getAddedToContacts() {
		return addedToContacts;
	}

	public void setAddedToContacts(String addedToContacts) {
		this.addedToContacts = addedToContacts;
	}

	public boolean hasBeenAddedToContacts() {
		return AppHelper.isTrueValue(addedToContacts);
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public boolean isVip() {
		return AppHelper.isTrueValue(vip);
	}

	public String getVipNotes() {
		return vipNotes;
	}

	public void setVipNotes(String vipNotes) {
		this.vipNotes = vipNotes;
	}

	public boolean isARSSpeaker() {
		return isARSSpeaker;
	}

	public void setARSSpeaker(boolean isARSSpeaker) {
		this.isARSSpeaker = isARSSpeaker;
	}

	/**
	 * The presenter's role in the presentation being shown, for example "Moderator".
	 */
	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public boolean hasSlides() {
		return hasSlides;
	}

	public void setHasSlides(boolean hasSlides) {
		this.hasSlides = hasSlides;
	}

	/**
	 * Zero or less means the presenter has no handout.
	 */
	public int getHandoutVersion() {
		return handoutVersion;
	}

	public void setHandoutVersion(int handoutVersion) {
		this.handoutVersion = handoutVersion;
	}

	public boolean hasAudio() {
		return hasAudio;
	}

	public void setHasAudio(boolean hasAudio) {
		this.hasAudio = hasAudio;
	}

	/**
	 * The audio access level of the presentation the slide flags belong to.
	 */
	public void setaAlLevel(String aAlLevel) {
		this.aAlLevel = aAlLevel;
	}

	public void setHasAudioUnlockCode(boolean hasAudioUnlockCode) {
		this.hasAudioUnlockCode = hasAudioUnlockCode;
	}
}
