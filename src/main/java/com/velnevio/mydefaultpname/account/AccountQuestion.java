package com.velnevio.mydefaultpname.account;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One custom question of the account profile: its text, the account field that holds the answer
 * (custom1 to custom10), how it is answered (4 = check boxes), its choices and whether an answer
 * is required.
 */
public class AccountQuestion implements Serializable {

	private static final long serialVersionUID = 1931780453270861322L;

	private String questionText;

	private String questionField;

	private int questionType;

	private List<String> questionAnswers = new ArrayList<String>();

	private boolean fieldRequired;

	public String getQuestionText() {
		return questionText;
	}

	public String getQuestionField() {
		return questionField;
	}

	public int getQuestionType() {
		return questionType;
	}

	public List<String> getQuestionAnswers() {
		return questionAnswers;
	}

	public boolean isFieldRequired() {
		return fieldRequired;
	}
}
