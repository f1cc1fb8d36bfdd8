package com.velnevio.mydefaultpname.booths.staff;

import java.io.Serializable;

/**
 * One staff member of an exhibitor's booth, as listed in {@link BoothStaff}: the name with its
 * pronouns (suffix), position, organization, place and contact details.
 */
public class BoothStaffItem implements Serializable {

	private static final long serialVersionUID = 6230981755409376142L;

	private int staffId;
	private String firstName = null;
	private String lastName = null;
	private String suffix = null;
	private String position = null;
	private String organization = null;
	private String city = null;
	private String state = null;
	private String workPhone = null;
	private String cellPhone = null;
	private String email = null;

	public int getStaffId() {
		return staffId;
	}

	public void setStaffId(int staffId) {
		this.staffId = staffId;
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

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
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
}
