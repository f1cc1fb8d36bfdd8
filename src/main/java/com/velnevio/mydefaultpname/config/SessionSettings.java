package com.velnevio.mydefaultpname.config;

import java.io.Serializable;

/**
 * How sessions are shown: the colours (hex text) of the session type label, which details the
 * session screen shows, and how its abstract is displayed (1 shows it on its own screen).
 */
public class SessionSettings implements Serializable {

	private static final long serialVersionUID = -1283309457131788713L;

	private String sessionTypeForegroundColor;

	private String sessionTypeBackgroundColor;

	private boolean showSessionTrack;

	private boolean showSessionType;

	private boolean showSessionLocation;

	private boolean showMbuildCodeOnSessionProfile;

	private int sessionAbstractScreenDisplayMode;

	public String getSessionTypeForegroundColor() {
		return sessionTypeForegroundColor;
	}

	public String getSessionTypeBackgroundColor() {
		return sessionTypeBackgroundColor;
	}

	public boolean getShowSessionTrack() {
		return showSessionTrack;
	}

	public boolean getShowSessionType() {
		return showSessionType;
	}

	public boolean getShowSessionLocation() {
		return showSessionLocation;
	}

	public boolean getShowMbuildCodeOnSessionProfile() {
		return showMbuildCodeOnSessionProfile;
	}

	public int getSessionAbstractScreenDisplayMode() {
		return sessionAbstractScreenDisplayMode;
	}
}
