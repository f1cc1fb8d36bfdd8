/*
 * Maps a stored banner row for ORMLite, keyed by a generated id and tied to an event and a client.
 * It also defines the banner type names that HeaderBannerJson selects categories by.
 */
package com.velnevio.mydefaultpname.banners;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

@Data
public class BannerData implements Serializable {

    /**
     * HeaderBannerJson.getHeaderBanners accepts every one of these constants except EVENT_BANNER,
     * which its switch rejects with an IllegalArgumentException.
     */
    public static final String EVENT_BANNER = "Event";
    public static final String PEOPLE = "People";
    public static final String PRESENTATIONS = "Presentations";
    public static final String POSTERS = "Posters";
    public static final String MORE_INFO = "More Info";
    public static final String EXPO = "Expo";
    public static final String SEARCH = "Search";
    public static final String HOME = "Home";
    public static final String DEFAULT = "Default";
    public static final String NONE = "None";

    /**
     * ORMLite assigns the value on create, so a new object needs none set.
     */
    @DatabaseField(generatedId = true, columnName = "id") private long id;

    /**
     * Both IDs start as null but their columns are non-null, so they must be set before an insert
     * or the database rejects the row.
     */
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;
    @DatabaseField(canBeNull = false, columnName = "appClientID")
    private String appClientID = null;


    @DatabaseField(columnName = "bType")
    private String bType = null;

    @DatabaseField(columnName = "portURL")
    private String portURL = null;

    @DatabaseField(columnName = "landURL")
    private String landURL = null;

    /**
     * ORMLite needs a no-argument constructor to build objects from query results.
     */
    public BannerData() {
    }

}
