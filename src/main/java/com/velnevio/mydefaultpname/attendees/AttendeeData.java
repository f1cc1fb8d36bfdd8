package com.velnevio.mydefaultpname.attendees;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;

/**
 * An attendee of an event, one row per attendee id. Values are kept as the text they arrive in;
 * the bookmark flag is "1" or "0", and a status of "Deleted" hides the attendee from the lists.
 */
@SuppressWarnings({"PMD.ExcessivePublicCount", "PMD.TooManyFields"})
@DatabaseTable(tableName = "attendeedata")
@Data public class AttendeeData implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(columnName = "attendeeID", id = true) private String attendeeID = null;
    @DatabaseField(columnName = "appEventID") private String appEventID = null;
    @DatabaseField(columnName = "status") private String status = null;

    @DatabaseField(columnName = "firstName") private String firstName = null;
    @DatabaseField(columnName = "lastName") private String lastName = null;
    @DatabaseField(columnName = "company") private String company = null;
    @DatabaseField(columnName = "city") private String city = null;
    @DatabaseField(columnName = "state") private String state = null;
    @DatabaseField(columnName = "country") private String country = null;
    @DatabaseField(columnName = "expertizeArea") private String expertizeArea = null;
    @DatabaseField(columnName = "twitter") private String twitter = null;

    @DatabaseField(columnName = "bookmarked") private String bookmarked = null;
}
