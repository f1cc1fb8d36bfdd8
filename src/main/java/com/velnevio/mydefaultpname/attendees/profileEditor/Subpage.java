package com.velnevio.mydefaultpname.attendees.profileEditor;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a profile editor page: how it is answered (ribbon images, one choice from
 * pull-downs, or several check boxes), its heading, the account field it fills (tag), and its
 * choices.
 */
public class Subpage implements Serializable {

	private static final long serialVersionUID = 8811146530519707422L;

	/**
	 * How the question is answered.
	 */
	public enum SubpageType {
		IMAGE_SELECTION,
		SINGLE_SELECT,
		MULTIPLE_SELECT
	}

	private SubpageType subpageType;

	private String title;

	private String titleHexColor;

	private String borderHexColor;

	private String instructions;

	private String icon;

	private String tag = "";

	private String dataLabel;

	private int numPullDowns;

	private List<MultiSelectItem> multiSelectItems;

	public SubpageType getSubpageType() {
		return subpageType;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleHexColor() {
		return titleHexColor;
	}

	public String getBorderHexColor() {
		return borderHexColor;
	}

	public String getInstructions() {
		return instructions;
	}

	public String getIcon() {
		return icon;
	}

	public String getTag() {
		return tag;
	}

	public String getDataLabel() {
		return dataLabel;
	}

	public int getNumPullDowns() {
		return numPullDowns;
	}

	public List<MultiSelectItem> getMultiSelectItems() {
		return multiSelectItems;
	}
}
