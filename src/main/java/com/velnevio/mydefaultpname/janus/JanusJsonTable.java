package com.velnevio.mydefaultpname.janus;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;

/**
 * The stored copy of the picker settings: one row, keyed by the event list URL, holding the
 * flattened urls, appearance, general and user account sections and the secondary menu as JSON
 * text.
 */
@Data
@DatabaseTable(tableName = "janusjson")
public class JanusJsonTable implements Serializable {

    @DatabaseField(id = true, columnName = "eventList")
    private String eventEndpoint;

    // Seconds between event list downloads.
    @DatabaseField(columnName = "eventListUpdateTimer")
    private int updateTimer;

    @DatabaseField(columnName = "bgHexColor")
    private String backgroundHexColor;

    @DatabaseField(columnName = "navBgHexColor")
    private String navigationBackgroundHexColor;

    @DatabaseField(columnName = "navFgHexColor")
    private String navigationForegroundHexColor;

    @DatabaseField(columnName = "btnHexColor")
    private String buttonHexColor;

    @DatabaseField(columnName = "btnTextHexColor")
    private String buttonTextHexColor;

    @DatabaseField(columnName = "btnIconHexColor")
    private String buttonIconHexColor;

    @DatabaseField(columnName = "secondaryMenuJson")
    private String secondaryMenuJson;

    @DatabaseField(columnName = "menuBgHexColor")
    private String menuBgHexColor;

    @DatabaseField(columnName = "menuFgHexColor")
    private String menuFgHexColor;

    @DatabaseField(columnName = "upComingEventsDaysAhead")
    private String daysLookAhead;

    @DatabaseField(columnName = "upComingEventsDaysBehind")
    private String daysLookBack;

    @DatabaseField(columnName = "externalLogin")
    private String externalLogin;

    // Seconds, as sent with the external login endpoint.
    @DatabaseField(columnName = "externalLoginTimer")
    private int externalLoginTimer;
}
