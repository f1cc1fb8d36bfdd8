package com.velnevio.mydefaultpname.documents;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import app.util.AppHelper;
import lombok.Data;

/**
 * A document of an event, as downloaded in the documents XML. Values are kept as the text they
 * arrive in; the bookmark flag is "1" or "0".
 */
@SuppressWarnings({"PMD.ExcessivePublicCount", "PMD.TooManyFields"})
@DatabaseTable(tableName = "documentdata")
@Data public class DocumentData implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(columnName = "id", id = true) private String id;
    @DatabaseField(columnName = "appEventID", canBeNull = false) private String appEventID = null;
    @DatabaseField(columnName = "appClientID", canBeNull = false) private String appClientID = null;

    @DatabaseField(columnName = "title") private String title;
    @DatabaseField(columnName = "shortTitle") private String shortTitle;
    @DatabaseField(columnName = "details") private String details;
    @DatabaseField(columnName = "buildCode") private String buildCode;
    @DatabaseField(columnName = "group") private String group;
    @DatabaseField(columnName = "order") private String order;
    @DatabaseField(columnName = "status") private String status;
    @DatabaseField(columnName = "bookmarked") private String bookmarked;

    @DatabaseField(columnName = "foregroundColor") private String foregroundColor;
    @DatabaseField(columnName = "backgroundColor") private String backgroundColor;
    @DatabaseField(columnName = "textColor") private String textColor;
    @DatabaseField(columnName = "groupForegroundColor") private String groupForegroundColor;
    @DatabaseField(columnName = "groupBackgroundColor") private String groupBackgroundColor;

    @DatabaseField(columnName = "trackerId") private String trackerId = null;

    /**
     * Flips the bookmark flag between "1" and "0"; the caller saves the document.
     */
    public void toggleBookmark() {
        if (AppHelper.isTrueValue(bookmarked)) {
            setBookmarked("0");
        } else {
            setBookmarked("1");
        }
    }

    /**
     * Copy over the data set by the user from the given document.
     * @param oldDocument the stored document to copy the user data from
     */
    public void copyLocalData(final DocumentData oldDocument) {
        // Only the bookmark flag counts as user data. Every other field keeps this document's value.
        setBookmarked(oldDocument.getBookmarked());
    }
}
