package com.velnevio.mydefaultpname.attendees.profileEditor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the profile editor: its title and instructions, its colours as hex text, and the
 * subpages (questions) it shows.
 */
public class Page implements Serializable {

	private static final long serialVersionUID = -4406932575137261130L;

	private String title;

	private String instructions;

	private String instructionsHexColor;

	private String backgroundHexColor;

	private String statusBarHexColor;

	private String accentHexColor;

	private List<Subpage> subpages = new ArrayList<Subpage>();

	public String getTitle() {
		return title;
	}

	public String getInstructions() {
		return instructions;
	}

	public String getInstructionsHexColor() {
		return instructionsHexColor;
	}

	public String getBackgroundHexColor() {
		return backgroundHexColor;
	}

	public String getStatusBarHexColor() {
		return statusBarHexColor;
	}

	public String getAccentHexColor() {
		return accentHexColor;
	}

	public List<Subpage> getSubpages() {
		return subpages;
	}
}
