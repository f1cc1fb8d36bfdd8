package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.conference.Conference;

import java.util.TimeZone;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Class in app that contains basic info about sessions
 *
 */
public class Session implements Serializable {

	/**
	 * Fixed value so serialized sessions stay readable after changes to this class.
	 */
	private static final long serialVersionUID = -4423050749615576528L;

	public static final int SUPER_SESSION_HEADER = 1;

	protected Conference conference;
	/**
	 * Stays null when built with the conference-only constructor; every getter and setter below
	 * reads through it, so they throw NullPointerException until session data is present.
	 */
	protected SessionData sessionData = null;

    /**
     * Basic constructor that only holds the conference
     */
    public Session(Conference conference){
        this.conference = conference;
    }


    /**
     * Constructor that holds the session data and its conference
     */
    public Session(SessionData sessionData, Conference conference){
        this.sessionData = sessionData;
        this.conference = conference;

    }

	/**
	 * The conference is looked up by id here instead of being passed in.
	 */
	public Session(SessionData sessionData, String conferenceId) {
		this.sessionData = sessionData;
		conference = Conference.getConference(conferenceId);
	}


    /* ************** *
     * Getter methods *
     * ************** */

    /**
     * Returns the abstract of the session
     */
    public String getAbstract() {
        return sessionData.getSessionAbstract();
    }

	public Conference getConference() {
		return conference;
	}

	public String getDate() {
		return this.sessionData.getDate();
	}

    /**
     * Returns the time the session ends
     */
    public String getEndTime() {
        return sessionData.getSessionTimeEnd();
    }

    /**
     * Returns the HARV
     */
    public String getHarvID() {
        return sessionData.getHarvPresID();
    }

	public String getNumber() {
		return sessionData.getSessionNumber();
	}


    /**
     * Returns the underlying session data
     */
    public SessionData getSessionData() {
        return sessionData;
    }

    /**
     * Seconds since the epoch, kept as text; isOnDemand appends "000" to turn it into
     * milliseconds.
     */
    public String getSessionEndUnix() {
        return sessionData.getSessionTimeEndUnixTime();
    }

	public String getSessionId() {
		return sessionData.getSessionID();
	}

	public String getSessionName() {
		return sessionData.getSessionName();
	}

	public String getSessionNumber() {
		return sessionData.getSessionNumber();
	}

	public String getSessionTimeStartUnixTime() {
		return sessionData.getSessionTimeStartUnixTime();
	}

	/**
     * Returns the time the session begins
     */
    public String getStartTime() {
        return sessionData.getSessionTimeStart();
    }

    /**
     * Returns the label for this super session
     */
    public String getSuperSessionLabel() {
        return sessionData.getSsLabel();
    }

	/**
     * Returns the ordering number for this super session
     */
    public String getSuperSessionOrder() {
        return sessionData.getSsOrder();
    }

    /**
     * Returns the type of the session
     */
    public String getType() {
        return sessionData.getType();
    }



    /* ************** *
     * Setter methods *
     * ************** */

    public void setDate(String date) {
        this.sessionData.setDate(date);
    }

    /**
     * Sets the HARV
     */
    public void setHarvID(String HARVID) {
        this.sessionData.setHarvPresID(HARVID);
    }

   	/**
     * Sets the label for this Super Session
     */
    public void setSuperSessionLabel(String label) {
        sessionData.setSsLabel(label);
    }

	/**
     * Sets the ordering number for this Super Session
     */
    public void setSuperSessionOrder(String order) {
        sessionData.setSsOrder(order);
    }

	/**
	 * A session counts as on demand only when all three markers hold: it starts on the first day
	 * of the year in UTC, and its start and end labels are exactly "1:00 AM" and "2:00 AM".
	 */
	public boolean isOnDemand() {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// Appending "000" multiplies the seconds by 1000, e.g. "1700000000" becomes 1700000000000
		// ms. A null or non-numeric start time makes parseLong throw.
		cal.setTimeInMillis(Long.parseLong(sessionData
		        .getSessionTimeStartUnixTime() + "000"));
		// The day is read in UTC so the result does not depend on the device time zone.
		return cal.get(Calendar.DAY_OF_YEAR) == 1
		        && "1:00 AM".equals(sessionData.getSessionTimeStart())
		        && "2:00 AM".equals(sessionData.getSessionTimeEnd());
	}

}
