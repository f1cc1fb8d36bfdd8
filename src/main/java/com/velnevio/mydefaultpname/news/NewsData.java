package com.velnevio.mydefaultpname.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;

/**
 * A news item of an event. icons and captions are parallel lists joined by "@@@": each icon is an
 * image name that is loaded from imageUrl plus the name, and the caption at the same index is its
 * title.
 */
@DatabaseTable(tableName = "newsdata")
@Data public class NewsData implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(columnName = "id", id = true) private String id;
    @DatabaseField(columnName = "appEventID") private String appEventID;
    @DatabaseField(columnName = "appClientID") private String appClientID;
    @DatabaseField(columnName = "title") private String title;
    @DatabaseField(columnName = "text") private String text;
    @DatabaseField(columnName = "date") private String date;
    @DatabaseField(columnName = "imageUrl") private String imageUrl;
    @DatabaseField(columnName = "icons") private String icons;
    @DatabaseField(columnName = "captions") private String captions;
}
