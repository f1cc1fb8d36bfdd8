/*
 * Persisted survey answer mapped to a database row by ORMLite annotations. Besides plain
 * accessors, it can flatten the answering account's identity and the answer itself into one
 * delimited string for upload.
 */
package com.velnevio.mydefaultpname.surveys.questions.responses;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionResponseData implements Serializable {

	/**
	 * Assigned by the database when the row is created, so it stays 0 on an object that has not
	 * been inserted yet.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private long id;
	@DatabaseField(columnName = "surveyID")
	private String surveyId = null;
	/**
	 * Declared non-null, so this and appClientID must be set before the row is created, or the
	 * insert is rejected.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;
	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;
	@DatabaseField(columnName = "presentationID")
	private String presentationID = null;
	@DatabaseField(columnName = "questionID")
	private String questionID = null;
	@DatabaseField(columnName = "response")
	private String response = null;
	
	/**
	 * Builds ten fields in a fixed order: account ID, event, client, first name, last name and
	 * email, then survey, presentation, question and response. They are joined with "@@@", so each
	 * value is identified only by its position, and reordering the adds changes the format.
	 */
	public String getSyncPostData(AccountDetails account) {
		
		ArrayList<String> temp = new ArrayList<String>();
		
		temp.add(account.getAccountID());
		temp.add(account.getAppEventID());
		temp.add(account.getAppClientID());
		temp.add(account.getAccountFirstName());
		temp.add(account.getAccountLastName());
		temp.add(account.getAccountEmail());
		
		temp.add(surveyId);
		temp.add(presentationID);
		temp.add(questionID);
		temp.add(response);

		return TextUtils.join("@@@", temp);
	}

	// GET, SET METHODS
	
	public String getAppClientID() {
		return appClientID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public long getId() {
		return id;
	}

	public String getPresentationID() {
		return presentationID;
	}

	public String getQuestionID() {
		return questionID;
	}

	public String getResponse() {
		return response;
	}

	public String getSurveyId() {
		return surveyId;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPresentationID(String presentationID) {
		this.presentationID = presentationID;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public void setSurveyId(String surveyId) {
		this.surveyId = surveyId;
	}
	
	
}
