package com.velnevio.mydefaultpname.messages;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;

/**
 * A message sent to the user, as downloaded in the messages JSON. Values are kept as the text they
 * arrive in; the bookmarked and viewed flags are "1" or "0" and are kept locally across downloads.
 */
@DatabaseTable(tableName = "messagedata")
@Data public class MessageData implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(columnName = "id", id = true) private String id;
    @DatabaseField(columnName = "appEventID") private String appEventID;
    @DatabaseField(columnName = "appClientID") private String appClientID;
    @DatabaseField(columnName = "guid") private String guid;
    @DatabaseField(columnName = "sentUnixTimeStamp") private String sentUnixTimeStamp;
    @DatabaseField(columnName = "from") private String from;
    @DatabaseField(columnName = "fromId") private String fromId;
    @DatabaseField(columnName = "to") private String to;
    @DatabaseField(columnName = "type") private String type;
    @DatabaseField(columnName = "title") private String title;
    @DatabaseField(columnName = "msg") private String msg;
    @DatabaseField(columnName = "link") private String link;
    @DatabaseField(columnName = "image") private String image;
    @DatabaseField(columnName = "pronouns") private String pronouns;
    @DatabaseField(columnName = "bookmarked", defaultValue = "0") private String bookmarked;
    @DatabaseField(columnName = "viewed", defaultValue = "0") private String viewed;
}
