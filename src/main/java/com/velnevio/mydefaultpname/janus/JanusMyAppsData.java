package com.velnevio.mydefaultpname.janus;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;

/**
 * One event the user has saved to "my apps", keyed by its Janus event id; lastUpdatedTime holds
 * the epoch milliseconds of the save as a string.
 */
@Data
@DatabaseTable(tableName = "janusmyapps")
public class JanusMyAppsData implements Serializable {

    // Primary key, so saving the same event again replaces its row instead of adding one.
    @DatabaseField(id = true, columnName = "janusEventId")
    private String janusEventId;

    @DatabaseField(columnName = "lastUpdatedTime")
    private String lastUpdatedTime;
}
