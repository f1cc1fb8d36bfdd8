package com.velnevio.mydefaultpname.appusers;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;

import java.io.Serializable;

import app.util.AppHelper;

/**
 * An attendee who uses the app, as downloaded in the app users XML. One row per account id;
 * values are kept as the text they arrive in ("1" or "0" for the flags).
 */
@DatabaseTable(tableName = "appuser")
public class AppUser implements Serializable {

	private static final long serialVersionUID = 5306627012830129371L;

	@DatabaseField(columnName = "accountID", id = true)
	private String accountID = null;

	@DatabaseField(columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(columnName = "accountUNIXstamp")
	private String accountUNIXstamp = null;

	@DatabaseField(columnName = "userName")
	private String username = null;

	@DatabaseField(columnName = "firstName")
	private String firstName = null;

	@DatabaseField(columnName = "lastName")
	private String lastName = null;

	@DatabaseField(columnName = "position")
	private String position = null;

	@DatabaseField(columnName = "organization")
	private String organization = null;

	@DatabaseField(columnName = "city")
	private String city = null;

	@DatabaseField(columnName = "state")
	private String state = null;

	@DatabaseField(columnName = "country")
	private String country = null;

	@DatabaseField(columnName = "officePhone")
	private String officePhone = null;

	@DatabaseField(columnName = "cellPhone")
	private String cellPhone = null;

	@DatabaseField(columnName = "email")
	private String email = null;

	@DatabaseField(columnName = "LRofficePhone")
	private String lrOfficePhone = null;

	@DatabaseField(columnName = "LRcellPhone")
	private String lrCellPhone = null;

	@DatabaseField(columnName = "LRemail")
	private String lrEmail = null;

	@DatabaseField(columnName = "photo")
	private String photo = null;

	@DatabaseField(columnName = "shareStatus")
	private String shareStatus = null;

	@DatabaseField(columnName = "bookmarked")
	private String bookmarked = null;

	@DatabaseField(columnName = "addedToContacts")
	private String addedToContacts = null;

	@DatabaseField(columnName = "sharedByPermission")
	private String sharedByPermission = null;

	@DatabaseField(columnName = "custom1")
	private String custom1 = null;

	@DatabaseField(columnName = "custom2")
	private String custom2 = null;

	@DatabaseField(columnName = "custom3")
	private String custom3 = null;

	@DatabaseField(columnName = "custom4")
	private String custom4 = null;

	@DatabaseField(columnName = "custom5")
	private String custom5 = null;

	@DatabaseField(columnName = "custom6")
	private String custom6 = null;

	@DatabaseField(columnName = "custom7")
	private String custom7 = null;

	@DatabaseField(columnName = "custom8")
	private String custom8 = null;

	@DatabaseField(columnName = "custom9")
	private String custom9 = null;

	@DatabaseField(columnName = "custom10")
	private String custom10 = null;

	@DatabaseField(columnName = "bio")
	private String bio = null;

	@DatabaseField(columnName = "tw")
	private String twitter = null;

	@DatabaseField(columnName = "fb")
	private String facebook = null;

	@DatabaseField(columnName = "lin")
	private String linkedIn = null;

	@DatabaseField(columnName = "blog")
	private String blog = null;

	@DatabaseField(columnName = "web")
	private String website = null;

	@DatabaseField(columnName = "ribbonIDs")
	private String ribbonIDs = null;

	@DatabaseField(columnName = "regID")
	private String regID = null;

	@DatabaseField(columnName = "memberID")
	private String memberID = null;

	@DatabaseField(columnName = "firstNameCore")
	private String firstNameCore = null;

	@DatabaseField(columnName = "lastNameCore")
	private String lastNameCore = null;

	@DatabaseField(columnName = "emailCore")
	private String emailCore = null;

	@DatabaseField(columnName = "accountGenderPronouns")
	private String pronouns = null;

	public AppUser() {
		super();
	}

	/**
	 * The first letters of the first and last name, for the placeholder image of a user without a
	 * photo.
	 */
	public String getInitials() {
		StringBuilder initials = new StringBuilder();
		if (AppHelper.hasText(firstName)) {
			initials.append(firstName.trim().charAt(0));
		}
		if (AppHelper.hasText(lastName)) {
			initials.append(lastName.trim().charAt(0));
		}
		return initials.toString().toUpperCase();
	}

	/**
	 * City and state joined with ", " when both have text, whichever one is present, or "" when
	 * neither is.
	 */
	public String getCityState() {
		if (AppHelper.hasText(city) && AppHelper.hasText(state)) {
			return city + ", " + state;
		} else if (AppHelper.hasText(city)) {
			return city;
		} else if (AppHelper.hasText(state)) {
			return state;
		} else {
			return "";
		}
	}

	/**
	 * A lead of this user's event, filled from the user's profile, for lead retrieval of a badge
	 * that belongs to an app user.
	 */
	public LeadEntity toLeadEntity() {
		LeadEntity lead = new LeadEntity();
		lead.setAccountID(accountID);
		if (appEventID != null) {
			lead.setEventId(appEventID);
		}
		lead.setFn(firstName);
		lead.setLn(lastName);
		lead.setPos(position);
		lead.setOrg(organization);
		lead.setCity(city);
		lead.setState(state);
		lead.setCountry(country);
		lead.setOffice(officePhone);
		lead.setCell(cellPhone);
		lead.setEmail(email);
		lead.setPhotoURL(photo);
		lead.setBio(bio);
		lead.setTwitter(twitter);
		lead.setFb(facebook);
		lead.setLin(linkedIn);
		lead.setWeb(website);
		lead.setPronouns(pronouns);
		lead.setCust1(custom1);
		lead.setCust2(custom2);
		lead.setCust3(custom3);
		lead.setCust4(custom4);
		lead.setCust5(custom5);
		lead.setCust6(custom6);
		lead.setCust7(custom7);
		lead.setCust8(custom8);
		lead.setCust9(custom9);
		lead.setCust10(custom10);
		return lead;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public void setAccountUNIXstamp(String accountUNIXstamp) {
		this.accountUNIXstamp = accountUNIXstamp;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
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

	public String getOfficePhone() {
		return officePhone;
	}

	public void setOfficePhone(String officePhone) {
		this.officePhone = officePhone;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setLrOfficePhone(String lrOfficePhone) {
		this.lrOfficePhone = lrOfficePhone;
	}

	public void setLrCellPhone(String lrCellPhone) {
		this.lrCellPhone = lrCellPhone;
	}

	public void setLrEmail(String lrEmail) {
		this.lrEmail = lrEmail;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setShareStatus(String shareStatus) {
		this.shareStatus = shareStatus;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	public String getAddedToContacts() {
		return addedToContacts;
	}

	public void setAddedToContacts(String addedToContacts) {
		this.addedToContacts = addedToContacts;
	}

	public void setSharedByPermission(String sharedByPermission) {
		this.sharedByPermission = sharedByPermission;
	}

	public String getCustom1() {
		return custom1;
	}

	public void setCustom1(String custom1) {
		this.custom1 = custom1;
	}

	public String getCustom2() {
		return custom2;
	}

	public void setCustom2(String custom2) {
		this.custom2 = custom2;
	}

	public String getCustom3() {
		return custom3;
	}

	public void setCustom3(String custom3) {
		this.custom3 = custom3;
	}

	public String getCustom4() {
		return custom4;
	}

	public void setCustom4(String custom4) {
		this.custom4 = custom4;
	}

	public String getCustom5() {
		return custom5;
	}

	public void setCustom5(String custom5) {
		this.custom5 = custom5;
	}

	public String getCustom6() {
		return custom6;
	}

	public void setCustom6(String custom6) {
		this.custom6 = custom6;
	}

	public String getCustom7() {
		return custom7;
	}

	public void setCustom7(String custom7) {
		this.custom7 = custom7;
	}

	public String getCustom8() {
		return custom8;
	}

	public void setCustom8(String custom8) {
		this.custom8 = custom8;
	}

	public String getCustom9() {
		return custom9;
	}

	public void setCustom9(String custom9) {
		this.custom9 = custom9;
	}

	public String getCustom10() {
		return custom10;
	}

	public void setCustom10(String custom10) {
		this.custom10 = custom10;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public String getFacebook() {
		return facebook;
	}

	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}

	public String getLinkedIn() {
		return linkedIn;
	}

	public void setLinkedIn(String linkedIn) {
		this.linkedIn = linkedIn;
	}

	public String getBlog() {
		return blog;
	}

	public void setBlog(String blog) {
		this.blog = blog;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getRibbonIDs() {
		return ribbonIDs;
	}

	public void setRibbonIDs(String ribbonIDs) {
		this.ribbonIDs = ribbonIDs;
	}

	public void setRegID(String regID) {
		this.regID = regID;
	}

	public void setMemberID(String memberID) {
		this.memberID = memberID;
	}

	public void setFirstNameCore(String firstNameCore) {
		this.firstNameCore = firstNameCore;
	}

	public void setLastNameCore(String lastNameCore) {
		this.lastNameCore = lastNameCore;
	}

	public void setEmailCore(String emailCore) {
		this.emailCore = emailCore;
	}

	public String getPronouns() {
		return pronouns;
	}

	public void setPronouns(String pronouns) {
		this.pronouns = pronouns;
	}
}
