package com.velnevio.mydefaultpname.presenters;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One schedule row of the poster harvester: links a poster (harvester PID) to one of its
 * presenters (harvester SID) with the presenter's role and place in the poster's presenter order.
 */
@DatabaseTable
public class PosterPresenterScheduleData implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "posterPresenterScheduleID", id = true)
	private String id;

	@DatabaseField(columnName = "harvPID")
	private String harvestPID;

	@DatabaseField(columnName = "harvSID")
	private String harvestSID;

	@DatabaseField(columnName = "role")
	private String role;

	@DatabaseField(columnName = "order")
	private int order;

	public PosterPresenterScheduleData() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The harvester id of the poster.
	 */
	public String getHarvestPID() {
		return harvestPID;
	}

	public void setHarvestPID(String harvestPID) {
		this.harvestPID = harvestPID;
	}

	/**
	 * The harvester id of the presenter (the harvesterId of its PosterPresenterData).
	 */
	public String getHarvestSID() {
		return harvestSID;
	}

	public void setHarvestSID(String harvestSID) {
		this.harvestSID = harvestSID;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	/**
	 * The order as the download's text gives it.
	 */
	public void setOrder(String order) {
		this.order = Integer.parseInt(order);
	}
}
