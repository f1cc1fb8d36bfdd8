package com.velnevio.mydefaultpname.team_members;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import app.util.AppHelper;
import lombok.Data;

/**
 * A member of the event's own team, one row per team member id. Values are kept as the text they
 * arrive in ("1" or "0" for the flags).
 */
@SuppressWarnings({"PMD.ExcessivePublicCount", "PMD.TooManyFields"})
@DatabaseTable(tableName = "teammember")
@Data public class TeamMember implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(columnName = "teamMemberID", id = true) private String teamMemberId = null;
    @DatabaseField(columnName = "appEventID") private String appEventID = null;
    @DatabaseField(columnName = "appClientID") private String appClientID = null;
    @DatabaseField(columnName = "accountID") private String accountId = null;
    @DatabaseField(columnName = "teamMemberType") private String teamMemberType = null;

    @DatabaseField(columnName = "firstName") private String firstName = null;
    @DatabaseField(columnName = "middleName") private String middleName = null;
    @DatabaseField(columnName = "lastName") private String lastName = null;
    @DatabaseField(columnName = "credentials") private String credentials = null;
    @DatabaseField(columnName = "position") private String position = null;
    @DatabaseField(columnName = "organization") private String organization = null;
    @DatabaseField(columnName = "photo") private String photo = null;
    @DatabaseField(columnName = "bio") private String bio = null;

    @DatabaseField(columnName = "email") private String email = null;
    @DatabaseField(columnName = "cellPhone") private String cellPhone = null;
    @DatabaseField(columnName = "officePhone") private String officePhone = null;
    @DatabaseField(columnName = "website") private String website = null;
    @DatabaseField(columnName = "twitter") private String twitter = null;
    @DatabaseField(columnName = "facebook") private String facebook = null;
    @DatabaseField(columnName = "linkedIn") private String linkedIn = null;
    @DatabaseField(columnName = "blog") private String blog = null;

    @DatabaseField(columnName = "bookmarked") private String bookmarked = null;
    @DatabaseField(columnName = "addedToContacts") private String addedToContacts = null;

    /**
     * Flips the bookmark flag between "1" and "0"; the caller saves the member.
     */
    public void toggleBookmark() {
        if (AppHelper.isTrueValue(bookmarked)) {
            setBookmarked("0");
        } else {
            setBookmarked("1");
        }
    }

    /**
     * The name shown in the owner spinner: first and last name, so the blank first entry shows
     * as empty.
     */
    @Override
    public String toString() {
        StringBuilder name = new StringBuilder();
        if (AppHelper.hasText(firstName)) {
            name.append(firstName);
        }
        if (AppHelper.hasText(lastName)) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(lastName);
        }
        return name.toString();
    }
}
