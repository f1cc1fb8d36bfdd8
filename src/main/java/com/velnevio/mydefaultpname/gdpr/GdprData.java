/*
 * Holds one event's privacy consent content as an ORMLite-mapped, Serializable record: the texts
 * and labels that GdprActivity shows, plus the event and client IDs the record belongs to.
 * GdprActivity looks it up by the appEventID column and passes it to the check-in call. The
 * getters and setters do no checking or conversion.
 */
package com.velnevio.mydefaultpname.gdpr;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class GdprData implements Serializable {

	/**
	 * id = true makes this the table's primary key, so each record needs a distinct id.
	 */
	@DatabaseField(id = true, columnName = "id")
	private String id;
	/**
	 * canBeNull = false makes the column NOT NULL. This field and appClientID must therefore be
	 * set before the record is stored, because the null default does not satisfy the constraint.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;
	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;
	@DatabaseField(columnName = "title")
	private String title;
	@DatabaseField(columnName = "instructions")
	private String instructions;
	@DatabaseField(columnName = "buttonLabel")
	private String buttonLabel;
	@DatabaseField(columnName = "summary")
	private String summary;
	/**
	 * GdprActivity passes this and fullText to UiHelpers.loadHtml for its WebViews; the other
	 * texts go straight into TextViews.
	 */
	@DatabaseField(columnName = "consentAgreement")
	private String consentAgreement;
	@DatabaseField(columnName = "fullText")
	private String fullText;
	@DatabaseField(columnName = "labelSummary")
	private String labelSummary;
	@DatabaseField(columnName = "labelFullText")
	private String labelFullText;
	@DatabaseField(columnName = "labelConsent")
	private String labelConsent;

	/**
	 * Includes every field, the agreement and full text among them, so the result can be long.
	 */
	@Override
	public String toString() {
		return "GdprData{" +
			 "id='" + id + '\'' +
			 ", appEventID='" + appEventID + '\'' +
			 ", appClientID='" + appClientID + '\'' +
			 ", title='" + title + '\'' +
			 ", instructions='" + instructions + '\'' +
			 ", buttonLabel='" + buttonLabel + '\'' +
			 ", summary='" + summary + '\'' +
			 ", consentAgreement='" + consentAgreement + '\'' +
			 ", fullText='" + fullText + '\'' +
			 ", labelSummary='" + labelSummary + '\'' +
			 ", labelFullText='" + labelFullText + '\'' +
			 ", labelConsent='" + labelConsent + '\'' +
			 '}';
	}

	public String getAppClientID() {
		return appClientID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public String getButtonLabel() {
		return buttonLabel;
	}

	public String getConsentAgreement() {
		return consentAgreement;
	}

	public String getFullText() {
		return fullText;
	}

	public String getId() {
		return id;
	}

	public String getInstructions() {
		return instructions;
	}

	public String getLabelConsent() {
		return labelConsent;
	}

	public String getLabelFullText() {
		return labelFullText;
	}

	public String getLabelSummary() {
		return labelSummary;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setButtonLabel(String buttonLabel) {
		this.buttonLabel = buttonLabel;
	}

	public void setConsentAgreement(String consentAgreement) {
		this.consentAgreement = consentAgreement;
	}

	public void setFullText(String fullText) {
		this.fullText = fullText;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	public void setLabelConsent(String labelConsent) {
		this.labelConsent = labelConsent;
	}

	public void setLabelFullText(String labelFullText) {
		this.labelFullText = labelFullText;
	}

	public void setLabelSummary(String labelSummary) {
		this.labelSummary = labelSummary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
