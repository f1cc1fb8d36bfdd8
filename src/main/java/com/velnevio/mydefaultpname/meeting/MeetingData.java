/*
 * Holds one meeting as an ORMLite-mapped row, with its date and times kept as display-style text
 * plus derived Unix-second strings. setCalculatedStartUnix parses the date and startTime text into
 * a caller-supplied Calendar and caches offset-adjusted seconds in startUnix, and
 * getStartUnix(TimeOffset) runs it lazily on first use. createSyncable reads that cached
 * startUnix, packs the meeting and account fields into one "@@@"-joined payload, stores it as a
 * SyncData row and starts a sync, so startUnix must be set before it is called. The display
 * helpers parse the same date text and overwrite fields of the Calendar they are given.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.Context;
import android.text.TextUtils;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.navigation.Navigation;
import app.util.AppHelper;
import app.util.TimeOffset;

public class MeetingData implements Serializable {

	/**
	 * Shared by getDateNoYear and getDisplayTimeSpan; it renders weekday name, month name and day
	 * of month in US English, with no year.
	 */
	private static final SimpleDateFormat weekdayDateFormat = new SimpleDateFormat("EEEE, MMMM d", Locale.US);
	
	/**
	 * ORMLite fills this on insert; until then it holds Java's default 0, and createSyncable sends
	 * whatever value it has as the SyncData dataId.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private long id;
	/**
	 * Both ID columns start null but are declared non-null, so each must be set before the row is
	 * written.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull=false)
	private String appEventID = null;
	@DatabaseField(columnName = "appClientID", canBeNull=false)
	private String appClientID = null;
	@DatabaseField(columnName = "title")
	private String title;
	@DatabaseField(columnName = "notes")
	private String notes;
	@DatabaseField(columnName = "date")
	private String date; // Format is M/dd/yyyy
	@DatabaseField(columnName = "startTime")
	private String startTime; // Format is hh:mm AM
	@DatabaseField(columnName = "endTime")
	private String endTime; // Format is hh:mm PM
	@DatabaseField(columnName = "location")
	private String location;
	@DatabaseField(columnName = "serverId")
	private String serverId;

	/**
	 * Decimal seconds from TimeOffset.toAdjustedSeconds; null means not yet calculated, which
	 * getStartUnix(TimeOffset) uses as its trigger.
	 */
	@DatabaseField(columnName = "startUnix")
	private String startUnix; // pseudoadjusted Unix start time
	
	@DatabaseField(columnName = "endUnix")
	private String endUnix; // pseudoadjusted Unix end time
	
	@DatabaseField(columnName = "guid")
	private String guid = null;
	
	/**
	 * Payload order is title, notes, date, start, end, location, account client ID, account event
	 * ID, account ID, server ID, existing flag, guid; the receiver splits on "@@@", so this order
	 * must not change. Long.parseLong throws NumberFormatException if startUnix is null or not
	 * numeric.
	 */
	public void createSyncable(Context ctx, SyncDataDao syncDAO, Conference dm, boolean meetingIsNew) {
		final SyncData sd = new SyncData();
		sd.setAppClientID(dm.getClientId());
		sd.setAppEventID(dm.getEventId());
		sd.setDataId("" + getId());
		sd.setDataType("MeetingData");
		// A meeting with no server ID yet is sent as "0".
		String idToPass = "0";
		if (AppHelper.hasText(getServerId())) {
			idToPass = getServerId();
		}
		// The flag is inverted from the parameter: "0" for a new meeting, "1" for an existing one.
		String newToPass = "0";
		if (!meetingIsNew) {
			newToPass = "1";
		}
		final AccountDetails ad = dm.getAccount();
		final ArrayList<String> d = new ArrayList<String>();
		d.add(getTitle());
		d.add(getNotes());
		
		final SimpleDateFormat dateFormat = new SimpleDateFormat("M/dd/yyyy", Locale.US);
		final Calendar dateCal = Calendar.getInstance();
		// The posted date comes from startUnix, not the date field, and is formatted in the
		// device's default time zone; for example startUnix "86400" becomes 86,400,000 ms, which
		// is "1/02/1970" in a UTC zone.
		dateCal.setTimeInMillis( 1000l * Long.parseLong(this.getStartUnix()));
		d.add(dateFormat.format(dateCal.getTime()));
		
		d.add(getStartTime());
		d.add(getEndTime());
		d.add(getLocation());
		d.add(ad.getAccountClientID());
		d.add(ad.getAccountEventID());
		d.add(ad.getAccountID());
		d.add(idToPass);
		d.add(newToPass);
		d.add(this.getGuid());
		// Any null field is joined in as the text "null".
		sd.setPostData(TextUtils.join("@@@", d));
		// The SyncData row is stored first, then the same object is handed to
		// Navigation.startSync.
		syncDAO.insertSyncData(sd);
		Navigation.startSync(ctx, sd, null, null);
	}
	
	//GEN-BEGIN:properties
	public long getId() {
		return this.id;
	}
	
	public String getAppEventID() {
		return this.appEventID;
	}
	public String getAppClientID() {
		return this.appClientID;
	}
	public String getTitle() {
		return this.title;
	}
	
	public String getNotes() {
		return notes;
	}

	public String getDate() {
		return this.date;
	}
	
	public String getStartTime() {
		return this.startTime;
	}
	
	public String getEndTime() {
		return this.endTime;
	}

	public String getLocation() {
		return this.location;
	}
	
	public String getServerId() {
		return this.serverId;
	}
	
public String getGuid() {
	return guid;
}
	
	public void setId(long id) {
		this.id = id;
	}
	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}
	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setLocation(String location) {
		this.location = location;
	}
	
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	
	/**
	 * Mutates the passed Calendar, and any part not parsed keeps that calendar's current value.
	 * Example: date "3/05/2024" and startTime "1:30 PM" set month 2, day 5, year 2024 and
	 * 13:30:00.000. A date without exactly three parts leaves the calendar's date as it is. A
	 * startTime lacking ":" or " " leaves the current time of day, seconds included. Non-numeric
	 * parts throw NumberFormatException.
	 */
	public void setCalculatedStartUnix(Calendar calendar, TimeOffset timeOffset) {
		if (AppHelper.hasText(this.date)) {
			String[] dateComponents = date.split("/");
			if (dateComponents.length == 3) {
				// Calendar months are zero-based, so "3" becomes 2.
				calendar.set(Calendar.MONTH, Integer.parseInt(dateComponents[0]) - 1);
				calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateComponents[1]));
				calendar.set(Calendar.YEAR, Integer.parseInt(dateComponents[2]));
			}
			if (AppHelper.hasText(startTime) && startTime.contains(":") && startTime.contains(" ")) {
				// Hour is the text before the first colon; minute is the text between that colon
				// and the first space.
				int hour = Integer.parseInt(startTime.substring(0, startTime.indexOf(":")));
				int minute = Integer.parseInt(startTime.substring(startTime.indexOf(":") + 1, startTime.indexOf(" ")));
				// This converts 12-hour time to 24-hour time: "1:30 PM" becomes 13:30 and "12:15
				// PM" stays 12:15. "12:15 AM" becomes 0:15,
				// and any suffix other than exactly "PM" is read as morning.
				if ("PM".equals(startTime.substring(startTime.indexOf(" ") + 1)) && hour != 12) {
					hour += 12;
				} else if ("AM".equals(startTime.substring(startTime.indexOf(" ") + 1)) && hour == 12) {
					hour = 0;
				}
				calendar.set(Calendar.HOUR_OF_DAY, hour);
				calendar.set(Calendar.MINUTE, minute);
				// Seconds and milliseconds are cleared only when a time was parsed, so the same
				// date and time always give the same value.
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
			}
			// The adjusted seconds are stored as a decimal string.
			this.startUnix = ""+timeOffset.toAdjustedSeconds(calendar.getTimeInMillis());
		} else {
			// With no date, this falls back to January 1 of the calendar's current year, with its
			// time of day left as it is.
			calendar.set(Calendar.MONTH, 0);
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			this.startUnix = ""+timeOffset.toAdjustedSeconds(calendar.getTimeInMillis());
		}
	}
	
	/**
	 * Computes once with a Calendar set to now, then returns the cached value; later changes to
	 * date or startTime take effect only after setStartUnix(null).
	 */
	public String getStartUnix(TimeOffset timeOffset) {
		if (startUnix == null) {
			setCalculatedStartUnix(Calendar.getInstance(), timeOffset);
		}
		return startUnix;
	}
	
	/**
	 * Returns the raw cached value, which may be null; it never calculates anything.
	 */
	public String getStartUnix() {
		return startUnix;
	}
	
	public void setStartUnix(String startUnix) {
		this.startUnix = startUnix;
	}
	
	/**
	 * Returns "" when date is empty; a date without exactly three parts formats whatever date the
	 * calendar already holds. The passed Calendar is modified.
	 */
	public String getDateNoYear(Calendar calendar) {
		if (AppHelper.hasText(date)) {
			String[] dateComponents = date.split("/");
			if (dateComponents.length == 3) {
				calendar.set(Calendar.MONTH, Integer.parseInt(dateComponents[0]) - 1);
				calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateComponents[1]));
				calendar.set(Calendar.YEAR, Integer.parseInt(dateComponents[2]));
			}
			return weekdayDateFormat.format(calendar.getTime());
		} else {
			return "";
		}
	}
	
	public String getEndUnix() {
		return endUnix;
	}
	
	public void setEndUnix(String endUnix) {
		this.endUnix = endUnix;
	}
	
	/**
	 * Same date parsing as getDateNoYear, with the raw startTime and endTime text appended;
	 * "3/05/2024", "1:30 PM" and "2:00 PM" give "Tuesday, March 5, 1:30 PM - 2:00 PM".
	 */
	public String getDisplayTimeSpan(Calendar calendar) {
		if (AppHelper.hasText(this.date)) {
			String[] dateComponents = date.split("/");
			if (dateComponents.length == 3) {
				calendar.set(Calendar.MONTH, Integer.parseInt(dateComponents[0]) - 1);
				calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateComponents[1]));
				calendar.set(Calendar.YEAR, Integer.parseInt(dateComponents[2]));
			}
			return weekdayDateFormat.format(calendar.getTime()) + ", " + startTime + " - " + endTime;
		} else {
			return "";
		}
	}
	
	public void setGuid(String guid) {
		this.guid = guid;
	}
	
	//GEN-END:properties
	
	//GEN-BEGIN:toString
    @Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		// Uses the raw getStartUnix(), so printing never triggers a calculation.
		b.append( "MeetingData(id=" ).append(getId()).append(", appEventID=").append(getAppEventID()).append(", appClientID=").append(getAppClientID()).append(", title=").append(getTitle()).append(", notes=").append(getNotes()).append(", date=").append(getDate()).append(", startTime=").append(getStartTime()).append(", endTime=").append(getEndTime()).append(", location=").append(getLocation()).append(", serverId=").append(getServerId()).append(", startUnix=").append(getStartUnix()).append(", endUnix=").append(getEndUnix()).append(", guid=").append(getGuid());

		b.append( ")" ); 
		return b.toString(); 
	}
	//GEN-END:toString
	
	//GEN-BEGIN:hashCode
    @Override
	public int hashCode() {
	    // Folds in the same thirteen fields that equals compares, which keeps equal objects at
	    // equal hashes; each null field contributes 43.
	    final int PRIME = 59;
	    int result = 1;
	    final long $id = getId();
	    // XOR of the high and low 32 bits turns the long id into an int.
	    result = result * PRIME + (int) ($id ^ ($id >>> 32)); 
	    result = result * PRIME + (getAppEventID() == null ? 43 : getAppEventID().hashCode());
	    result = result * PRIME + (getAppClientID() == null ? 43 : getAppClientID().hashCode());
	    result = result * PRIME + (getTitle() == null ? 43 : getTitle().hashCode());
	    result = result * PRIME + (getNotes() == null ? 43 : getNotes().hashCode());
	    result = result * PRIME + (getDate() == null ? 43 : getDate().hashCode());
	    result = result * PRIME + (getStartTime() == null ? 43 : getStartTime().hashCode());
	    result = result * PRIME + (getEndTime() == null ? 43 : getEndTime().hashCode());
	    result = result * PRIME + (getLocation() == null ? 43 : getLocation().hashCode());
	    result = result * PRIME + (getServerId() == null ? 43 : getServerId().hashCode());
	    result = result * PRIME + (getStartUnix() == null ? 43 : getStartUnix().hashCode());
	    result = result * PRIME + (getEndUnix() == null ? 43 : getEndUnix().hashCode());
	    result = result * PRIME + (getGuid() == null ? 43 : getGuid().hashCode());
	    return result;
	}
    
    /**
     * A subclass can override this to refuse equality with plain MeetingData instances, which
     * keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
		return other instanceof MeetingData; 
	}

    @Override
	public boolean equals(Object o) {
		if (o == this) {
            return true;
        }
        if (!(o instanceof MeetingData)) {
        	return false;
        }
        MeetingData other = (MeetingData)o;
        if (!other.canEqual((Object)this)) {
            return false;
        }
        // Two unsaved instances, both with id 0 and the same fields, compare equal.
        if (this.getId() != other.getId()) {
            return false;
        }
        if (!(this.getAppEventID() == null ? other.getAppEventID() == null : this.getAppEventID().equals(other.getAppEventID()))) {
            return false;
        }
        if (!(this.getAppClientID() == null ? other.getAppClientID() == null : this.getAppClientID().equals(other.getAppClientID()))) {
            return false;
        }
        if (!(this.getTitle() == null ? other.getTitle() == null : this.getTitle().equals(other.getTitle()))) {
            return false;
        }
        if (!(this.getNotes() == null ? other.getNotes() == null : this.getNotes().equals(other.getNotes()))) {
            return false;
        }
        if (!(this.getDate() == null ? other.getDate() == null : this.getDate().equals(other.getDate()))) {
            return false;
        }
        if (!(this.getStartTime() == null ? other.getStartTime() == null : this.getStartTime().equals(other.getStartTime()))) {
            return false;
        }
        if (!(this.getEndTime() == null ? other.getEndTime() == null : this.getEndTime().equals(other.getEndTime()))) {
            return false;
        }
        if (!(this.getLocation() == null ? other.getLocation() == null : this.getLocation().equals(other.getLocation()))) {
            return false;
        }
        if (!(this.getServerId() == null ? other.getServerId() == null : this.getServerId().equals(other.getServerId()))) {
            return false;
        }
        if (!(this.getStartUnix() == null ? other.getStartUnix() == null : this.getStartUnix().equals(other.getStartUnix()))) {
            return false;
        }
        if (!(this.getEndUnix() == null ? other.getEndUnix() == null : this.getEndUnix().equals(other.getEndUnix()))) {
            return false;
        }
        if (!(this.getGuid() == null ? other.getGuid() == null : this.getGuid().equals(other.getGuid()))) {
        	return false;
        }
        
        return true;
	}
	//GEN-END:hashCode
}
