/*
 * Holds one document asset row persisted by ORMLite, with Lombok generating accessors, equals,
 * hashCode and toString; on top of that it turns its stored url into a full address, checks its
 * type and copies user-set state over from another copy.
 */
package com.velnevio.mydefaultpname.documents.assets;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import app.util.AppHelper;
import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@SuppressWarnings({"PMD.ExcessivePublicCount", "PMD.TooManyFields"})
@Data public class DocumentAssetData implements Serializable {

    @DatabaseField(columnName = "id", id = true) private String id;
    @DatabaseField(columnName = "appEventID", canBeNull = false) private String appEventID = null;
    @DatabaseField(columnName = "appClientID", canBeNull = false) private String appClientID = null;

    @DatabaseField(columnName = "order") private String order;
    @DatabaseField(columnName = "type") private String type;
    @DatabaseField(columnName = "url") private String url;
    @DatabaseField(columnName = "status") private String status;
    @DatabaseField(columnName = "label") private String label;
    @DatabaseField(columnName = "shareState") private String shareState;
	@DatabaseField(columnName = "documentId") private String documentId;
	@DatabaseField(columnName = "bookmarked") private String bookmarked;
    @DatabaseField(columnName = "foregroundColor") private String foregroundColor;
    @DatabaseField(columnName = "backgroundColor") private String backgroundColor;

	@DatabaseField(columnName = "trackerId") private String trackerId = null;
	// Excluded from equality, hashing and toString and given no Lombok getter, so the boolean
	// isExternalLink method below is the only way to read it.
	@EqualsAndHashCode.Exclude @ToString.Exclude @Getter(AccessLevel.NONE)
	@DatabaseField(columnName = "isExternalLink") private String isExternalLink = null;

	// A url starting with "/" or with neither "http" nor "www" gets the host prefixed with no
	// slash added, so "docs/a.pdf" yields the host directly followed by "docs/a.pdf"; "http" or
	// "www" urls come back unchanged, and a url hasText rejects gives "".
	public String getUrl() {
		if (AppHelper.hasText(this.url)) {
			if (this.url.startsWith("/")) {
				return "http://www.conference-host.example" + this.url;
			} else if (this.url.startsWith("http") || this.url.startsWith("www")) {
				return url;
			} else {
				return "http://www.conference-host.example" + this.url;
			}
		}
		return "";
	}

	// Exact, case-sensitive match against the type column; a null type gives false, as with isMp3.
	public boolean isPdf() {
		return "PDF".equals(type);
	}

	public boolean isMp3() {
		return "MP3".equals(type);
	}

	public boolean isExternalLink() {
		return AppHelper.isTrueValue(isExternalLink);
	}

	/**
	 * Copy over the data set by the user from the given asset.
	 * @param newAsset the asset to copy the user data from
	 */
	public void copyLocalData(final DocumentAssetData newAsset) {
		// Only the bookmark flag is carried over; every other field keeps this object's own value.
		setBookmarked(newAsset.getBookmarked());
	}
}
