package com.velnevio.mydefaultpname.presentations;

import java.io.Serializable;

/**
 * The presentation settings of the event JSON: super sessions and the browse screens, the day
 * button formats, the continuing-education credit texts and colours of the session screen and of
 * My Plan's credit bar, the number of title lines, the embargo date of abstracts and the check-in
 * instructions. Flags that hold "1" or "0" are kept as text, as they arrive.
 */
public class PresentationSettings implements Serializable {

	private static final long serialVersionUID = 5187752730986446291L;

	private boolean superSessionsEnabled;

	private boolean tabbedBrowseByDayEnabled;

	private String browseBySuperSessionLabel;

	private String[] browseByTitleBCF = new String[0];

	private String presentationDayButtonFormat;

	private String presentationDayButtonPhoneFormat;

	private String myPlanDayButtonFormat;

	private String myPlanDayButtonPhoneFormat;

	private String showCreditsOnProfile;

	private String ceShowCreditsOnMyPlan;

	private String ceStartingText;

	private String ceEndingText;

	private String ceCreditColor;

	private String myPlanShowCredBar;

	private String myPlanTotalCreditsBarMax;

	private String myPlanCredBarBgColor;

	private String myPlanCredBarTextColor;

	private String myPlanTotalCreditsBarStartingText;

	private String myPlanTotalCreditsBarEndingText;

	private int numberOfSessionLines;

	private int numberOfSuperSessionLines;

	private int superSessionTimeDisplayMode;

	private int abstractDisplayMode;

	private String presentationEmbargoDate;

	private boolean showDateTime;

	private String checkinInstructions;

	public boolean isSuperSessionsEnabled() {
		return superSessionsEnabled;
	}

	public boolean isTabbedBrowseByDayEnabled() {
		return tabbedBrowseByDayEnabled;
	}

	public String getBrowseBySuperSessionLabel() {
		return browseBySuperSessionLabel;
	}

	public String[] getBrowseByTitleBCF() {
		return browseByTitleBCF;
	}

	public String getPresentationDayButtonFormat() {
		return presentationDayButtonFormat;
	}

	public String getPresentationDayButtonPhoneFormat() {
		return presentationDayButtonPhoneFormat;
	}

	public void setPresentationDayButtonPhoneFormat(String presentationDayButtonPhoneFormat) {
		this.presentationDayButtonPhoneFormat = presentationDayButtonPhoneFormat;
	}

	public String getMyPlanDayButtonFormat() {
		return myPlanDayButtonFormat;
	}

	public String getMyPlanDayButtonPhoneFormat() {
		return myPlanDayButtonPhoneFormat;
	}

	public String getShowCreditsOnProfile() {
		return showCreditsOnProfile;
	}

	public String getCeShowCreditsOnMyPlan() {
		return ceShowCreditsOnMyPlan;
	}

	public String getCeStartingText() {
		return ceStartingText;
	}

	public String getCeEndingText() {
		return ceEndingText;
	}

	public String getCeCreditColor() {
		return ceCreditColor;
	}

	public String getMyPlanShowCredBar() {
		return myPlanShowCredBar;
	}

	public String getMyPlanTotalCreditsBarMax() {
		return myPlanTotalCreditsBarMax;
	}

	public String getMyPlanCredBarBgColor() {
		return myPlanCredBarBgColor;
	}

	public String getMyPlanCredBarTextColor() {
		return myPlanCredBarTextColor;
	}

	public String getMyPlanTotalCreditsBarStartingText() {
		return myPlanTotalCreditsBarStartingText;
	}

	public String getMyPlanTotalCreditsBarEndingText() {
		return myPlanTotalCreditsBarEndingText;
	}

	public int getNumberOfSessionLines() {
		return numberOfSessionLines;
	}

	public int getNumberOfSuperSessionLines() {
		return numberOfSuperSessionLines;
	}

	public int getSuperSessionTimeDisplayMode() {
		return superSessionTimeDisplayMode;
	}

	public int getAbstractDisplayMode() {
		return abstractDisplayMode;
	}

	public String getPresentationEmbargoDate() {
		return presentationEmbargoDate;
	}

	public boolean showDateTime() {
		return showDateTime;
	}

	public String getCheckinInstructions() {
		return checkinInstructions;
	}
}
