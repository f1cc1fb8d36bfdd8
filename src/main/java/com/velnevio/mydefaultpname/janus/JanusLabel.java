package com.velnevio.mydefaultpname.janus;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;

/**
 * The picker's texts in one language, read from the labels section of the picker JSON and stored
 * one row per language, keyed by languageCode ("english", "french").
 */
@Data
@DatabaseTable(tableName = "januslabel")
public class JanusLabel implements Serializable {

    // Not in the JSON: the repository sets it before saving.
    @DatabaseField(id = true, columnName = "languageCode")
    private String languageCode;

    @SerializedName("containerName")
    @DatabaseField(columnName = "containerName")
    private String containerName;

    @SerializedName("latestEventsMenuLabel")
    @DatabaseField(columnName = "latestEventsMenuLabel")
    private String latestEventsMenuLabel;
}
