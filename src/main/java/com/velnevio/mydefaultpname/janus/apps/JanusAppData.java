/*
 * Holds one event record mapped by ORMLite to a table keyed on the event ID column, with every
 * column stored as a string, including flags, dates and epoch-second times. Lombok generates the
 * accessors, plus equals, hashCode and toString, all of which leave out the hide and short-date
 * container columns. isHidden combines the two flags with the current clock to decide whether the
 * event should be shown.
 */
package com.velnevio.mydefaultpname.janus.apps;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(exclude = {"eventscribeHide", "containerShortDates"})
@ToString(exclude = {"eventscribeHide", "containerShortDates"})
public class JanusAppData implements Serializable {

    // Primary key, so createOrUpdate in the batch saver inserts or overwrites by this ID.
    @DatabaseField(id = true, columnName = "appEventID")
    private String eventId;

    @DatabaseField(columnName = "appClientID")
    private String clientId;

    @DatabaseField(columnName = "event")
    private String event;

    @DatabaseField(columnName = "city")
    private String city;

    @DatabaseField(columnName = "state")
    private String state;

    @DatabaseField(columnName = "country")
    private String country;

    @DatabaseField(columnName = "website")
    private String website;

    @DatabaseField(columnName = "dates")
    private String dates;

    @DatabaseField(columnName = "start")
    private String start;

    @DatabaseField(columnName = "end")
    private String end;

    @DatabaseField(columnName = "album")
    private String album;

    @DatabaseField(columnName = "sunrise")
    private String sunrise;

    @DatabaseField(columnName = "sunset")
    private String sunset;

    @DatabaseField(columnName = "esHide")
    private String eventscribeHide;

    // A value of "1" marks this record as a container, which isHidden treats as hidden.
    @DatabaseField(columnName = "containerFlag")
    private String containerFlag;

    // A comma-separated list of event IDs; the search fragment treats empty or "0" as none and
    // skips this record's own ID.
    @DatabaseField(columnName = "containers")
    private String containers;

    @DatabaseField(columnName = "containerShortDates")
    private String containerShortDates;

    @DatabaseField(columnName = "datesShort")
    private String datesShort;

    @DatabaseField(columnName = "iconText")
    private String iconText;

    // Only the exact string "1" counts as sandboxed in isHidden.
    @DatabaseField(columnName = "isSandbox")
    private String isSandbox;

    @DatabaseField(columnName = "unlockCode")
    private String unlockCode;

    @DatabaseField(columnName = "eventKey")
    private String eventKey;

    @DatabaseField(columnName = "client")
    private String client;

    /**
     * Hidden when sandboxed, a container, outside its sunrise/sunset window,
     * ended more than 3 days ago or starting more than 14 days from now.
     * Times are compared as strings of epoch seconds.
     */
    public boolean isHidden() {
        // All four time fields must be non-null, or compareTo throws. The strings are compared
        // character by character, which matches numeric order only when both sides have the same
        // number of digits.
        String now = String.valueOf(System.currentTimeMillis() / 1000L);
        // Three days is 259200 seconds, so with now at 1700000000 this gives 1699740800, and an
        // event whose end is earlier than that is hidden.
        String startLimit = String.valueOf((System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)) / 1000L);
        // Fourteen days is 1209600 seconds, so with now at 1700000000 this gives 1701209600, and
        // an event starting later than that is hidden.
        String endLimit = String.valueOf((System.currentTimeMillis() + TimeUnit.DAYS.toMillis(14)) / 1000L);

        return "1".equals(isSandbox) || "1".equals(containerFlag) ||
               sunrise.compareTo(now) > 0 ||
               sunset.compareTo(now) < 0 ||
               end.compareTo(startLimit) < 0 ||
               start.compareTo(endLimit) > 0;
    }
}
