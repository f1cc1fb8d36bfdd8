package com.velnevio.mydefaultpname.booths.speakers;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import app.util.AppHelper;

/**
 * One speaker at an exhibitor's booth, with the contact details shown, shared and saved to the
 * phone's contacts.
 */
@DatabaseTable(tableName = "boothspeakerdata")
public class BoothSpeakerData implements Serializable {

	private static final long serialVersionUID = -2816470398145628803L;

	@DatabaseField(columnName = "sID", id = true)
	private String sID = null;

	@DatabaseField(columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID")
	private String appClientID = null;

	@DatabaseField(columnName = "boothID")
	private String boothID = null;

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

	@DatabaseField(columnName = "workPhone")
	private String workPhone = null;

	@DatabaseField(columnName = "cellPhone")
	private String cellPhone = null;

	@DatabaseField(columnName = "email")
	private String email = null;

	@DatabaseField(columnName = "biography")
	private String biography = null;

	public BoothSpeakerData() {
	}

	public String getSID() {
		return sID;
	}

	public void setSID(String sID) {
		this.sID = sID;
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

	public String getBoothID() {
		return boothID;
	}

	public void setBoothID(String boothID) {
		this.boothID = boothID;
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

	/**
	 * First and last name joined by a space, leaving out whichever is empty.
	 */
	public String getFullName() {
		StringBuilder name = new StringBuilder();
		if (AppHelper.hasText(firstName)) {
			name.append(firstName);
		}
		if (AppHelper.hasText(lastName)) {
			if (name.length() > 0) {
				name.append(' ');
			}
			name.append(lastName);
		}
		return name.toString();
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

	public String getWorkPhone() {
		return workPhone;
	}

	public void setWorkPhone(String workPhone) {
		this.workPhone = workPhone;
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

	public String getBiography() {
		return biography;
	}

	public void setBiography(String biography) {
		this.biography = biography;
	}
}
