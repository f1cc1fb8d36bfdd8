package com.velnevio.mydefaultpname.courses;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * One stored course row from the schedule download (element courseData); the short column names
 * are the XML element names: c (id), cT (change token), cN (number), cD (description).
 */
@Data
public class CourseData implements Serializable {
	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "c", id = true)
	private String c = null;

	@DatabaseField(columnName = "cT")
	private String cT = null;

	@DatabaseField(columnName = "cN")
	private String cN = null;

	@DatabaseField(columnName = "cD")
	private String cD = null;

	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;

	public void setC(String c) { this.c = c; }
	public void setCT(String cT) { this.cT = cT; }
	public void setCN(String cN) { this.cN = cN; }
	public void setCD(String cD) { this.cD = cD; }
}
